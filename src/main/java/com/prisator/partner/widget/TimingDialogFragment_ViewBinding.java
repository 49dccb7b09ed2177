/*
 * Connects TimingDialogFragment's fields to the views in its layout. The constructor looks up each
 * view by id, casts it, and installs click listeners on the two buttons that forward to onClicked.
 * It keeps references to those buttons so unbind can remove the listeners, null the fragment's
 * fields and drop the target. A second unbind throws.
 */
package com.prisator.partner.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class TimingDialogFragment_ViewBinding implements Unbinder {
  private TimingDialogFragment target;

  private View negativeView;

  private View positiveView;

  @UiThread
  public TimingDialogFragment_ViewBinding(final TimingDialogFragment target, View source) {
    this.target = target;

    View view;
    // These required lookups fail when an id is missing or a view has the wrong type, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContenttext = Utils.findRequiredViewAsType(source, R.id.tv_contenttext, "field 'tvContenttext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_negative, "field 'tvNegative' and method 'onClicked'");
    target.tvNegative = Utils.castView(view, R.id.tv_negative, "field 'tvNegative'", TextView.class);
    negativeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // onClicked, which adds its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'onClicked'");
    target.tvPositive = Utils.castView(view, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingDialogFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContenttext = null;
    target.tvNegative = null;
    target.tvPositive = null;
    target.view = null;

    // Removing the listeners means the buttons no longer reference the fragment.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
