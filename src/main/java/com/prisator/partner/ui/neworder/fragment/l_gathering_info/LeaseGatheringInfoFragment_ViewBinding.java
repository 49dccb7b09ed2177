/*
 * Connects the fragment's fields to the views in its inflated layout and routes clicks on four
 * views to onViewClicked. The constructor looks up each id in source, and a missing view or a
 * wrong type fails with the quoted field description. It keeps the clickable views so unbind can
 * detach their listeners after the fragment's fields are nulled. unbind clears every field and
 * listener and can run only once.
 */
package com.prisator.partner.ui.neworder.fragment.l_gathering_info;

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

/**
 * 租赁 - 收款信息
 */
public class LeaseGatheringInfoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null then marks the bindings as cleared.
   */
  private LeaseGatheringInfoFragment target;

  /**
   * These references are needed because unbind nulls the fragment's fields before removing
   * listeners, and the submit button has no field at all.
   */
  private View viewInstalledIn;
  private View viewBusinessLicense;
  private View viewSalesman;
  private View viewSubmit;

  /**
   * Must run on the UI thread, after the layout in source has been inflated.
   */
  @UiThread
  public LeaseGatheringInfoFragment_ViewBinding(final LeaseGatheringInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.edCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_company_name, "field 'edCompanyName'", TextView.class);
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", EditText.class);
    // A single lookup serves both the field and the click target, and the description names both
    // for the failure message.
    view = Utils.findRequiredView(source, R.id.tv_installed_in, "field 'tvInstalledIn' and method 'onViewClicked'");
    target.tvInstalledIn = Utils.castView(view, R.id.tv_installed_in, "field 'tvInstalledIn'", TextView.class);
    viewInstalledIn = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_phone_number, "field 'edPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    viewBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tvBusinessLicense'", TextView.class);
    target.llBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ll_business_license, "field 'llBusinessLicense'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_salesman, "field 'tvSalesman' and method 'onViewClicked'");
    target.tvSalesman = Utils.castView(view, R.id.tv_salesman, "field 'tvSalesman'", TextView.class);
    viewSalesman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvAuditFail = Utils.findRequiredViewAsType(source, R.id.tv_audit_fail, "field 'tvAuditFail'", TextView.class);
    target.llAuditFail = Utils.findRequiredViewAsType(source, R.id.ll_audit_fail, "field 'llAuditFail'", LinearLayout.class);
    // The submit button is bound only for its click handler; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaseGatheringInfoFragment target = this.target;
    // A second unbind call throws instead of clearing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edCompanyName = null;
    target.edAccount = null;
    target.tvInstalledIn = null;
    target.edPhoneNumber = null;
    target.ivBusinessLicense = null;
    target.tvBusinessLicense = null;
    target.llBusinessLicense = null;
    target.tvSalesman = null;
    target.tvCompanyName = null;
    target.tvAccount = null;
    target.tvAuditFail = null;
    target.llAuditFail = null;

    // Detaching the listeners releases the anonymous listeners, which still hold the fragment
    // through the final target parameter.
    viewInstalledIn.setOnClickListener(null);
    viewInstalledIn = null;
    viewBusinessLicense.setOnClickListener(null);
    viewBusinessLicense = null;
    viewSalesman.setOnClickListener(null);
    viewSalesman = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
