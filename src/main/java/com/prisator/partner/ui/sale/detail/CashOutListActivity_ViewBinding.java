/*
 * Binds the activity's list, refresh layout and empty-state views from the inflated layout after
 * the base class binds its own, then clears them again on unbind.
 */
package com.prisator.partner.ui.sale.detail;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class CashOutListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private CashOutListActivity activity;

  @UiThread
  public CashOutListActivity_ViewBinding(CashOutListActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    // Throws if the id is missing or the view has another type. The field name text is used in
    // that error message.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    activity.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    activity.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    CashOutListActivity activity = this.activity;
    // A second unbind fails here instead of clearing the fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRecyclerView = null;
    activity.mSwipeRefreshLayout = null;
    activity.ll_empty = null;
    activity.iv_empty = null;
    activity.tv_empty = null;

    // The base class's bindings are cleared after this class's own fields.
    super.unbind();
  }
}
