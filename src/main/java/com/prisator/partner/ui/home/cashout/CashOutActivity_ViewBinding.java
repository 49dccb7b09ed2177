/*
 * Binds the cash-out screen on top of the title-bar binding. It binds the bank name, icon and card
 * number, the amount that can be cashed out, the amount field, the tax and cash-out labels, the
 * cash-all row and a seek bar. Clicks on the arrow, the cash-all text, the next button and the
 * title bar's right text all go to the activity's onViewClicked, which tells them apart by the
 * view passed in. unbind clears this class's fields and listeners first and then calls the
 * superclass.
 */
package com.prisator.partner.ui.home.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class CashOutActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Kept apart from the superclass's target, which is private there, so each unbind clears its own
   * fields.
   */
  private CashOutActivity target;

  /**
   * A second reference to the tv_right view, which the superclass also keeps, so both unbinds
   * remove its listener.
   */
  private View viewRight;

  private View viewNext;

  private View viewArrow;

  private View viewCashOutAll;

  @UiThread
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    // The superclass binds the title bar first, so the listener set below on tv_right replaces the
    // one it installed there.
    super(target, source);

    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBankCardNumb = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_numb, "field 'tvBankCardNumb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnableCashOut = Utils.findRequiredViewAsType(source, R.id.tv_enable_cash_out, "field 'tvEnableCashOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_out_all, "field 'tvCashOutAll' and method 'onViewClicked'");
    target.tvCashOutAll = Utils.castView(view, R.id.tv_cash_out_all, "field 'tvCashOutAll'", TextView.class);
    viewCashOutAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCashOut = Utils.findRequiredViewAsType(source, R.id.edt_cash_out, "field 'edtCashOut'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
    target.tvCashOut = Utils.findRequiredViewAsType(source, R.id.tv_cash_out, "field 'tvCashOut'", TextView.class);
    // tvTitleRight and the superclass's tvRight point to the same view.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvTitleRight', method 'onViewClicked', and method 'toRight'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_right, "field 'tvTitleRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One click runs onViewClicked and then toRight, in that order. This replaces the
        // superclass's listener, which only called toRight.
        target.onViewClicked(p0);
        target.toRight();
      }
    });
    target.ll_cash_all = Utils.findRequiredViewAsType(source, R.id.ll_cash_all, "field 'll_cash_all'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutActivity target = this.target;
    // Throws on a second unbind. The check comes before super.unbind, so a repeated call fails
    // here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.ivBankIcon = null;
    target.tvBankCardNumb = null;
    target.ivArrow = null;
    target.tvEnableCashOut = null;
    target.tvCashOutAll = null;
    target.edtCashOut = null;
    target.btnNext = null;
    target.tv_tax = null;
    target.tvCashOut = null;
    target.tvTitleRight = null;
    target.ll_cash_all = null;
    target.seekBar = null;

    viewArrow.setOnClickListener(null);
    viewArrow = null;
    viewCashOutAll.setOnClickListener(null);
    viewCashOutAll = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    // Called last, after this class's state is cleared. It clears the title-bar fields and removes
    // the tv_right listener a second time.
    super.unbind();
  }
}
