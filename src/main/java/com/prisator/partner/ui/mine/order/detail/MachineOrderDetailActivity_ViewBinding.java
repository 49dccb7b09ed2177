/*
 * Binds the detail activity's iv_order image view on top of the base title bindings and releases
 * it on unbind.
 */
package com.prisator.partner.ui.mine.order.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class MachineOrderDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MachineOrderDetailActivity target;

    @UiThread
    public MachineOrderDetailActivity_ViewBinding(
            MachineOrderDetailActivity target,
            View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout has no iv_order view or the view is not an ImageView.
        target.iv_order = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'iv_order'", ImageView.class);
    }

    @Override
    public void unbind() {
        MachineOrderDetailActivity target = this.target;
        // Guards against a second unbind; the field is nulled before super.unbind clears the base
        // bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_order = null;

        super.unbind();
    }
}
