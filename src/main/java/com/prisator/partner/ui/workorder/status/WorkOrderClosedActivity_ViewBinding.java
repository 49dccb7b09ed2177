/*
 * Binds WorkOrderClosedActivity's closed-reason text view on construction and clears it on unbind;
 * the superclass handles the base title bindings before and after.
 */
package com.prisator.partner.ui.workorder.status;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class WorkOrderClosedActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private WorkOrderClosedActivity target;

    @UiThread
    public WorkOrderClosedActivity_ViewBinding(WorkOrderClosedActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws at bind time if the layout lacks tv_closed_reason or that view is not a TextView.
        target.tvClosedReason = Utils.findRequiredViewAsType(source, R.id.tv_closed_reason, "field 'tvClosedReason'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkOrderClosedActivity target = this.target;
        // Binding is single-use: after one unbind, the next one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClosedReason = null;

        super.unbind();
    }
}
