/*
 * Connects ApplyForDetailActivity's view fields and its two audit buttons to the inflated layout,
 * and later detaches them. The constructor looks up each field's view by id in source and assigns
 * it to the target. It then wires the refuse and agree views to the activity's onViewClicked
 * through ButterKnife's debouncing click listener. unbind reverses this: it nulls every field,
 * removes both click listeners and then lets the superclass binding unbind.
 */
package com.prisator.partner.ui.partner.audit.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class ApplyForDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which also uses it as the marker that bindings were
   * already cleared.
   */
  private ApplyForDetailActivity target;

  /**
   * The refuse and agree views are kept so unbind can remove their listeners.
   */
  private View refuseView;

  private View agreeView;

  @UiThread
  public ApplyForDetailActivity_ViewBinding(final ApplyForDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required, so a layout lacking one of these ids makes ButterKnife throw here
    // instead of leaving a null field. The description string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInvoiceTaxPoint = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_point, "field 'tvInvoiceTaxPoint'", TextView.class);
    target.llInvoiceTaxPoint = Utils.findRequiredViewAsType(source, R.id.ll_invoice_tax_point, "field 'llInvoiceTaxPoint'", LinearLayout.class);
    target.tvSettingCashOut = Utils.findRequiredViewAsType(source, R.id.tv_setting_cash_out, "field 'tvSettingCashOut'", TextView.class);
    target.llSettingCashOut = Utils.findRequiredViewAsType(source, R.id.ll_setting_cash_out, "field 'llSettingCashOut'", LinearLayout.class);
    target.tvK100 = Utils.findRequiredViewAsType(source, R.id.tv_k100, "field 'tvK100'", TextView.class);
    target.tvK100s = Utils.findRequiredViewAsType(source, R.id.tv_k100s, "field 'tvK100s'", TextView.class);
    target.llFenrunRulesContent = Utils.findRequiredViewAsType(source, R.id.ll_fenrun_rules_content, "field 'llFenrunRulesContent'", LinearLayout.class);
    target.llFenrunRules = Utils.findRequiredViewAsType(source, R.id.ll_fenrun_rules, "field 'llFenrunRules'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.llApplyTime = Utils.findRequiredViewAsType(source, R.id.ll_apply_time, "field 'llApplyTime'", LinearLayout.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    target.llBankNumber = Utils.findRequiredViewAsType(source, R.id.ll_bank_number, "field 'llBankNumber'", LinearLayout.class);
    target.llIdNumber = Utils.findRequiredViewAsType(source, R.id.ll_id_number, "field 'llIdNumber'", LinearLayout.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    // The description names the method that needs tv_refuse, for the error raised if that id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
    refuseView = view;
    // Both buttons forward to the same onViewClicked, which tells them apart by view id. The
    // debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agress, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyForDetailActivity target = this.target;
    // A second unbind throws, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInvoiceTaxPoint = null;
    target.llInvoiceTaxPoint = null;
    target.tvSettingCashOut = null;
    target.llSettingCashOut = null;
    target.tvK100 = null;
    target.tvK100s = null;
    target.llFenrunRulesContent = null;
    target.llFenrunRules = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.tvApplyTime = null;
    target.llApplyTime = null;
    target.llOperation = null;
    target.llBankNumber = null;
    target.llIdNumber = null;
    target.tvBankNumber = null;
    target.tvIdNumber = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;

    // The superclass binding is unbound last, after this class's fields are cleared.
    super.unbind();
  }
}
