/*
 * Extends the base title activity's binding with the record screen's list, refresh layout, date
 * label and empty-state views, plus a click route from tv_right to onViewClicked. The superclass
 * binds its own fields first. unbind clears this class's fields before handing over to the
 * superclass, the reverse of construction.
 */
package com.prisator.partner.ui.home.invoice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceRecordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private InvoiceRecordActivity target;

  private View rightView;

  @UiThread
  public InvoiceRecordActivity_ViewBinding(final InvoiceRecordActivity target, View source) {
    super(target, source);

    // Kept apart from the superclass's reference so that this class can detect its own second
    // unbind.
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // Throws if tv_right is missing from the layout, as the other required lookups do.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tv_select_date = null;
    target.ll_empty = null;
    target.tv_empty = null;

    rightView.setOnClickListener(null);
    rightView = null;

    // Called last, so the base bindings are released only after this subclass has finished with
    // the target.
    super.unbind();
  }
}
