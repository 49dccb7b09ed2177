/*
 * Connects MarketingFragment to its inflated layout. The balance text view is stored in the
 * fragment, and the details, cash-out, top-up and create-activity views each get a debouncing
 * listener that calls onViewClicked. unbind reverses this by clearing the field and detaching each
 * listener.
 */
package com.prisator.partner.ui.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class MarketingFragment_ViewBinding implements Unbinder {
    private MarketingFragment target;

    /**
     * These four click sources are held here only so unbind can remove their listeners; none of
     * them is a field of the fragment.
     */
    private View detailsView;
    private View cashOutView;
    private View topUpView;
    private View createMarketingActivityView;

    /**
     * The findRequired calls fail at once, naming the quoted field or method, if the layout lacks
     * an id, so every id used here must exist in the inflated layout.
     */
    @UiThread
    public MarketingFragment_ViewBinding(final MarketingFragment target, View source) {
        this.target = target;
        View view;
        target.tvMarketingBalance = Utils.findRequiredViewAsType(source, R.id.tv_marketing_balance, "field 'tvMarketingBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_details, "method 'onViewClicked'");
        detailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.tv_cash_out, "method 'onViewClicked'");
        cashOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.tv_top_up, "method 'onViewClicked'");
        topUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.tv_create_marketing_activity, "method 'onViewClicked'");
        createMarketingActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
    }

    /**
     * Subclasses that override unbind must call this one; a second call throws because target is
     * cleared on the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        MarketingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvMarketingBalance = null;


        detailsView.setOnClickListener(null);
        detailsView = null;
        cashOutView.setOnClickListener(null);
        cashOutView = null;
        topUpView.setOnClickListener(null);
        topUpView = null;
        createMarketingActivityView.setOnClickListener(null);
        createMarketingActivityView = null;

    }
}
