/*
 * Binds the fragment's views from the inflated layout and wires five clickable views to
 * onViewClicked; unbind undoes both. Each required view is looked up by id and cast to its field's
 * type, throwing with the given description if the view is missing or has the wrong type.
 * References to the clickable views are kept only so their listeners can be removed later.
 */
package com.prisator.partner.ui.neworder.fragment.l_merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class MerchantsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private MerchantsFragment target;

  private View tvIndustryView;

  private View tvInstalledInView;

  private View ivHouseView;

  private View ivCashRegisterView;

  private View tvNextView;

  @UiThread
  public MerchantsFragment_ViewBinding(final MerchantsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    tvIndustryView = view;
    // The debouncing listener drops clicks that arrive before the previous click's re-enable has
    // run on the main thread, so a quick double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_company_name, "field 'edCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_installed_in, "field 'tvInstalledIn' and method 'onViewClicked'");
    target.tvInstalledIn = Utils.castView(view, R.id.tv_installed_in, "field 'tvInstalledIn'", TextView.class);
    tvInstalledInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edDetailedAddress = Utils.findRequiredViewAsType(source, R.id.ed_detailed_address, "field 'edDetailedAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_house, "field 'ivHouse' and method 'onViewClicked'");
    target.ivHouse = Utils.castView(view, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    ivHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cash_register, "field 'ivCashRegister' and method 'onViewClicked'");
    target.ivCashRegister = Utils.castView(view, R.id.iv_cash_register, "field 'ivCashRegister'", ImageView.class);
    ivCashRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAuditFail = Utils.findRequiredViewAsType(source, R.id.tv_audit_fail, "field 'tvAuditFail'", TextView.class);
    target.llAuditFail = Utils.findRequiredViewAsType(source, R.id.ll_audit_fail, "field 'llAuditFail'", LinearLayout.class);
    // tv_next has no field in the fragment; only its listener is bound, and the view is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    MerchantsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndustry = null;
    target.edCompanyName = null;
    target.tvInstalledIn = null;
    target.edDetailedAddress = null;
    target.ivHouse = null;
    target.ivCashRegister = null;
    target.tvAuditFail = null;
    target.llAuditFail = null;

    // Each listener captures target, so removing them drops the views' references to the fragment.
    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
    tvInstalledInView.setOnClickListener(null);
    tvInstalledInView = null;
    ivHouseView.setOnClickListener(null);
    ivHouseView = null;
    ivCashRegisterView.setOnClickListener(null);
    ivCashRegisterView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
