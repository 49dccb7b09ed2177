/*
 * Connects StaffListActivity's annotated fields to views in its layout and routes clicks on the
 * condition and search labels to onViewClicked. The constructor looks up each required view by id
 * and casts it. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears every field and listener, then lets the base binding clear its own. Clicks go through
 * DebouncingOnClickListener, which drops a click that arrives right after another.
 */
package com.prisator.partner.ui.staff.list;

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

public class StaffListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private StaffListActivity target;

  private View conditionView;

  private View searchView;

  @UiThread
  public StaffListActivity_ViewBinding(final StaffListActivity target, View source) {
    // The base binding handles the views declared for BaseTitleActivity first.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the field and method in the error raised when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onViewClicked'");
    target.tvCondition = Utils.castView(view, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    conditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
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
  }

  @Override
  public void unbind() {
    StaffListActivity target = this.target;
    // A second unbind fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCondition = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_empty = null;
    target.iv_empty = null;
    target.tv_empty = null;

    // Removing the listeners stops these views from calling back into the activity.
    conditionView.setOnClickListener(null);
    conditionView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
