/*
 * Fills WorkOrderFinishedActivity's two text views and two buttons from its layout, and sends
 * clicks on both buttons to onViewClicked through debouncing listeners. It keeps the button views
 * so unbind can detach their listeners after nulling the activity's fields. The superclass handles
 * the base title bindings at both ends.
 */
package com.prisator.partner.ui.workorder.status;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class WorkOrderFinishedActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private WorkOrderFinishedActivity target;

    /**
     * Kept only so unbind can remove the listeners set on them.
     */
    private View viewOrderDetail;
    private View viewFinished;

    @UiThread
    public WorkOrderFinishedActivity_ViewBinding(WorkOrderFinishedActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.tvWorkOrderType = Utils.findRequiredViewAsType(source, R.id.tv_work_order_type, "field 'tvWorkOrderType'", TextView.class);
        View view;
        // The description names both the field and the method, so a missing view's error says
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.btn_order_detail, "field 'btnOrderDetail' and method 'onViewClicked'");
        target.btnOrderDetail = Utils.castView(view, R.id.btn_order_detail, "field 'btnOrderDetail'", Button.class);
        viewOrderDetail = view;
        // The click is passed on unchanged, and onViewClicked tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finished, "field 'btnFinished' and method 'onViewClicked'");
        target.btnFinished = Utils.castView(view, R.id.btn_finished, "field 'btnFinished'", Button.class);
        viewFinished = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WorkOrderFinishedActivity target = this.target;
        // Target is cleared by the first unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBusinessName = null;
        target.tvWorkOrderType = null;
        target.btnOrderDetail = null;
        target.btnFinished = null;

        // Removing the listeners stops a late click from reaching an unbound activity.
        viewOrderDetail.setOnClickListener(null);
        viewOrderDetail = null;
        viewFinished.setOnClickListener(null);
        viewFinished = null;

        super.unbind();
    }
}
