/*
 * Binds BalanceDetailActivity's views on top of the base title binding. The superclass binds
 * first, then six fields are filled, and clicks on the date icon and on tv_right go to
 * onViewClicked. unbind clears this class's fields and listeners before handing over to the base
 * unbind.
 */
package com.prisator.partner.ui.home.balance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private BalanceDetailActivity target;

    private View viewSelectDate;
    private View viewRight;

    @UiThread
    public BalanceDetailActivity_ViewBinding(final BalanceDetailActivity target, View source) {
        // The base binding runs first, so its bindings exist before this class adds its own.
        super(target, source);
        this.target = target;

        target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
        // The date icon is both a field and a click target, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.iv_select_date, "field 'iv_select_date' and method 'onViewClicked'");
        target.iv_select_date = Utils.castView(view, R.id.iv_select_date, "field 'iv_select_date'", ImageView.class);
        viewSelectDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        // tv_right is bound only for its click. Its view is kept in viewRight so that unbind can
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws because target is already null. super.unbind runs last, after this
     * class has released its own views and listeners.
     */
    @Override
    public void unbind() {
        BalanceDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_select_date = null;
        target.iv_select_date = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.ll_empty = null;
        target.tv_empty = null;

        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewRight.setOnClickListener(null);
        viewRight = null;

        super.unbind();
    }
}
