/*
 * Binds the views of the POS merchant detail screen into the fields of a PosMerchantDetailActivity
 * and releases them again. The constructor first lets BaseTitleActivity_ViewBinding bind its own
 * views. It then looks up each widget by resource id in the source view and stores it on the
 * activity, in groups for business info, deal totals, rate rules, deal limits and the device list.
 * unbind reverses this: it nulls this binding's fields on the activity before handing over to the
 * parent's unbind, and a second call fails because the target reference is already gone.
 */
package com.prisator.partner.ui.merchant.pos.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class PosMerchantDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by the first unbind; that null is what makes a repeated
   * unbind throw.
   */
  private PosMerchantDetailActivity target;

  /**
   * Reads the view hierarchy, so it must run on the UI thread; source is the root view that must
   * contain every id looked up below.
   */
  @UiThread
  public PosMerchantDetailActivity_ViewBinding(PosMerchantDetailActivity target, View source) {
    // The parent binding runs first, so the base-class views are bound before this subclass's own
    // fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted field name appears in that error. A layout lacking any of these
    // ids therefore fails here, at binding time, instead of leaving a null field to fail later.
    target.tvBusinessInfo = Utils.findRequiredViewAsType(source, R.id.tv_business_info, "field 'tvBusinessInfo'", TextView.class);
    target.tvBusinessNo = Utils.findRequiredViewAsType(source, R.id.tv_business_no, "field 'tvBusinessNo'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    target.tvBusinessPhone = Utils.findRequiredViewAsType(source, R.id.tv_business_phone, "field 'tvBusinessPhone'", TextView.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
    target.tvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tvInviter'", TextView.class);
    target.tvInviterPhone = Utils.findRequiredViewAsType(source, R.id.tv_inviter_phone, "field 'tvInviterPhone'", TextView.class);
    // The LinearLayout entries are the section containers and are cast as layouts, not TextViews;
    // if the layout gives one of these ids to another widget type, the type check fails.
    target.llBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'llBusinessInfo'", LinearLayout.class);
    target.tvBusinessDeal = Utils.findRequiredViewAsType(source, R.id.tv_business_deal, "field 'tvBusinessDeal'", TextView.class);
    target.tvMonthTurnover = Utils.findRequiredViewAsType(source, R.id.tv_month_turnover, "field 'tvMonthTurnover'", TextView.class);
    target.tvCumulativeTurnover = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_turnover, "field 'tvCumulativeTurnover'", TextView.class);
    target.llBusinessDeal = Utils.findRequiredViewAsType(source, R.id.ll_business_deal, "field 'llBusinessDeal'", LinearLayout.class);
    target.tvRateRules = Utils.findRequiredViewAsType(source, R.id.tv_rate_rules, "field 'tvRateRules'", TextView.class);
    target.tvDebitCardRate = Utils.findRequiredViewAsType(source, R.id.tv_debit_card_rate, "field 'tvDebitCardRate'", TextView.class);
    target.tvDebitCardCaps = Utils.findRequiredViewAsType(source, R.id.tv_debit_card_caps, "field 'tvDebitCardCaps'", TextView.class);
    target.tvCreditCardRate = Utils.findRequiredViewAsType(source, R.id.tv_credit_card_rate, "field 'tvCreditCardRate'", TextView.class);
    target.tvScanCodeRate = Utils.findRequiredViewAsType(source, R.id.tv_scan_code_rate, "field 'tvScanCodeRate'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.llRateRules = Utils.findRequiredViewAsType(source, R.id.ll_rate_rules, "field 'llRateRules'", LinearLayout.class);
    target.tvDealLimit = Utils.findRequiredViewAsType(source, R.id.tv_deal_limit, "field 'tvDealLimit'", TextView.class);
    target.tvSwipingCardDayLimit = Utils.findRequiredViewAsType(source, R.id.tv_swiping_card_day_limit, "field 'tvSwipingCardDayLimit'", TextView.class);
    target.tvSwipingCardMonthLimit = Utils.findRequiredViewAsType(source, R.id.tv_swiping_card_month_limit, "field 'tvSwipingCardMonthLimit'", TextView.class);
    target.tvScanCodeDayLimit = Utils.findRequiredViewAsType(source, R.id.tv_scan_code_day_limit, "field 'tvScanCodeDayLimit'", TextView.class);
    target.tvScanCodeMonthLimit = Utils.findRequiredViewAsType(source, R.id.tv_scan_code_month_limit, "field 'tvScanCodeMonthLimit'", TextView.class);
    target.tvCashOutDayLimit = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_day_limit, "field 'tvCashOutDayLimit'", TextView.class);
    target.tvCashOutMonthLimit = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_month_limit, "field 'tvCashOutMonthLimit'", TextView.class);
    target.llDealLimit = Utils.findRequiredViewAsType(source, R.id.ll_deal_limit, "field 'llDealLimit'", LinearLayout.class);
    target.tvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tvDeviceInfo'", TextView.class);
    target.tvAmend = Utils.findRequiredViewAsType(source, R.id.tv_amend, "field 'tvAmend'", TextView.class);
    target.llDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'llDeviceList'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the lines below still reach the activity
    // after this binding has dropped it.
    PosMerchantDetailActivity target = this.target;
    // Because target is nulled on the first call, any later unbind stops here instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds widgets from a view
    // hierarchy that has been released.
    target.tvBusinessInfo = null;
    target.tvBusinessNo = null;
    target.tvNetType = null;
    target.tvBusinessPhone = null;
    target.tvBusinessType = null;
    target.tvInviter = null;
    target.tvInviterPhone = null;
    target.llBusinessInfo = null;
    target.tvBusinessDeal = null;
    target.tvMonthTurnover = null;
    target.tvCumulativeTurnover = null;
    target.llBusinessDeal = null;
    target.tvRateRules = null;
    target.tvDebitCardRate = null;
    target.tvDebitCardCaps = null;
    target.tvCreditCardRate = null;
    target.tvScanCodeRate = null;
    target.tvServiceCharge = null;
    target.llRateRules = null;
    target.tvDealLimit = null;
    target.tvSwipingCardDayLimit = null;
    target.tvSwipingCardMonthLimit = null;
    target.tvScanCodeDayLimit = null;
    target.tvScanCodeMonthLimit = null;
    target.tvCashOutDayLimit = null;
    target.tvCashOutMonthLimit = null;
    target.llDealLimit = null;
    target.tvDeviceInfo = null;
    target.tvAmend = null;
    target.llDeviceList = null;
    target.llAll = null;

    // Runs after this class's fields are cleared, so the parent then clears the views it bound in
    // its own constructor.
    super.unbind();
  }
}
