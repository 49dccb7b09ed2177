/*
 * Wires ReplacementActivity's views from its layout: it stores the old-number field and both
 * clickable text views in the activity, and routes clicks on the two text views to onViewClicked
 * through debouncing listeners. It keeps the views that got listeners so unbind can detach them
 * after clearing the activity's fields.
 */
package com.prisator.partner.ui.workorder.replacement;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class ReplacementActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private ReplacementActivity target;

    /**
     * Held only so unbind can remove the listener set on it.
     */
    private View viewNewFuselageNum;
    private View viewWorkOrderConfirm;

    @UiThread
    public ReplacementActivity_ViewBinding(ReplacementActivity target, View source) {
        // Runs first, so the base title bindings exist before this class's own.
        super(target, source);

        this.target = target;

        target.edOldFuselageNum = Utils.findRequiredViewAsType(source, R.id.ed_old_fuselage_num, "field 'edOldFuselageNum'", EditText.class);
        View view;
        // findRequiredView throws if the id is absent from the layout, and castView then checks
        // that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_new_fuselage_num, "field 'tvNewFuselageNum' and method 'onViewClicked'");
        target.tvNewFuselageNum = Utils.castView(view, R.id.tv_new_fuselage_num, "field 'tvNewFuselageNum'", TextView.class);
        viewNewFuselageNum = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not launch the
        // scanner twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work_order_confirm, "field 'tvWorkOrderConfirm' and method 'onViewClicked'");
        target.tvWorkOrderConfirm = Utils.castView(view, R.id.tv_work_order_confirm, "field 'tvWorkOrderConfirm'", TextView.class);
        viewWorkOrderConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReplacementActivity target = this.target;
        // Target was nulled by the first unbind, so a second one throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edOldFuselageNum = null;
        target.tvNewFuselageNum = null;
        target.tvWorkOrderConfirm = null;

        // With the listener detached, a late click can no longer reach the unbound activity.
        viewNewFuselageNum.setOnClickListener(null);
        viewNewFuselageNum = null;
        viewWorkOrderConfirm.setOnClickListener(null);
        viewWorkOrderConfirm = null;

        super.unbind();
    }
}
