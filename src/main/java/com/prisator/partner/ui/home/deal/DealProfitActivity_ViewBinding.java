/*
 * Binds the activity's views with Butter Knife: the constructor looks up each required view in
 * source, stores it in the activity's fields, and routes clicks on the date icon, both tab
 * containers and tv_right to onViewClicked through debouncing listeners. Clicked views are also
 * kept in fields so unbind can detach their listeners. unbind clears the activity fields and
 * listeners, then defers to the parent binding.
 */
package com.prisator.partner.ui.home.deal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class DealProfitActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private DealProfitActivity target;

  /**
   * Date icon view, kept so unbind can remove its listener.
   */
  private View view2131231561;

  /**
   * Right tab container, kept for listener removal.
   */
  private View view2131231166;

  /**
   * Left tab container, kept for listener removal.
   */
  private View view2131231167;

  /**
   * tv_right, bound only for clicks and without an activity field.
   */
  private View view2131231017;

  @UiThread
  public DealProfitActivity_ViewBinding(final DealProfitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // binding needs every one of these views present.
    target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_date, "field 'iv_select_date' and method 'onViewClicked'");
    target.iv_select_date = Utils.castView(view, R.id.iv_select_date, "field 'iv_select_date'", ImageView.class);
    view2131231561 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTabLeft = Utils.findRequiredViewAsType(source, R.id.iv_tab_left, "field 'ivTabLeft'", ImageView.class);
    target.tvTabLeft = Utils.findRequiredViewAsType(source, R.id.tv_tab_left, "field 'tvTabLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_left, "field 'llTabLeft' and method 'onViewClicked'");
    target.llTabLeft = Utils.castView(view, R.id.ll_tab_left, "field 'llTabLeft'", LinearLayout.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTabRight = Utils.findRequiredViewAsType(source, R.id.iv_tab_right, "field 'ivTabRight'", ImageView.class);
    target.tvTabRight = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvTabRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_right, "field 'llTabRight' and method 'onViewClicked'");
    target.llTabRight = Utils.castView(view, R.id.ll_tab_right, "field 'llTabRight'", LinearLayout.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DealProfitActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_date = null;
    target.iv_select_date = null;
    target.ivTabLeft = null;
    target.tvTabLeft = null;
    target.llTabLeft = null;
    target.ivTabRight = null;
    target.tvTabRight = null;
    target.llTabRight = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer hold the activity.
    view2131231561.setOnClickListener(null);
    view2131231561 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
