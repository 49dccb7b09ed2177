/*
 * Connects MineOrderActivity's tab TextViews and their LinearLayout wrappers to its fields, sends
 * clicks on the wrappers to onViewClicked and undoes all of this in unbind. Only the wrappers get
 * listeners, so only their references are kept for later removal.
 */
package com.prisator.partner.ui.workorder.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class MineOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MineOrderActivity target;

  private View pendingView;

  private View finishedView;

  @UiThread
  public MineOrderActivity_ViewBinding(final MineOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The text views are looked up and cast in one step because they need no listener; a missing
    // id or a wrong type fails at bind time with this description.
    target.tvPending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tvPending'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pending, "field 'llPending' and method 'onViewClicked'");
    target.llPending = Utils.castView(view, R.id.ll_pending, "field 'llPending'", LinearLayout.class);
    pendingView = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted
    // re-enable, so a quick double tap on a tab is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_finished, "field 'llFinished' and method 'onViewClicked'");
    target.llFinished = Utils.castView(view, R.id.ll_finished, "field 'llFinished'", LinearLayout.class);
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
    MineOrderActivity target = this.target;
    // Calling unbind twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPending = null;
    target.llPending = null;
    target.tvFinished = null;
    target.llFinished = null;

    // Removing the listeners drops the handlers that capture the activity, so the wrapper views no
    // longer keep it reachable.
    pendingView.setOnClickListener(null);
    pendingView = null;
    finishedView.setOnClickListener(null);
    finishedView = null;

    super.unbind();
  }
}
