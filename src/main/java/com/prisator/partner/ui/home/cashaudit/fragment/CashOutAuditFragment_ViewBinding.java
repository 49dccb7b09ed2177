/*
 * Assigns the fragment's four view fields from a root view and nulls them again on unbind. Each
 * lookup is required, so a missing id or a view of another type throws while binding. unbind works
 * once; the target is cleared first, so a second call throws IllegalStateException.
 */
package com.prisator.partner.ui.home.cashaudit.fragment;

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

/**
 * 自动生成
 */
public class CashOutAuditFragment_ViewBinding implements Unbinder {
    private CashOutAuditFragment target;

    @UiThread
    public CashOutAuditFragment_ViewBinding(CashOutAuditFragment target, View source) {
        this.target = target;

        // The quoted field names only show up in the error raised when a lookup fails.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashOutAuditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.ll_empty = null;
        target.tv_empty = null;
    }
}
