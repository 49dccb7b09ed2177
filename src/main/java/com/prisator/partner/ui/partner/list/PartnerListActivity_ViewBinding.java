/*
 * Connects PartnerListActivity to its layout. The constructor finds the condition label, the
 * recycler view, the refresh layout and the three empty-state views and stores them on the
 * activity. Taps on the condition label and on the search view both go to onViewClicked with the
 * tapped view, which picks the action by its id. unbind clears these fields, removes both click
 * listeners and then releases the base bindings. A missing id makes the constructor throw.
 */
package com.prisator.partner.ui.partner.list;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class PartnerListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PartnerListActivity target;

  private View viewCondition;

  private View viewSearch;

  @UiThread
  public PartnerListActivity_ViewBinding(final PartnerListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_condition is both a field and a click target, so it is found once as a plain View for the
    // listener and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onViewClicked'");
    target.tvCondition = Utils.castView(view, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    viewCondition = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not toggle the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // tv_search gets only a listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerListActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCondition = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_empty = null;
    target.iv_empty = null;
    target.tv_empty = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    viewCondition.setOnClickListener(null);
    viewCondition = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    super.unbind();
  }
}
