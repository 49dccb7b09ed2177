/*
 * Connects PartnerInfoActivity to its layout. The constructor looks up the five input fields and
 * the submit view in the source view, stores the fields on the activity, and routes submit clicks
 * to onViewClicked. unbind undoes each of those steps. The required lookups throw if an id is
 * missing or has the wrong type, so the layout must contain all six ids.
 */
package com.prisator.partner.ui.partner.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class PartnerInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PartnerInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewSubmit;

  @UiThread
  public PartnerInfoActivity_ViewBinding(final PartnerInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edNickname = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'edNickname'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_phone_number, "field 'edPhoneNumber'", EditText.class);
    target.edBankCardNumber = Utils.findRequiredViewAsType(source, R.id.ed_bank_card_number, "field 'edBankCardNumber'", EditText.class);
    target.edIdNumber = Utils.findRequiredViewAsType(source, R.id.ed_id_number, "field 'edIdNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PartnerInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edNickname = null;
    target.edName = null;
    target.edPhoneNumber = null;
    target.edBankCardNumber = null;
    target.edIdNumber = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // The base-class bindings are released only after this class's own.
    super.unbind();
  }
}
