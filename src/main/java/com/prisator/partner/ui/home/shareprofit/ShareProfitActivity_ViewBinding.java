/*
 * Binds ShareProfitActivity's annotated fields to views under the given layout root and sends
 * clicks on the condition button, the date icon and the search button to onViewClicked. Each
 * required view is found by id and cast to its field's type. A missing view or a wrong type fails
 * with an error that quotes the field or method name. The three clickable views are kept so unbind
 * can detach their listeners. unbind also clears every bound field and the target, so calling it a
 * second time throws IllegalStateException.
 */
package com.prisator.partner.ui.home.shareprofit;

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

public class ShareProfitActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private ShareProfitActivity target;

    private View tvConditionView;
    private View ivSelectDateView;
    private View tvSearchView;

    @UiThread
    public ShareProfitActivity_ViewBinding(ShareProfitActivity target, View source) {
        // The base binding wires the title bar views before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onViewClicked'");
        target.tvCondition = Utils.castView(view, R.id.tv_condition, "field 'tvCondition'", TextView.class);
        tvConditionView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap doesn't toggle
        // the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_select_date, "field 'iv_select_date' and method 'onViewClicked'");
        target.iv_select_date = Utils.castView(view, R.id.iv_select_date, "field 'iv_select_date'", ImageView.class);
        ivSelectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_search has a click binding but no field, so this reference exists only so unbind can
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShareProfitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvCondition = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.ll_empty = null;
        target.iv_empty = null;
        target.tv_empty = null;
        target.tv_select_date = null;
        target.iv_select_date = null;
        tvConditionView.setOnClickListener(null);
        tvConditionView = null;
        ivSelectDateView.setOnClickListener(null);
        ivSelectDateView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;

        // The base bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
