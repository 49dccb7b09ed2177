/*
 * Connects ChangeRateActivity's views to its fields and sends clicks on nine text views to its
 * single onViewClicked handler. The constructor must run on the UI thread, and it fails if any
 * required id is missing from source. Each clickable view is also kept in a field here so that
 * unbind can strip its listener. unbind then clears the activity's fields before handing over to
 * the base class, and a second unbind throws.
 */
package com.prisator.partner.ui.device.rate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class ChangeRateActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ChangeRateActivity target;

  /**
   * The nine View fields here exist only so that unbind can remove the click listener each one
   * received.
   */
  private View debitCardRateView;

  private View debitCardCapsView;

  private View creditCardRateView;

  private View scanCodeRateView;

  private View serviceChargeView;

  private View rateView;

  private View confirmView;

  private View withdrawalFeeView;

  private View cloudFlashPayView;

  @UiThread
  public ChangeRateActivity_ViewBinding(ChangeRateActivity target, View source) {
    // The base title bindings are made first, then the ones for this screen.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and the handler so that
    // the error message points at them.
    view = Utils.findRequiredView(source, R.id.tv_debit_card_rate, "field 'tvDebitCardRate' and method 'onViewClicked'");
    target.tvDebitCardRate = Utils.castView(view, R.id.tv_debit_card_rate, "field 'tvDebitCardRate'", TextView.class);
    debitCardRateView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler, so the activity must tell them apart by the
        // id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_debit_card_caps, "field 'tvDebitCardCaps' and method 'onViewClicked'");
    target.tvDebitCardCaps = Utils.castView(view, R.id.tv_debit_card_caps, "field 'tvDebitCardCaps'", TextView.class);
    debitCardCapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credit_card_rate, "field 'tvCreditCardRate' and method 'onViewClicked'");
    target.tvCreditCardRate = Utils.castView(view, R.id.tv_credit_card_rate, "field 'tvCreditCardRate'", TextView.class);
    creditCardRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_code_rate, "field 'tvScanCodeRate' and method 'onViewClicked'");
    target.tvScanCodeRate = Utils.castView(view, R.id.tv_scan_code_rate, "field 'tvScanCodeRate'", TextView.class);
    scanCodeRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge' and method 'onViewClicked'");
    target.tvServiceCharge = Utils.castView(view, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    serviceChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These containers get no listener, so they are only looked up and cast, and no View is kept
    // for them.
    target.llServiceCharge = Utils.findRequiredViewAsType(source, R.id.ll_service_charge, "field 'llServiceCharge'", LinearLayout.class);
    target.llPos = Utils.findRequiredViewAsType(source, R.id.ll_pos, "field 'llPos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rate, "field 'tvRate' and method 'onViewClicked'");
    target.tvRate = Utils.castView(view, R.id.tv_rate, "field 'tvRate'", TextView.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    // The id and field are spelled tv_comfirm and tvComfirm; any rename must match both the layout
    // and the activity field.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWithdrawalFee = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal_fee, "field 'llWithdrawalFee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_fee, "field 'tvWithdrawalFee' and method 'onViewClicked'");
    target.tvWithdrawalFee = Utils.castView(view, R.id.tv_withdrawal_fee, "field 'tvWithdrawalFee'", TextView.class);
    withdrawalFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud_flash_pay, "field 'tvCloudFlashPay' and method 'onViewClicked'");
    target.tvCloudFlashPay = Utils.castView(view, R.id.tv_cloud_flash_pay, "field 'tvCloudFlashPay'", TextView.class);
    cloudFlashPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCloudFlashPay = Utils.findRequiredViewAsType(source, R.id.ll_cloud_flash_pay, "field 'llCloudFlashPay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled first, so a second call hits the guard
    // below.
    ChangeRateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps it from holding on to the layout after unbind.
    target.tvDebitCardRate = null;
    target.tvDebitCardCaps = null;
    target.tvCreditCardRate = null;
    target.tvScanCodeRate = null;
    target.tvServiceCharge = null;
    target.llServiceCharge = null;
    target.llPos = null;
    target.tvRate = null;
    target.llRate = null;
    target.tvComfirm = null;
    target.llWithdrawalFee = null;
    target.tvWithdrawalFee = null;
    target.tvCloudFlashPay = null;
    target.llCloudFlashPay = null;

    // Each listener captured the activity, so it is detached from its view before the stored
    // reference is dropped.
    debitCardRateView.setOnClickListener(null);
    debitCardRateView = null;
    debitCardCapsView.setOnClickListener(null);
    debitCardCapsView = null;
    creditCardRateView.setOnClickListener(null);
    creditCardRateView = null;
    scanCodeRateView.setOnClickListener(null);
    scanCodeRateView = null;
    serviceChargeView.setOnClickListener(null);
    serviceChargeView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    withdrawalFeeView.setOnClickListener(null);
    withdrawalFeeView = null;
    cloudFlashPayView.setOnClickListener(null);
    cloudFlashPayView = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
