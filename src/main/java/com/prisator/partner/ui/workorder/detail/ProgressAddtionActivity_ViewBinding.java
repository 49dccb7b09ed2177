/*
 * Binds the submit button, the description field and the pen hint of ProgressAddtionActivity by
 * id, and sends debounced submit clicks to onViewClicked. unbind can run only once: it nulls the
 * three fields, detaches the listener and then clears the base binding.
 */
package com.prisator.partner.ui.workorder.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class ProgressAddtionActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ProgressAddtionActivity target;

  private View viewBtnSubmit;

  @UiThread
  public ProgressAddtionActivity_ViewBinding(final ProgressAddtionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The button is also kept in viewBtnSubmit so that unbind can detach its listener, which holds
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.edt_des, "field 'edtDes'", EditText.class);
    target.tvPen = Utils.findRequiredViewAsType(source, R.id.tv_pen, "field 'tvPen'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressAddtionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.edtDes = null;
    target.tvPen = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    super.unbind();
  }
}
