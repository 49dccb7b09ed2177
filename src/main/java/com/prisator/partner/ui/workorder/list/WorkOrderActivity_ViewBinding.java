/*
 * Connects WorkOrderActivity's two tab TextViews to its fields, routes their clicks to
 * onViewClicked and undoes all of this in unbind. It keeps references to the clickable views so
 * that their listeners can be removed later.
 */
package com.prisator.partner.ui.workorder.list;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class WorkOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private WorkOrderActivity target;

  private View pendingView;

  private View finishedView;

  @UiThread
  public WorkOrderActivity_ViewBinding(final WorkOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a renamed view
    // shows up at bind time.
    view = Utils.findRequiredView(source, R.id.tv_pending, "field 'tvPending' and method 'onViewClicked'");
    target.tvPending = Utils.castView(view, R.id.tv_pending, "field 'tvPending'", TextView.class);
    pendingView = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted
    // re-enable, so a double tap cannot switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finished, "field 'tvFinished' and method 'onViewClicked'");
    target.tvFinished = Utils.castView(view, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    finishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkOrderActivity target = this.target;
    // A second unbind throws instead of touching already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPending = null;
    target.tvFinished = null;

    // Removing the listeners drops the anonymous handlers that capture the activity, so the views
    // no longer keep it reachable.
    pendingView.setOnClickListener(null);
    pendingView = null;
    finishedView.setOnClickListener(null);
    finishedView = null;

    super.unbind();
  }
}
