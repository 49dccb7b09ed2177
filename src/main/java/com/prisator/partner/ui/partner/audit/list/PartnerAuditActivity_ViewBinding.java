/*
 * Binds PartnerAuditActivity's two tab labels and routes clicks on either one to onViewClicked, in
 * addition to the views bound by the base title binding. The views are kept so that unbind can
 * detach their listeners, clear the fields and then call the base unbind.
 */
package com.prisator.partner.ui.partner.audit.list;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class PartnerAuditActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PartnerAuditActivity activity;

  private View pendingView;

  private View finishedView;

  @UiThread
  public PartnerAuditActivity_ViewBinding(final PartnerAuditActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pending, "field 'tvPending' and method 'onViewClicked'");
    activity.tvPending = Utils.castView(view, R.id.tv_pending, "field 'tvPending'", TextView.class);
    pendingView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one tap switches tabs only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finished, "field 'tvFinished' and method 'onViewClicked'");
    activity.tvFinished = Utils.castView(view, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    finishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerAuditActivity target = this.activity;
    // A second unbind throws, because the first one clears the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tvPending = null;
    target.tvFinished = null;

    pendingView.setOnClickListener(null);
    pendingView = null;
    finishedView.setOnClickListener(null);
    finishedView = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
