/*
 * Binds the device detail screen's views from a source view hierarchy into fields of a
 * DeviceDetailActivity and sends clicks on the tv_compile and tv_unbound views to the activity's
 * onViewClicked. The constructor first lets the superclass bind its own views, then looks up each
 * required view by resource id and assigns it to the activity. The two clickable views are also
 * kept in this object so that unbind can detach their listeners later. unbind works once: it
 * clears every field the constructor set, removes both listeners and then lets the superclass
 * unbind.
 */
package com.prisator.partner.ui.device.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class DeviceDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Stays set until unbind runs; a null value is how unbind detects a second call.
   */
  private DeviceDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv_compile view; unboundView below
   * plays the same role for tv_unbound.
   */
  private View compileView;

  private View unboundView;

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is absent from source or the view has
    // another type, and the quoted text names the field in that error.
    target.tvEquipmentModel = Utils.findRequiredViewAsType(source, R.id.tv_equipment_model, "field 'tvEquipmentModel'", TextView.class);
    View view;
    // Lookup and cast are split here because the same view is needed both as the typed field and
    // as the owner of the click listener.
    view = Utils.findRequiredView(source, R.id.tv_compile, "field 'tvCompile' and method 'onViewClicked'");
    target.tvCompile = Utils.castView(view, R.id.tv_compile, "field 'tvCompile'", TextView.class);
    compileView = view;
    // The debouncing listener ignores a repeat click that comes before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share this handler, so the activity receives the clicked view and
        // must tell the two sources apart by it.
        target.onViewClicked(v);
      }
    });
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    target.tvRateRules = Utils.findRequiredViewAsType(source, R.id.tv_rate_rules, "field 'tvRateRules'", TextView.class);
    target.tvDebitCardRate = Utils.findRequiredViewAsType(source, R.id.tv_debit_card_rate, "field 'tvDebitCardRate'", TextView.class);
    target.tvDebitCardCaps = Utils.findRequiredViewAsType(source, R.id.tv_debit_card_caps, "field 'tvDebitCardCaps'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvCreditCardRate = Utils.findRequiredViewAsType(source, R.id.tv_credit_card_rate, "field 'tvCreditCardRate'", TextView.class);
    target.tvScanCodeRate = Utils.findRequiredViewAsType(source, R.id.tv_scan_code_rate, "field 'tvScanCodeRate'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.llRateRules = Utils.findRequiredViewAsType(source, R.id.ll_rate_rules, "field 'llRateRules'", LinearLayout.class);
    target.tvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tvDeviceInfo'", TextView.class);
    target.tvBundDate = Utils.findRequiredViewAsType(source, R.id.tv_bund_date, "field 'tvBundDate'", TextView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.tvBusinessNo = Utils.findRequiredViewAsType(source, R.id.tv_business_no, "field 'tvBusinessNo'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvContacte = Utils.findRequiredViewAsType(source, R.id.tv_contacte, "field 'tvContacte'", TextView.class);
    target.llBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'llBusinessInfo'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llRateTitle = Utils.findRequiredViewAsType(source, R.id.ll_rate_title, "field 'llRateTitle'", LinearLayout.class);
    // view1 and view2 are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.tv_unbound, "field 'tvUnbound' and method 'onViewClicked'");
    target.tvUnbound = Utils.castView(view, R.id.tv_unbound, "field 'tvUnbound'", TextView.class);
    unboundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the clearing starts, so a second unbind
    // call throws instead of running again.
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEquipmentModel = null;
    target.tvCompile = null;
    target.tvDeviceNo = null;
    target.tvRateRules = null;
    target.tvDebitCardRate = null;
    target.tvDebitCardCaps = null;
    target.ll1 = null;
    target.tvCreditCardRate = null;
    target.tvScanCodeRate = null;
    target.ll2 = null;
    target.tvServiceCharge = null;
    target.llRateRules = null;
    target.tvDeviceInfo = null;
    target.tvBundDate = null;
    target.tvDeviceState = null;
    target.tvBusinessNo = null;
    target.tvBusinessName = null;
    target.tvContacte = null;
    target.llBusinessInfo = null;
    target.llAll = null;
    target.llRateTitle = null;
    target.view1 = null;
    target.view2 = null;
    target.tvUnbound = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    compileView.setOnClickListener(null);
    compileView = null;
    unboundView.setOnClickListener(null);
    unboundView = null;

    // The superclass unbinds last, after this class has cleared its own bindings.
    super.unbind();
  }
}
