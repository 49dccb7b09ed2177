/*
 * Connects a CompanyInfoFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and routes clicks from six views to the fragment's single
 * onViewClicked handler. The views that carry listeners are also kept here so unbind can detach
 * them. Construction must come before unbind, and unbind may run only once, after which the
 * fragment's view fields are null.
 */
package com.prisator.partner.ui.neworder.fragment.lp_company_info;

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

public class CompanyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private CompanyInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment itself holds the typed view in
   * tvIndustry.
   */
  private View industryView;

  private View installedInView;

  private View businessLicenseView;

  private View houseView;

  private View cashRegisterView;

  private View nextView;

  @UiThread
  public CompanyInfoFragment_ViewBinding(final CompanyInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails here
    // rather than as a later null pointer; the description string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    industryView = view;
    // DebouncingOnClickListener drops further clicks, on any bound view, until the main thread has
    // run the re-enable it posts, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself in, so onViewClicked must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.edCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_company_name, "field 'edCompanyName'", EditText.class);
    target.edBusinessLicenseRegNum = Utils.findRequiredViewAsType(source, R.id.ed_business_license_reg_num, "field 'edBusinessLicenseRegNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_installed_in, "field 'tvInstalledIn' and method 'onViewClicked'");
    target.tvInstalledIn = Utils.castView(view, R.id.tv_installed_in, "field 'tvInstalledIn'", TextView.class);
    installedInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edDetailedAddress = Utils.findRequiredViewAsType(source, R.id.ed_detailed_address, "field 'edDetailedAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    businessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ll_business_license, "field 'llBusinessLicense'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_house, "field 'ivHouse' and method 'onViewClicked'");
    target.ivHouse = Utils.castView(view, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    houseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cash_register, "field 'ivCashRegister' and method 'onViewClicked'");
    target.ivCashRegister = Utils.castView(view, R.id.iv_cash_register, "field 'ivCashRegister'", ImageView.class);
    cashRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuditFail = Utils.findRequiredViewAsType(source, R.id.tv_audit_fail, "field 'tvAuditFail'", TextView.class);
    target.llAuditFail = Utils.findRequiredViewAsType(source, R.id.ll_audit_fail, "field 'llAuditFail'", LinearLayout.class);
    // The next button has no field on the fragment; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextView = view;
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
    // The local copy lets the field be nulled while the fragment reference stays usable below.
    CompanyInfoFragment target = this.target;
    // A second unbind reaches this with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndustry = null;
    target.edCompanyName = null;
    target.edBusinessLicenseRegNum = null;
    target.tvInstalledIn = null;
    target.edDetailedAddress = null;
    target.ivBusinessLicense = null;
    target.llBusinessLicense = null;
    target.ivHouse = null;
    target.ivCashRegister = null;
    target.tvAuditFail = null;
    target.llAuditFail = null;

    // Listeners are removed so the views stop holding a reference to this binding and, through it,
    // the fragment.
    industryView.setOnClickListener(null);
    industryView = null;
    installedInView.setOnClickListener(null);
    installedInView = null;
    businessLicenseView.setOnClickListener(null);
    businessLicenseView = null;
    houseView.setOnClickListener(null);
    houseView = null;
    cashRegisterView.setOnClickListener(null);
    cashRegisterView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
