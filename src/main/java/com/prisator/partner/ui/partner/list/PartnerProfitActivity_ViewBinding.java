/*
 * Binds the four views the activity reads by id after the base class binds its own, and clears
 * them on unbind. findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.prisator.partner.ui.partner.list;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class PartnerProfitActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PartnerProfitActivity target;

  @UiThread
  public PartnerProfitActivity_ViewBinding(PartnerProfitActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'tv_date'", TextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'tv_profit'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerProfitActivity target = this.target;
    // A second unbind throws, since target is nulled by the first; the base bindings are released
    // only after this class's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tv_date = null;
    target.tv_profit = null;

    super.unbind();
  }
}
