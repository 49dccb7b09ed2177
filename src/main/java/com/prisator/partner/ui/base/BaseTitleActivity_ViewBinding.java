/*
 * Binds the shared title bar of BaseTitleActivity. It finds the back icon, the title, the left and
 * right texts and the home icon in the source view and stores them in the activity's fields.
 * Clicks on four of them go to back, toLeft, toRight and toHome. The binding keeps those four
 * views so that unbind can remove their listeners after it clears the activity's fields. Subclass
 * bindings call this constructor first and call this unbind last.
 */
package com.prisator.partner.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

/**
 * Binds the title bar and wires back, left, right and home to their hooks.
 */
public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  private View viewBack;

  private View viewLeft;

  private View viewRight;

  private View viewHome;

  /**
   * findRequiredView and castView throw if the layout lacks one of these ids or the view has
   * another type, so every screen built on this must include the whole title bar.
   */
  @UiThread
  public BaseTitleActivity_ViewBinding(final BaseTitleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'back'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    viewBack = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it
    // after the first one, so a fast double tap on back normally runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'toLeft'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'toRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_home, "field 'imHome' and method 'toHome'");
    target.imHome = Utils.castView(view, R.id.im_home, "field 'imHome'", ImageView.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A second unbind call throws here, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.title = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.imHome = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
  }
}
