/*
 * Binds the add-partner screen's views onto AddPartnerActivity fields and routes clicks on four
 * views to the activity's single onViewClicked(View), which switches on the view id. The
 * constructor resolves each id under the root view and throws if any required one is missing. Each
 * click target is kept in its own field so unbind can later remove its listener. unbind clears the
 * activity's fields, detaches all four listeners and then calls the parent's unbind. A second call
 * throws because the activity reference is already null.
 */
package com.prisator.partner.ui.partner.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class AddPartnerActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Nulled by unbind; that null state is what makes a repeated unbind throw.
   */
  private AddPartnerActivity activity;

  /**
   * The four clickable views are held only so unbind can detach their listeners; none of them is
   * read anywhere else.
   */
  private View cashOutView;

  private View fenrunRulesView;

  private View regView;

  private View nextView;

  @UiThread
  public AddPartnerActivity_ViewBinding(AddPartnerActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.edInvoiceTaxPoint = Utils.findRequiredViewAsType(view, R.id.ed_invoice_tax_point, "field 'edInvoiceTaxPoint'", EditText.class);
    View cashOutTarget;
    // Looked up once and then cast, so one view is both the tvSettingCashOut field and a click
    // target; the description names both uses for the missing-id error.
    cashOutTarget = Utils.findRequiredView(view, R.id.tv_setting_cash_out, "field 'tvSettingCashOut' and method 'onViewClicked'");
    activity.tvSettingCashOut = Utils.castView(cashOutTarget, R.id.tv_setting_cash_out, "field 'tvSettingCashOut'", TextView.class);
    cashOutView = cashOutTarget;
    // The debouncing listener passes the clicked view on, so onViewClicked can tell the four
    // sources apart by id.
    cashOutTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // llSettingCashOut has no listener; the activity only reads and changes its visibility.
    activity.llSettingCashOut = Utils.findRequiredViewAsType(view, R.id.ll_setting_cash_out, "field 'llSettingCashOut'", LinearLayout.class);
    View fenrunRulesTarget;
    // The rules view is found and cast the same way, and its clicks go to the same onViewClicked.
    fenrunRulesTarget = Utils.findRequiredView(view, R.id.tv_fenrun_rules, "field 'tvFenrunRules' and method 'onViewClicked'");
    activity.tvFenrunRules = Utils.castView(fenrunRulesTarget, R.id.tv_fenrun_rules, "field 'tvFenrunRules'", TextView.class);
    fenrunRulesView = fenrunRulesTarget;
    fenrunRulesTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.edAccountNumber = Utils.findRequiredViewAsType(view, R.id.ed_account_number, "field 'edAccountNumber'", EditText.class);
    activity.tvAddedPackage = Utils.findRequiredViewAsType(view, R.id.tv_added_package, "field 'tvAddedPackage'", TextView.class);
    activity.ll_invoice_tax_point = Utils.findRequiredViewAsType(view, R.id.ll_invoice_tax_point, "field 'll_invoice_tax_point'", LinearLayout.class);
    activity.llAddedPackage = Utils.findRequiredViewAsType(view, R.id.ll_added_package, "field 'llAddedPackage'", LinearLayout.class);
    View regTarget;
    // tv_reg follows the same pattern, as both a field and a click target.
    regTarget = Utils.findRequiredView(view, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    activity.tvReg = Utils.castView(regTarget, R.id.tv_reg, "field 'tvReg'", TextView.class);
    regView = regTarget;
    regTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View nextTarget;
    // tv_next has no field on the activity, so it is bound only as a click target and its
    // description names just the method.
    nextTarget = Utils.findRequiredView(view, R.id.tv_next, "method 'onViewClicked'");
    nextView = nextTarget;
    nextTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddPartnerActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeat call reaches the guard above.
    this.activity = null;

    activity.edInvoiceTaxPoint = null;
    activity.tvSettingCashOut = null;
    activity.llSettingCashOut = null;
    activity.tvFenrunRules = null;
    activity.edAccountNumber = null;
    activity.tvAddedPackage = null;
    activity.ll_invoice_tax_point = null;
    activity.llAddedPackage = null;
    activity.tvReg = null;

    // Detaching each listener drops the anonymous class that references the activity captured in
    // the constructor.
    cashOutView.setOnClickListener(null);
    cashOutView = null;
    fenrunRulesView.setOnClickListener(null);
    fenrunRulesView = null;
    regView.setOnClickListener(null);
    regView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // The parent's bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
