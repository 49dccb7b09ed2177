/*
 * Binds the record screen's layout to the activity's fields. Each required view is looked up by
 * id, cast and stored on the activity, and the three filter headers get debounced click listeners
 * that forward to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.prisator.partner.ui.device.record;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class WaveRecordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * unbind sets this to null, so a second unbind finds null and throws.
     */
    private WaveRecordActivity target;

    /**
     * The three clickable headers are kept here so unbind can remove their listeners after the
     * activity's fields have been cleared.
     */
    private View tvTypeView;
    private View defaultSortView;
    private View deviceSectionView;

    @UiThread
    public WaveRecordActivity_ViewBinding(final WaveRecordActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The description names the field and the method, and it appears in the error raised when
        // the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        tvTypeView = view;
        // All three headers route to the same onViewClicked, which switches on the clicked view's
        // id to open or close the matching popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_default_sort, "field 'tvDefaultSort' and method 'onViewClicked'");
        target.tvDefaultSort = Utils.castView(view, R.id.tv_default_sort, "field 'tvDefaultSort'", TextView.class);
        defaultSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_device_section, "field 'tvDeviceSection' and method 'onViewClicked'");
        target.tvDeviceSection = Utils.castView(view, R.id.tv_device_section, "field 'tvDeviceSection'", TextView.class);
        deviceSectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining six views are only assigned and get no listeners.
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WaveRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvType = null;
        target.tvDefaultSort = null;
        target.tvDeviceSection = null;
        target.llSelect = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llEmpty = null;

        // Listeners are removed through the saved views because the target's fields were already
        // nulled above.
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        defaultSortView.setOnClickListener(null);
        defaultSortView = null;
        deviceSectionView.setOnClickListener(null);
        deviceSectionView = null;
        // The parent's bindings are released last.
        super.unbind();
    }


}
