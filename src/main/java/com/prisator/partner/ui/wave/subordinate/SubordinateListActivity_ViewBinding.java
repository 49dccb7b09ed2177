/*
 * Binds the five views of the partner-list screen into the activity's fields and clears them on
 * unbind. The base title activity's binding handles the rest.
 */
package com.prisator.partner.ui.wave.subordinate;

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

public class SubordinateListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SubordinateListActivity target;

  @UiThread
  public SubordinateListActivity_ViewBinding(SubordinateListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing or has another type, and the exception message
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubordinateListActivity target = this.target;
    // target is set to null first, so a second unbind throws instead of running twice. This class
    // clears its own fields before the base class clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmpty = null;

    super.unbind();
  }
}
