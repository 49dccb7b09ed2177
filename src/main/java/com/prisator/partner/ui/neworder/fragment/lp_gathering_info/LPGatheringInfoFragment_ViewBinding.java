/*
 * Looks up the fragment's views by id into its fields and sends clicks on five views to
 * onViewClicked through debouncing listeners. unbind nulls those fields and removes the listeners,
 * and it may run only once.
 */
package com.prisator.partner.ui.neworder.fragment.lp_gathering_info;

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
 * Keeps the target and the five clickable views, so that unbind can detach their listeners later.
 */
public class LPGatheringInfoFragment_ViewBinding implements Unbinder {
  private LPGatheringInfoFragment target;

  private View viewAccountType;

  private View viewInstalledIn;

  private View viewBusinessLicense;

  private View viewSalesman;

  private View viewSubmit;

  @UiThread
  public LPGatheringInfoFragment_ViewBinding(final LPGatheringInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_account_type, "field 'tvAccountType' and method 'onViewClicked'");
    target.tvAccountType = Utils.castView(view, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    viewAccountType = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, which keeps one tap from starting a picker or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are only looked up and cast to their field types.
    target.edCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_company_name, "field 'edCompanyName'", TextView.class);
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_installed_in, "field 'tvInstalledIn' and method 'onViewClicked'");
    target.tvInstalledIn = Utils.castView(view, R.id.tv_installed_in, "field 'tvInstalledIn'", TextView.class);
    viewInstalledIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_phone_number, "field 'edPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    viewBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tvBusinessLicense'", TextView.class);
    target.llBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ll_business_license, "field 'llBusinessLicense'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_salesman, "field 'tvSalesman' and method 'onViewClicked'");
    target.tvSalesman = Utils.castView(view, R.id.tv_salesman, "field 'tvSalesman'", TextView.class);
    viewSalesman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvAuditFail = Utils.findRequiredViewAsType(source, R.id.tv_audit_fail, "field 'tvAuditFail'", TextView.class);
    target.llAuditFail = Utils.findRequiredViewAsType(source, R.id.ll_audit_fail, "field 'llAuditFail'", LinearLayout.class);
    // Submit is bound only for its click, and it has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    LPGatheringInfoFragment target = this.target;
    // A second call fails, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after unbinding.
    target.tvAccountType = null;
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

    // Each click listener is removed before its view reference is dropped.
    viewAccountType.setOnClickListener(null);
    viewAccountType = null;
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
