/*
 * Wires the activity's tabs and pager fields to the views with those ids in the inflated layout
 * and clears them again on unbind. The title bar views are left to BaseTitleActivity_ViewBinding.
 */
package com.prisator.partner.ui.home.cashaudit;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class CashOutAuditActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CashOutAuditActivity target;

  @UiThread
  public CashOutAuditActivity_ViewBinding(CashOutAuditActivity target, View source) {
    super(target, source);

    this.target = target;

    // If a view is missing or has another type, the lookup raises an error that names the field
    // from the description string.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CashOutAuditActivity target = this.target;
    // Bindings can be cleared only once, and a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;

    super.unbind();
  }
}
