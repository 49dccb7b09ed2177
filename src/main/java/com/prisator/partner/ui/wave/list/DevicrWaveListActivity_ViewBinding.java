/*
 * Attaches DevicrWaveListActivity's views to its fields, sends clicks on the three action views to
 * onViewClicked, and undoes all of this in unbind. The constructor needs the inflated layout as
 * source, and every lookup is required, so a missing id fails during binding instead of leaving a
 * null field. The clickable views are also kept in fields of this class, so unbind can detach
 * their listeners after it has cleared the activity's fields.
 */
package com.prisator.partner.ui.wave.list;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class DevicrWaveListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already gone.
   */
  private DevicrWaveListActivity target;

  private View selectAllView;

  private View callReturnView;

  private View allocatedView;

  @UiThread
  public DevicrWaveListActivity_ViewBinding(final DevicrWaveListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    // A debounced listener that passes the clicked view on, so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call_return, "field 'tvCallReturn' and method 'onViewClicked'");
    target.tvCallReturn = Utils.castView(view, R.id.tv_call_return, "field 'tvCallReturn'", TextView.class);
    callReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allocated, "field 'tvAllocated' and method 'onViewClicked'");
    target.tvAllocated = Utils.castView(view, R.id.tv_allocated, "field 'tvAllocated'", TextView.class);
    allocatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevicrWaveListActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvSelectAll = null;
    target.tvSelected = null;
    target.tvCallReturn = null;
    target.tvAllocated = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
    callReturnView.setOnClickListener(null);
    callReturnView = null;
    allocatedView.setOnClickListener(null);
    allocatedView = null;

    // The parent binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
