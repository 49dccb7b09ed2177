/*
 * Connects MessageSelectActivity's annotated fields to views in its layout and routes clicks on
 * the message row and the back button to onViewClicked; unbind undoes both. Each lookup is
 * required, so a layout missing one of these ids fails at bind time instead of leaving a null
 * field for later.
 */
package com.prisator.partner.ui.home.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class MessageSelectActivity_ViewBinding implements Unbinder {
  private MessageSelectActivity target;

  /**
   * Kept so unbind can detach the listeners from the same views they were set on.
   */
  private View llMessageView;
  private View imBackView;

  @UiThread
  public MessageSelectActivity_ViewBinding(MessageSelectActivity target, View source) {
    this.target = target;

    target.ivMsgIcon = Utils.findRequiredViewAsType(source, R.id.iv_msg_icon, "field 'ivMsgIcon'", ImageView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    View view;
    // The message row is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not open
    // the message center twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button has no field in the activity; it is bound only as a click target.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSelectActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsgIcon = null;
    target.tvMsgTitle = null;
    target.tvMsgContent = null;
    target.llMessage = null;
    target.title = null;

    // Listeners are cleared along with the fields, so after unbind the views no longer reach back
    // to the activity.
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
