/*
 * Connects PosMerchantActivity to its layout. The constructor looks up each annotated view by id,
 * fails with a message naming the field if a required view is missing, and sends taps on the two
 * header buttons to onViewClicked through a debouncing listener. unbind reverses this: it nulls
 * the activity's view fields and detaches both click listeners. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.prisator.partner.ui.merchant.pos;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class PosMerchantActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PosMerchantActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View defaultSortView;

  private View directSalesView;

  @UiThread
  public PosMerchantActivity_ViewBinding(final PosMerchantActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.merchantNum = Utils.findRequiredViewAsType(source, R.id.merchant_num, "field 'merchantNum'", TextView.class);
    // Found once and used both as the tvDefaultSort field and as the click source, which is why
    // the description names a field and a method.
    view = Utils.findRequiredView(source, R.id.tv_default_sort, "field 'tvDefaultSort' and method 'onViewClicked'");
    target.tvDefaultSort = Utils.castView(view, R.id.tv_default_sort, "field 'tvDefaultSort'", TextView.class);
    defaultSortView = view;
    // The debouncing listener drops taps that arrive too close together, which keeps rapid taps
    // from toggling the popup state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_direct_sales, "field 'tvDirectSales' and method 'onViewClicked'");
    target.tvDirectSales = Utils.castView(view, R.id.tv_direct_sales, "field 'tvDirectSales'", TextView.class);
    directSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);

  }

  @Override
  public void unbind() {
    PosMerchantActivity target = this.target;
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");

    // target is cleared first, so a second unbind call throws IllegalStateException instead of
    // running again.
    this.target = null;
    target.merchantNum = null;
    target.tvDefaultSort = null;
    target.tvDirectSales = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_empty = null;
    target.iv_empty = null;
    target.tv_empty = null;

    defaultSortView.setOnClickListener(null);
    defaultSortView = null;
    directSalesView.setOnClickListener(null);
    directSalesView = null;

    super.unbind();
  }
}
