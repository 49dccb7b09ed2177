/*
 * Binds the activity's views once its layout exists. The constructor looks up each required view
 * by id, stores it in the activity's package-visible fields and sends taps on the date, status and
 * type tabs to onViewClicked through debounced listeners. unbind reverses this: it nulls those
 * fields and removes the tab listeners before the base binding is cleared, and a second call
 * throws IllegalStateException.
 */
package com.prisator.partner.ui.neworder.record;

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

public class NewOrderRecordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private NewOrderRecordActivity target;

    /**
     * The tab views are kept so that unbind can detach their click listeners.
     */
    private View tvDateView;
    private View tvStateView;
    private View tvTypeView;

    @UiThread
    public NewOrderRecordActivity_ViewBinding(NewOrderRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        View tvDateView = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(tvDateView, R.id.tv_date, "field 'tvDate'", TextView.class);
        this.tvDateView = tvDateView;
        // Debounced so that rapid repeated taps are not all delivered, which keeps a double tap
        // from toggling a popup twice.
        tvDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View tvStateView = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
        target.tvState = Utils.castView(tvStateView, R.id.tv_state, "field 'tvState'", TextView.class);
        this.tvStateView = tvStateView;
        tvStateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View tvTypeView = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(tvTypeView, R.id.tv_type, "field 'tvType'", TextView.class);
        this.tvTypeView = tvTypeView;
        tvTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        NewOrderRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tvDate = null;
        target.tvState = null;
        target.tvType = null;
        target.ll_empty = null;
        target.iv_empty = null;
        target.tv_empty = null;

        this.tvDateView.setOnClickListener(null);
        this.tvDateView = null;
        this.tvStateView.setOnClickListener(null);
        this.tvStateView = null;
        this.tvTypeView.setOnClickListener(null);
        this.tvTypeView = null;

        super.unbind();
    }
}
