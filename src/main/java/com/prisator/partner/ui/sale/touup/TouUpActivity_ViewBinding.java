/*
 * Wires TouUpActivity's fields and click handlers to views found in the layout, and undoes that
 * wiring on unbind. The constructor calls the base binding first, then looks up each view by id as
 * a required view of the given type. The three clickable views are kept in fields so unbind can
 * detach their listeners. Each click listener is debounced before it reaches the activity.
 */
package com.prisator.partner.ui.sale.touup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class TouUpActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private TouUpActivity target;

  /**
   * Clickable views are retained only to remove their listeners during unbind.
   */
  private View tvRightView;

  private View ivArrowView;

  private View btnNextView;

  @UiThread
  public TouUpActivity_ViewBinding(final TouUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A tap on tv_right runs toRight and then onViewClicked, in that order, because the activity
    // annotated both methods for this id.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvTitleRight', method 'toRight', and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_right, "field 'tvTitleRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRight();
        target.onViewClicked(v);
      }
    });
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCardNumb = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_numb, "field 'tvBankCardNumb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtCashOut = Utils.findRequiredViewAsType(source, R.id.edt_cash_out, "field 'edtCashOut'", EditText.class);
    target.tvCashOut = Utils.findRequiredViewAsType(source, R.id.tv_cash_out, "field 'tvCashOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    TouUpActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleRight = null;
    target.ivBankIcon = null;
    target.tvBankName = null;
    target.tvBankCardNumb = null;
    target.ivArrow = null;
    target.edtCashOut = null;
    target.tvCashOut = null;
    target.btnNext = null;
    target.seekBar = null;

    // Detaching listeners drops the anonymous classes that captured the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
