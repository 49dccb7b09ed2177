/*
 * Binds the list fragment's refresh layout, RecyclerView, empty-state container and empty text to
 * the views with matching ids, and nulls them on unbind. Unlike the activity bindings it extends
 * no base binding, so unbind ends without a super call.
 */
package com.prisator.partner.ui.mine.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MachineAddtionOrderFragment_ViewBinding implements Unbinder {
    private MachineAddtionOrderFragment target;

    @UiThread
    public MachineAddtionOrderFragment_ViewBinding(MachineAddtionOrderFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing from source or is not of the expected class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MachineAddtionOrderFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.ll_empty = null;
        target.tv_empty = null;
    }
}
