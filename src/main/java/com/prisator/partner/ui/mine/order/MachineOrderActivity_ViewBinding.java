/*
 * Binds MachineOrderActivity's tab strip and pager fields to the views with ids tabs and pager, on
 * top of the base title bindings, and clears them again on unbind.
 */
package com.prisator.partner.ui.mine.order;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class MachineOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MachineOrderActivity target;

    @UiThread
    public MachineOrderActivity_ViewBinding(MachineOrderActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout lacks either view or holds it with a different type.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MachineOrderActivity target = this.target;
        // A second unbind fails here because the first one nulled target; this class's fields are
        // cleared before the base bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.pager = null;

        super.unbind();
    }
}
