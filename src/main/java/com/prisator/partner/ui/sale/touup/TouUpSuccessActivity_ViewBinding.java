/*
 * Binds TouUpSuccessActivity's four views and routes clicks on im_back and tv_next to
 * onViewClicked, then releases all of it in unbind. It implements Unbinder directly rather than
 * extending a base binding, so unbind has no parent to call.
 */
package com.prisator.partner.ui.sale.touup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class TouUpSuccessActivity_ViewBinding implements Unbinder {
  private TouUpSuccessActivity target;

  /**
   * The two clickable views have no activity field; they are held here only so unbind can remove
   * their listeners.
   */
  private View imBackView;

  private View tvNextView;

  @UiThread
  public TouUpSuccessActivity_ViewBinding(final TouUpSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // A required lookup fails at bind time if the layout lacks the id, instead of leaving a null
    // to crash on click.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    TouUpSuccessActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.title = null;
    target.tvDesc = null;
    target.tvMoney = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
