/*
 * Binds ProfitDetailActivity's view fields and click handling to a layout. The constructor looks
 * up each required view in source, assigns it to the activity's field, and attaches a debouncing
 * listener that forwards taps to onViewClicked on eight clickable views. It keeps its own
 * reference to each clickable view so unbind can detach the listeners after the activity's fields
 * are cleared. unbind must be called at most once: it nulls every field, removes the listeners,
 * then lets the base binding clear its part.
 */
package com.prisator.partner.ui.home.profit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class ProfitDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private ProfitDetailActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener even though the matching
   * target field has already been nulled.
   */
  private View viewAccountBalance;

  private View viewInvoiceBalance;

  private View viewWithdrawalBalance;

  private View viewProfitRule;

  private View viewCooperationAccountBalance;

  private View viewCooperationInvoiceBalance;

  private View viewCooperationWithdrawalBalance;

  /**
   * The look-over view has no field on the activity. This is the only reference kept to it.
   */
  private View viewLookOver;

  @UiThread
  public ProfitDetailActivity_ViewBinding(final ProfitDetailActivity target, View source) {
    // The base binding handles the fields declared in the base title activity before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the layout or the view has another type.
    target.tv_income_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_income_yesterday, "field 'tv_income_yesterday'", TextView.class);
    target.tv_deal_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_deal_yesterday, "field 'tv_deal_yesterday'", TextView.class);
    target.tv_account_balance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tv_account_balance'", TextView.class);
    target.tv_invoice_balance = Utils.findRequiredViewAsType(source, R.id.tv_invoice_balance, "field 'tv_invoice_balance'", TextView.class);
    target.tv_withdrawal_balance = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_balance, "field 'tv_withdrawal_balance'", TextView.class);
    target.tv_my_profit = Utils.findRequiredViewAsType(source, R.id.tv_my_profit, "field 'tv_my_profit'", TextView.class);
    target.tv_partner_profit = Utils.findRequiredViewAsType(source, R.id.tv_partner_profit, "field 'tv_partner_profit'", TextView.class);
    target.ll_invoice_balance = Utils.findRequiredViewAsType(source, R.id.ll_invoice_balance, "field 'll_invoice_balance'", LinearLayout.class);
    target.ll_cooperation_invoice_balance = Utils.findRequiredViewAsType(source, R.id.ll_cooperation_invoice_balance, "field 'll_cooperation_invoice_balance'", LinearLayout.class);
    // Clickable views are found once and cast separately, so the same view can fill the field and
    // carry the listener. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.btn_account_balance, "field 'btnAccountBalance' and method 'onViewClicked'");
    target.btnAccountBalance = Utils.castView(view, R.id.btn_account_balance, "field 'btnAccountBalance'", Button.class);
    viewAccountBalance = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invoice_balance, "field 'btnInvoiceBalance' and method 'onViewClicked'");
    target.btnInvoiceBalance = Utils.castView(view, R.id.btn_invoice_balance, "field 'btnInvoiceBalance'", Button.class);
    viewInvoiceBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawal_balance, "field 'btnWithdrawalBalance' and method 'onViewClicked'");
    target.btnWithdrawalBalance = Utils.castView(view, R.id.btn_withdrawal_balance, "field 'btnWithdrawalBalance'", Button.class);
    viewWithdrawalBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_profit_rule, "field 'btnProfitRule' and method 'onViewClicked'");
    target.btnProfitRule = Utils.castView(view, R.id.btn_profit_rule, "field 'btnProfitRule'", Button.class);
    viewProfitRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only. It has no click handler.
    target.llWithdrawalBalance = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal_balance, "field 'llWithdrawalBalance'", LinearLayout.class);
    target.tvCooperationAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_cooperation_account_balance, "field 'tvCooperationAccountBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cooperation_account_balance, "field 'btnCooperationAccountBalance' and method 'onViewClicked'");
    target.btnCooperationAccountBalance = Utils.castView(view, R.id.btn_cooperation_account_balance, "field 'btnCooperationAccountBalance'", Button.class);
    viewCooperationAccountBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCooperationInvoiceBalance = Utils.findRequiredViewAsType(source, R.id.tv_cooperation_invoice_balance, "field 'tvCooperationInvoiceBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cooperation_invoice_balance, "field 'btnCooperationInvoiceBalance' and method 'onViewClicked'");
    target.btnCooperationInvoiceBalance = Utils.castView(view, R.id.btn_cooperation_invoice_balance, "field 'btnCooperationInvoiceBalance'", Button.class);
    viewCooperationInvoiceBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCooperationWithdrawalBalance = Utils.findRequiredViewAsType(source, R.id.tv_cooperation_withdrawal_balance, "field 'tvCooperationWithdrawalBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cooperation_withdrawal_balance, "field 'btnCooperationWithdrawalBalance' and method 'onViewClicked'");
    target.btnCooperationWithdrawalBalance = Utils.castView(view, R.id.btn_cooperation_withdrawal_balance, "field 'btnCooperationWithdrawalBalance'", Button.class);
    viewCooperationWithdrawalBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCooperationContent = Utils.findRequiredViewAsType(source, R.id.ll_cooperation_content, "field 'llCooperationContent'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Bound only for its click handler. The activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_look_over, "method 'onViewClicked'");
    viewLookOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases views and listeners so the binding no longer ties the activity to its layout.
   */
  @Override
  public void unbind() {
    ProfitDetailActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it stops referencing the views after unbind.
    target.tv_income_yesterday = null;
    target.tv_deal_yesterday = null;
    target.tv_account_balance = null;
    target.tv_invoice_balance = null;
    target.tv_withdrawal_balance = null;
    target.tv_my_profit = null;
    target.tv_partner_profit = null;
    target.ll_invoice_balance = null;
    target.ll_cooperation_invoice_balance = null;
    target.btnAccountBalance = null;
    target.btnInvoiceBalance = null;
    target.btnWithdrawalBalance = null;
    target.btnProfitRule = null;
    target.llWithdrawalBalance = null;
    target.tvCooperationAccountBalance = null;
    target.btnCooperationAccountBalance = null;
    target.tvCooperationInvoiceBalance = null;
    target.btnCooperationInvoiceBalance = null;
    target.tvCooperationWithdrawalBalance = null;
    target.btnCooperationWithdrawalBalance = null;
    target.llCooperationContent = null;
    target.llContent = null;

    // Listeners capture target, so they are removed from each view before the reference to that
    // view is dropped.
    viewAccountBalance.setOnClickListener(null);
    viewAccountBalance = null;
    viewInvoiceBalance.setOnClickListener(null);
    viewInvoiceBalance = null;
    viewWithdrawalBalance.setOnClickListener(null);
    viewWithdrawalBalance = null;
    viewProfitRule.setOnClickListener(null);
    viewProfitRule = null;
    viewCooperationAccountBalance.setOnClickListener(null);
    viewCooperationAccountBalance = null;
    viewCooperationInvoiceBalance.setOnClickListener(null);
    viewCooperationInvoiceBalance = null;
    viewCooperationWithdrawalBalance.setOnClickListener(null);
    viewCooperationWithdrawalBalance = null;
    viewLookOver.setOnClickListener(null);
    viewLookOver = null;

    // The base binding is cleared last, after this subclass has released its own fields.
    super.unbind();
  }
}
