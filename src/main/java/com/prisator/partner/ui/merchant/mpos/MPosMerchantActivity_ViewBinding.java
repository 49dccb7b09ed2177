/*
 * Binds MPosMerchantActivity's views and connects its two filter labels to onViewClicked, then
 * undoes both on unbind. The constructor looks up each required view by id, fails if one is
 * missing or has the wrong type, and stores it in the matching field. The two labels also get a
 * debouncing click listener. Their views are kept here so that unbind can remove those listeners
 * after clearing every field.
 */
package com.prisator.partner.ui.merchant.mpos;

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

public class MPosMerchantActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Null after unbind, which makes a second unbind call throw.
   */
  private MPosMerchantActivity target;

  private View defaultSortView;

  private View directSalesView;

  @UiThread
  public MPosMerchantActivity_ViewBinding(final MPosMerchantActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.merchantNum = Utils.findRequiredViewAsType(source, R.id.merchant_num, "field 'merchantNum'", TextView.class);
    // The view is fetched once, cast for the field, and kept as a plain View so its click listener
    // can be attached now and removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_default_sort, "field 'tvDefaultSort' and method 'onViewClicked'");
    target.tvDefaultSort = Utils.castView(view, R.id.tv_default_sort, "field 'tvDefaultSort'", TextView.class);
    defaultSortView = view;
    // DebouncingOnClickListener drops a further click that arrives before the first is handled, so
    // a double tap on a label does not open and then at once close its popup.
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
    MPosMerchantActivity target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantNum = null;
    target.tvDefaultSort = null;
    target.tvDirectSales = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_empty = null;
    target.iv_empty = null;
    target.tv_empty = null;

    // Removing the listeners stops the label views from keeping a reference back to the activity
    // through the listener objects.
    defaultSortView.setOnClickListener(null);
    defaultSortView = null;
    directSalesView.setOnClickListener(null);
    directSalesView = null;

    super.unbind();
  }
}
