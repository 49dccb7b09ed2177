/*
 * Wires the rate fragment to its inflated layout. The constructor finds each required view under
 * source and stores it in the fragment's field. Eight of those views get a debounced click
 * listener that forwards to the fragment's single onViewClicked, which must tell them apart by the
 * view it receives. The private fields keep those eight views so that unbind can detach their
 * listeners. The constructor must run before unbind, and unbind may run only once.
 */
package com.prisator.partner.ui.neworder.fragment.rate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class RateFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private RateFragment target;

  /**
   * Kept only so unbind can reach each clickable view again after the fragment's own fields for
   * them are nulled.
   */
  private View debitCardRateSetView;
  private View debitCardCapsSetView;
  private View creditCardRateSetView;
  private View scanCodeRateSetView;
  private View serviceChargeRateSetView;
  private View cashoutRateSetView;
  private View cloudFlashPayRateSetView;
  private View nextView;

  @UiThread
  public RateFragment_ViewBinding(final RateFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.debit_card_rate_set, "field 'debitCardRateSet' and method 'onViewClicked'");
    target.debitCardRateSet = Utils.castView(view, R.id.debit_card_rate_set, "field 'debitCardRateSet'", TextView.class);
    debitCardRateSetView = view;
    // The debounced listener drops a click that comes before the main thread re-enables clicking,
    // so fast double taps reach onViewClicked once; the anonymous class captures target, which is
    // why unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.debit_card_caps_set, "field 'debitCardCapsSet' and method 'onViewClicked'");
    target.debitCardCapsSet = Utils.castView(view, R.id.debit_card_caps_set, "field 'debitCardCapsSet'", TextView.class);
    debitCardCapsSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_card_rate_set, "field 'creditCardRateSet' and method 'onViewClicked'");
    target.creditCardRateSet = Utils.castView(view, R.id.credit_card_rate_set, "field 'creditCardRateSet'", TextView.class);
    creditCardRateSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_code_rate_set, "field 'scanCodeRateSet' and method 'onViewClicked'");
    target.scanCodeRateSet = Utils.castView(view, R.id.scan_code_rate_set, "field 'scanCodeRateSet'", TextView.class);
    scanCodeRateSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_charge_rate_set, "field 'serviceChargeRateSet' and method 'onViewClicked'");
    target.serviceChargeRateSet = Utils.castView(view, R.id.service_charge_rate_set, "field 'serviceChargeRateSet'", TextView.class);
    serviceChargeRateSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views take no clicks, so findRequiredViewAsType looks each one up and casts it
    // in one step, and no view is kept for unbind.
    target.llServiceCharge = Utils.findRequiredViewAsType(source, R.id.ll_service_charge, "field 'llServiceCharge'", LinearLayout.class);
    target.tvAuditFail = Utils.findRequiredViewAsType(source, R.id.tv_audit_fail, "field 'tvAuditFail'", TextView.class);
    target.llAuditFail = Utils.findRequiredViewAsType(source, R.id.ll_audit_fail, "field 'llAuditFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cashout_rate_set, "field 'tvCashoutRateSet' and method 'onViewClicked'");
    target.tvCashoutRateSet = Utils.castView(view, R.id.cashout_rate_set, "field 'tvCashoutRateSet'", TextView.class);
    cashoutRateSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCashout = Utils.findRequiredViewAsType(source, R.id.ll_cashout, "field 'llCashout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cloud_flash_pay_rate_set, "field 'tvCloudFlashPayRateSet' and method 'onViewClicked'");
    target.tvCloudFlashPayRateSet = Utils.castView(view, R.id.cloud_flash_pay_rate_set, "field 'tvCloudFlashPayRateSet'", TextView.class);
    cloudFlashPayRateSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCloudFlashPay = Utils.findRequiredViewAsType(source, R.id.ll_cloud_flash_pay, "field 'llCloudFlashPay'", LinearLayout.class);
    // The next button has no fragment field; its only binding is the click handler, so nextView is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target first makes a second unbind call hit the check and throw instead of
    // running on cleared views.
    RateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With its fields nulled, the fragment keeps no link to the old view tree, and any later use
    // of them throws a NullPointerException.
    target.debitCardRateSet = null;
    target.debitCardCapsSet = null;
    target.creditCardRateSet = null;
    target.scanCodeRateSet = null;
    target.serviceChargeRateSet = null;
    target.llServiceCharge = null;
    target.tvAuditFail = null;
    target.llAuditFail = null;
    target.tvCashoutRateSet = null;
    target.llCashout = null;
    target.tvCloudFlashPayRateSet = null;
    target.llCloudFlashPay = null;

    // Removing each listener drops the view's hold on the captured fragment, so the view tree no
    // longer keeps it reachable.
    debitCardRateSetView.setOnClickListener(null);
    debitCardRateSetView = null;
    debitCardCapsSetView.setOnClickListener(null);
    debitCardCapsSetView = null;
    creditCardRateSetView.setOnClickListener(null);
    creditCardRateSetView = null;
    scanCodeRateSetView.setOnClickListener(null);
    scanCodeRateSetView = null;
    serviceChargeRateSetView.setOnClickListener(null);
    serviceChargeRateSetView = null;
    cashoutRateSetView.setOnClickListener(null);
    cashoutRateSetView = null;
    cloudFlashPayRateSetView.setOnClickListener(null);
    cloudFlashPayRateSetView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
