/*
 * Binds eight TextView fields of InvoiceJumpActivity and three clickable views to a view
 * hierarchy, in the form that ButterKnife's generated bindings take. The constructor looks up each
 * view by resource ID in the source view and stores it in the activity's fields. It also keeps the
 * three clickable views here, so that unbind can detach their listeners. All three clicks go to
 * the same target.onViewClicked, which tells them apart by the clicked view. unbind undoes the
 * constructor and may be called only once.
 */
package com.prisator.partner.ui.home.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class InvoiceJumpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private InvoiceJumpActivity target;

  private View backView;

  private View submitRecordView;

  private View submitInvoiceView;

  @UiThread
  public InvoiceJumpActivity_ViewBinding(final InvoiceJumpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent from source or the view is not a TextView;
    // the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTaxpayerRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_registration_number, "field 'tvTaxpayerRegistrationNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressDesc = Utils.findRequiredViewAsType(source, R.id.tv_address_desc, "field 'tvAddressDesc'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvOpeningBank = Utils.findRequiredViewAsType(source, R.id.tv_opening_bank, "field 'tvOpeningBank'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_record, "method 'onViewClicked'");
    submitRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_invoice, "method 'onViewClicked'");
    submitInvoiceView = view;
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
    InvoiceJumpActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail at once instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvCompanyName = null;
    target.tvTaxpayerRegistrationNumber = null;
    target.tvAddress = null;
    target.tvAddressDesc = null;
    target.tvTel = null;
    target.tvOpeningBank = null;
    target.tvAccount = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    submitRecordView.setOnClickListener(null);
    submitRecordView = null;
    submitInvoiceView.setOnClickListener(null);
    submitInvoiceView = null;
  }
}
