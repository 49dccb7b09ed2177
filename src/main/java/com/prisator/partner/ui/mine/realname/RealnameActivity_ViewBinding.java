/*
 * Wires RealnameActivity's three input fields and its Next button to the inflated layout, and
 * routes taps on the button to onViewClicked. unbind undoes all of it and may be called only once.
 */
package com.prisator.partner.ui.mine.realname;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;
import com.prisator.partner.widget.ClearEditText;

public class RealnameActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RealnameActivity target;

  private View btnNextView;

  @UiThread
  public RealnameActivity_ViewBinding(final RealnameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", ClearEditText.class);
    target.edtIdCardNumb = Utils.findRequiredViewAsType(source, R.id.edt_id_card_numb, "field 'edtIdCardNumb'", ClearEditText.class);
    target.edtBankCardNumb = Utils.findRequiredViewAsType(source, R.id.edt_bank_card_numb, "field 'edtBankCardNumb'", ClearEditText.class);
    // One lookup supplies both the btnNext field and the click target. The view is also kept in
    // btnNextView, so unbind can detach the listener after target has been cleared.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one has
    // finished being handled, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RealnameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtIdCardNumb = null;
    target.edtBankCardNumb = null;
    target.btnNext = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbinding.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
