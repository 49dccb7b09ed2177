/*
 * Connects DealProfitDetailActivity's four view fields to views in the inflated layout and clears
 * them again on unbind, while the base binding handles the inherited fields.
 */
package com.prisator.partner.ui.home.deal.detail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DealProfitDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private DealProfitDetailActivity target;

  @UiThread
  public DealProfitDetailActivity_ViewBinding(DealProfitDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup is required: Butter Knife's findRequiredViewAsType throws if the id is absent
    // from the layout, naming the field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    DealProfitDetailActivity target = this.target;
    // A second unbind is rejected rather than ignored, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.ll_empty = null;
    target.tv_empty = null;

    // This class's fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
