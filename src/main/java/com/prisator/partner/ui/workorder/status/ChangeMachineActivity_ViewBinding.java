/*
 * Looks up ChangeMachineActivity's list, refresh layout and home icon by id, stores them in its
 * fields, and nulls those fields on unbind. The superclass constructor runs first and super.unbind
 * runs last, so the base title bindings wrap these.
 */
package com.prisator.partner.ui.workorder.status;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class ChangeMachineActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ChangeMachineActivity target;

  @UiThread
  public ChangeMachineActivity_ViewBinding(ChangeMachineActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.imHome = Utils.findRequiredViewAsType(source, R.id.im_home, "field 'imHome'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeMachineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.imHome = null;

    super.unbind();
  }
}
