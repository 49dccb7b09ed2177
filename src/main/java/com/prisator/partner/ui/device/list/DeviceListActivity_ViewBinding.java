/*
 * Looks up each view DeviceListActivity declares with @BindView and casts it to the field's type,
 * then sends clicks on the sort and section headers to onViewClicked through debouncing listeners.
 * unbind has to run once: it nulls every bound field, detaches both click listeners and then
 * clears the base class bindings, and a second call throws IllegalStateException.
 */
package com.prisator.partner.ui.device.list;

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

public class DeviceListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held until unbind, where setting it to null marks the bindings as cleared.
   */
  private DeviceListActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View defaultSortView;

  private View deviceSectionView;

  /**
   * Each lookup throws when its id is missing from the layout, with the quoted text naming the
   * field and method in the message.
   */
  @UiThread
  public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_default_sort, "field 'tvDefaultSort' and method 'onViewClicked'");
    target.tvDefaultSort = Utils.castView(view, R.id.tv_default_sort, "field 'tvDefaultSort'", TextView.class);
    defaultSortView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap opens the popup or search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_section, "field 'tvDeviceSection' and method 'onViewClicked'");
    target.tvDeviceSection = Utils.castView(view, R.id.tv_device_section, "field 'tvDeviceSection'", TextView.class);
    deviceSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.merchantNum = Utils.findRequiredViewAsType(source, R.id.merchant_num, "field 'merchantNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDefaultSort = null;
    target.tvDeviceSection = null;
    target.llSelect = null;
    target.merchantNum = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmpty = null;

    defaultSortView.setOnClickListener(null);
    defaultSortView = null;
    deviceSectionView.setOnClickListener(null);
    deviceSectionView = null;

    // The base class bindings are cleared last, after this class's own.
    super.unbind();
  }
}
