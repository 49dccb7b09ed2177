/*
 * Connects MachineOrderPaymentActivity's iv_payment and tv_order_amount fields to views in the
 * inflated layout, and fails at construction if either id is absent or holds a view of another
 * type. unbind sets both fields back to null and then lets the base binding release its own views.
 */
package com.prisator.partner.ui.mine.order.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class MachineOrderPaymentActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MachineOrderPaymentActivity target;

    @UiThread
    public MachineOrderPaymentActivity_ViewBinding(MachineOrderPaymentActivity target, View source) {
        super(target, source);
        this.target = target;

        target.iv_payment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'iv_payment'", ImageView.class);
        target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    }

    @Override
    public void unbind() {
        MachineOrderPaymentActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_payment = null;
        target.tv_order_amount = null;

        super.unbind();
    }
}
