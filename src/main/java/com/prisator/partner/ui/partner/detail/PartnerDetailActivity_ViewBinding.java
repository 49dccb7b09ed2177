/*
 * Connects PartnerDetailActivity's view fields to the views of its inflated layout and wires the
 * edit button to onViewClicked. The constructor first lets the superclass bind its own views, then
 * looks up each id in source and assigns it to the matching activity field. unbind reverses this,
 * clearing every field and the button's listener before the superclass clears its part, and it can
 * run only once per instance.
 */
package com.prisator.partner.ui.partner.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class PartnerDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private PartnerDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the edit button.
   */
  private View compileView;

  @UiThread
  public PartnerDetailActivity_ViewBinding(final PartnerDetailActivity target, View source) {
    // The superclass binds its own views first; the lookups below cover this activity's fields
    // only.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.tvMerchantNum = Utils.findRequiredViewAsType(source, R.id.tv_merchant_num, "field 'tvMerchantNum'", TextView.class);
    target.tvAmountNum = Utils.findRequiredViewAsType(source, R.id.tv_amount_num, "field 'tvAmountNum'", TextView.class);
    target.tvFenrunNum = Utils.findRequiredViewAsType(source, R.id.tv_fenrun_num, "field 'tvFenrunNum'", TextView.class);
    target.tvContributionFenrun = Utils.findRequiredViewAsType(source, R.id.tv_contribution_fenrun, "field 'tvContributionFenrun'", TextView.class);
    target.tvMposMerchantNum = Utils.findRequiredViewAsType(source, R.id.tv_mpos_merchant_num, "field 'tvMposMerchantNum'", TextView.class);
    target.tvMposAmountNum = Utils.findRequiredViewAsType(source, R.id.tv_mpos_amount_num, "field 'tvMposAmountNum'", TextView.class);
    target.tvMposFenrunNum = Utils.findRequiredViewAsType(source, R.id.tv_mpos_fenrun_num, "field 'tvMposFenrunNum'", TextView.class);
    target.tvMposContributionFenrun = Utils.findRequiredViewAsType(source, R.id.tv_mpos_contribution_fenrun, "field 'tvMposContributionFenrun'", TextView.class);
    // The edit button is looked up once as a plain View and then cast for the field, so one lookup
    // serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_compile, "field 'tvCompile' and method 'onViewClicked'");
    target.tvCompile = Utils.castView(view, R.id.tv_compile, "field 'tvCompile'", TextView.class);
    compileView = view;
    // The debouncing listener ignores further clicks until the main thread has run its posted
    // re-enable, so a rapid double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvInvoiceTaxPoint = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_point, "field 'tvInvoiceTaxPoint'", TextView.class);
    target.tvSettingCashOut = Utils.findRequiredViewAsType(source, R.id.tv_setting_cash_out, "field 'tvSettingCashOut'", TextView.class);
    target.llSettingCashOut = Utils.findRequiredViewAsType(source, R.id.ll_setting_cash_out, "field 'llSettingCashOut'", LinearLayout.class);
    target.tvK100 = Utils.findRequiredViewAsType(source, R.id.tv_k100, "field 'tvK100'", TextView.class);
    target.tvK100s = Utils.findRequiredViewAsType(source, R.id.tv_k100s, "field 'tvK100s'", TextView.class);
    target.llFenrunRulesContent = Utils.findRequiredViewAsType(source, R.id.ll_fenrun_rules_content, "field 'llFenrunRulesContent'", LinearLayout.class);
    target.llFenrunRules = Utils.findRequiredViewAsType(source, R.id.ll_fenrun_rules, "field 'llFenrunRules'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlPos = Utils.findRequiredViewAsType(source, R.id.rl_pos, "field 'rlPos'", RelativeLayout.class);
    target.rlMpos = Utils.findRequiredViewAsType(source, R.id.rl_mpos, "field 'rlMpos'", RelativeLayout.class);
    target.rlBusinessInfo = Utils.findRequiredViewAsType(source, R.id.rl_business_info, "field 'rlBusinessInfo'", RelativeLayout.class);
    target.tvMerchantPos = Utils.findRequiredViewAsType(source, R.id.tv_merchant_pos, "field 'tvMerchantPos'", TextView.class);
    target.tvMerchantMpos = Utils.findRequiredViewAsType(source, R.id.tv_merchant_mpos, "field 'tvMerchantMpos'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerDetailActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.tvMerchantNum = null;
    target.tvAmountNum = null;
    target.tvFenrunNum = null;
    target.tvContributionFenrun = null;
    target.tvMposMerchantNum = null;
    target.tvMposAmountNum = null;
    target.tvMposFenrunNum = null;
    target.tvMposContributionFenrun = null;
    target.tvCompile = null;
    target.tvInvoiceTaxPoint = null;
    target.tvSettingCashOut = null;
    target.llSettingCashOut = null;
    target.tvK100 = null;
    target.tvK100s = null;
    target.llFenrunRulesContent = null;
    target.llFenrunRules = null;
    target.tvName = null;
    target.rlPos = null;
    target.rlMpos = null;
    target.rlBusinessInfo = null;
    target.tvMerchantPos = null;
    target.tvMerchantMpos = null;

    // The listener captures the activity through target, so removing it drops that reference from
    // the button.
    compileView.setOnClickListener(null);
    compileView = null;

    // The superclass releases its bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
