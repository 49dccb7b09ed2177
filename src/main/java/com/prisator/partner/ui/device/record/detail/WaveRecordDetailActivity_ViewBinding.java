/*
 * Butter Knife binding for WaveRecordDetailActivity: the constructor assigns each @BindView field
 * from the inflated source view, and unbind clears them again. Utils.findRequiredViewAsType throws
 * an exception naming the field when an id is absent or has the wrong view class. The parent
 * binding handles the inherited title fields, so super is called first when binding and last when
 * unbinding.
 */
package com.prisator.partner.ui.device.record.detail;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class WaveRecordDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private WaveRecordDetailActivity target;

    @UiThread
    public WaveRecordDetailActivity_ViewBinding(WaveRecordDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WaveRecordDetailActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field stops the activity from holding references to views it no
        // longer shows.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llEmpty = null;

        super.unbind();
    }
}
