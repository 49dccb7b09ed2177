/*
 * Binds InvoiceActivity's form fields and sends clicks on the date, photo, next and tv_right views
 * to onViewClicked. The superclass binding handles the base title activity's views first. unbind
 * nulls this class's fields and detaches its four listeners, then calls super.unbind, so cleanup
 * runs in reverse of binding. A second unbind throws because target is already null.
 */
package com.prisator.partner.ui.home.invoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class InvoiceActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Kept separate from the superclass's own reference and nulled in unbind to mark these bindings
   * cleared.
   */
  private InvoiceActivity target;

  private View dateView;
  private View photoView;
  private View nextView;
  /**
   * tv_right has no field on the activity. This reference exists only so unbind can remove its
   * listener.
   */
  private View rightView2;

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    // Base title bindings are made before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", RelativeLayout.class);
    target.edtInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.edt_invoice_amount, "field 'edtInvoiceAmount'", EditText.class);
    target.edtInvoiceNumb = Utils.findRequiredViewAsType(source, R.id.edt_invoice_numb, "field 'edtInvoiceNumb'", EditText.class);
    target.edtInvoiceCount = Utils.findRequiredViewAsType(source, R.id.edt_invoice_count, "field 'edtInvoiceCount'", EditText.class);
    target.edtInvoiceAmountTotal = Utils.findRequiredViewAsType(source, R.id.edt_invoice_amount_total, "field 'edtInvoiceAmountTotal'", TextView.class);
    target.edtInvoiceStart = Utils.findRequiredViewAsType(source, R.id.edt_invoice_start, "field 'edtInvoiceStart'", EditText.class);
    target.edtInvoiceEnd = Utils.findRequiredViewAsType(source, R.id.edt_invoice_end, "field 'edtInvoiceEnd'", EditText.class);
    target.edtInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.edt_invoice_company, "field 'edtInvoiceCompany'", EditText.class);
    // The date view is both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.edt_invoice_date, "field 'edtInvoiceDate' and method 'onViewClicked'");
    target.edtInvoiceDate = Utils.castView(view, R.id.edt_invoice_date, "field 'edtInvoiceDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtInvoiceExpress = Utils.findRequiredViewAsType(source, R.id.edt_invoice_express, "field 'edtInvoiceExpress'", EditText.class);
    target.edtInvoiceExpressNumb = Utils.findRequiredViewAsType(source, R.id.edt_invoice_express_numb, "field 'edtInvoiceExpressNumb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is a method-only binding, so only the listener is set and the error text names only the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    rightView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlelayout = null;
    target.edtInvoiceAmount = null;
    target.edtInvoiceNumb = null;
    target.edtInvoiceCount = null;
    target.edtInvoiceAmountTotal = null;
    target.edtInvoiceStart = null;
    target.edtInvoiceEnd = null;
    target.edtInvoiceCompany = null;
    target.edtInvoiceDate = null;
    target.edtInvoiceExpress = null;
    target.edtInvoiceExpressNumb = null;
    target.ivTakePhoto = null;
    target.btnNext = null;

    // Each listener captures the activity, so detaching it releases that reference from the views.
    dateView.setOnClickListener(null);
    dateView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    rightView2.setOnClickListener(null);
    rightView2 = null;

    // Base bindings are released last, reversing the constructor's order.
    super.unbind();
  }
}
