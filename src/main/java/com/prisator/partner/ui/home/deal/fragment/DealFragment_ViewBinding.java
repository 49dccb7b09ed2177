/*
 * Binds a DealFragment's text, chart and container fields to views found by id in a source view,
 * and sends clicks on the four containers to the fragment's onViewClicked. The constructor runs on
 * the UI thread and stores the target and the four clickable views, so that unbind can later null
 * the fragment's fields and detach the listeners. unbind works once. A second call finds target
 * null and throws IllegalStateException.
 */
package com.prisator.partner.ui.home.deal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.widget.PieChartView;

public class DealFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private DealFragment target;

  /**
   * The clickable views are kept apart from the fragment's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View selfPosView;
  private View selfMposView;
  private View partnerPosView;
  private View partnerMposView;

  @UiThread
  public DealFragment_ViewBinding(final DealFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text only names the field in that error.
    target.tvPosProfitSelf = Utils.findRequiredViewAsType(source, R.id.tv_pos_profit_self, "field 'tvPosProfitSelf'", TextView.class);
    target.tvMposProfitSelf = Utils.findRequiredViewAsType(source, R.id.tv_mpos_profit_self, "field 'tvMposProfitSelf'", TextView.class);
    target.tvPosDealSelf = Utils.findRequiredViewAsType(source, R.id.tv_pos_deal_self, "field 'tvPosDealSelf'", TextView.class);
    target.tvMposDealSelf = Utils.findRequiredViewAsType(source, R.id.tv_mpos_deal_self, "field 'tvMposDealSelf'", TextView.class);
    target.tvPosProfitPartner = Utils.findRequiredViewAsType(source, R.id.tv_pos_profit_partner, "field 'tvPosProfitPartner'", TextView.class);
    target.tvMposProfitPartner = Utils.findRequiredViewAsType(source, R.id.tv_mpos_profit_partner, "field 'tvMposProfitPartner'", TextView.class);
    target.tvPosDealPartner = Utils.findRequiredViewAsType(source, R.id.tv_pos_deal_partner, "field 'tvPosDealPartner'", TextView.class);
    target.tvMposDealPartner = Utils.findRequiredViewAsType(source, R.id.tv_mpos_deal_partner, "field 'tvMposDealPartner'", TextView.class);
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.pie_chart_view, "field 'pieChartView'", PieChartView.class);
    // One lookup serves both the field and the click listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ll_seft_marketing_pos_container, "field 'llSeftMarketingPosContainer' and method 'onViewClicked'");
    target.llSeftMarketingPosContainer = Utils.castView(view, R.id.ll_seft_marketing_pos_container, "field 'llSeftMarketingPosContainer'", LinearLayout.class);
    selfPosView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four containers share this handler, which has to tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seft_marketing_mpos_container, "field 'llSeftMarketingMposContainer' and method 'onViewClicked'");
    target.llSeftMarketingMposContainer = Utils.castView(view, R.id.ll_seft_marketing_mpos_container, "field 'llSeftMarketingMposContainer'", LinearLayout.class);
    selfMposView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partner_pos_container, "field 'llPartnerPosContainer' and method 'onViewClicked'");
    target.llPartnerPosContainer = Utils.castView(view, R.id.ll_partner_pos_container, "field 'llPartnerPosContainer'", LinearLayout.class);
    partnerPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partner_mpos_container, "field 'llPartnerMposContainer' and method 'onViewClicked'");
    target.llPartnerMposContainer = Utils.castView(view, R.id.ll_partner_mpos_container, "field 'llPartnerMposContainer'", LinearLayout.class);
    partnerMposView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DealFragment target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard above.
    this.target = null;

    target.tvPosProfitSelf = null;
    target.tvMposProfitSelf = null;
    target.tvPosDealSelf = null;
    target.tvMposDealSelf = null;
    target.tvPosProfitPartner = null;
    target.tvMposProfitPartner = null;
    target.tvPosDealPartner = null;
    target.tvMposDealPartner = null;
    target.pieChartView = null;
    target.llSeftMarketingPosContainer = null;
    target.llSeftMarketingMposContainer = null;
    target.llPartnerPosContainer = null;
    target.llPartnerMposContainer = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable.
    selfPosView.setOnClickListener(null);
    selfPosView = null;
    selfMposView.setOnClickListener(null);
    selfMposView = null;
    partnerPosView.setOnClickListener(null);
    partnerPosView = null;
    partnerMposView.setOnClickListener(null);
    partnerMposView = null;
  }
}
