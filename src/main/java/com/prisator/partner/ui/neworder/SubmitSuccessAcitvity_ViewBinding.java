/*
 * Unlike the other bindings here, it implements Unbinder itself instead of extending a base
 * binding. It therefore injects the title, back and home views on its own, and routes the confirm
 * button's click to the no-argument onViewClicked. unbind nulls all three fields and removes the
 * listener.
 */
package com.prisator.partner.ui.neworder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

/*提交成功页面*/
public class SubmitSuccessAcitvity_ViewBinding implements Unbinder {
  private SubmitSuccessAcitvity target;

  private View viewConfirm;

  @UiThread
  public SubmitSuccessAcitvity_ViewBinding(final SubmitSuccessAcitvity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
    target.imHome = Utils.findRequiredViewAsType(source, R.id.im_home, "field 'imHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, or the fields and
   * listener would not be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubmitSuccessAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw before it touches the fields.
    this.target = null;

    target.title = null;
    target.imBack = null;
    target.imHome = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
