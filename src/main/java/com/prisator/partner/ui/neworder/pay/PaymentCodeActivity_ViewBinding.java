/*
 * Wires PaymentCodeActivity's views and click handlers to an inflated layout and undoes that on
 * unbind. The constructor fills the activity's four bound fields and attaches one debounced
 * listener to each mode label, both routed to onViewClicked. unbind nulls those fields and removes
 * the listeners; the base class binds first and unbinds last.
 */
package com.prisator.partner.ui.neworder.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class PaymentCodeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private PaymentCodeActivity target;

    /**
     * Kept so unbind can remove the click listeners from the same views they were set on.
     */
    private View viewAlipay;
    private View viewWechat;

    @UiThread
    public PaymentCodeActivity_ViewBinding(final PaymentCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.iv_payment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'iv_payment'", ImageView.class);
        target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
        target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        viewAlipay = view;
        // The debouncing listener ignores further clicks until the main thread has run once after
        // a handled click, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
        target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentCodeActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_payment = null;
        target.tv_order_amount = null;
        target.tvAlipay = null;
        target.tvWechat = null;

        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;

        super.unbind();
    }
}
