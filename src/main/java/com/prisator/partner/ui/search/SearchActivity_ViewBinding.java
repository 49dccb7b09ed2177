/*
 * Wires the search screen's layout views into the activity's fields, and sends clicks on two of
 * those views to the activity's onViewClicked handler. unbind undoes all of it. The constructor
 * must run after the layout is inflated, because each lookup fails when its id is missing. unbind
 * may run only once; it clears both the activity fields and the listeners the constructor set.
 */
package com.prisator.partner.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields; unbind sets it to null, which marks this
   * binding as released.
   */
  private SearchActivity target;

  /**
   * The same view as target.iv_select_date, kept here so unbind can remove its listener after that
   * field is cleared.
   */
  private View viewSelectDate;

  /**
   * The cancel view has no activity field, so this is the only reference through which its
   * listener can be removed.
   */
  private View viewCancel;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.edEnter = Utils.findRequiredViewAsType(source, R.id.ed_enter, "field 'edEnter'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_select_date = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'll_select_date'", LinearLayout.class);
    target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    // This view is both a field and a click source, so it is found untyped first, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_select_date, "field 'iv_select_date' and method 'onViewClicked'");
    target.iv_select_date = Utils.castView(view, R.id.iv_select_date, "field 'iv_select_date'", ImageView.class);
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both clickable views call the same handler, so the activity must tell them apart from the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    SearchActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edEnter = null;
    target.mRecyclerView = null;
    target.ll_empty = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.ll_select_date = null;
    target.tv_select_date = null;
    target.iv_select_date = null;

    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
