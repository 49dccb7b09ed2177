/*
 * Butter Knife binding for AddMachineActivity. The constructor finds each annotated view in the
 * inflated layout, stores it in the activity's field and routes the six clickable views to
 * onViewClicked through debounced listeners. unbind undoes all of this and may run only once,
 * since it clears target and throws on a second call.
 */
package com.prisator.partner.ui.neworder.add_machine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class AddMachineActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held until unbind; its null value afterwards is what marks the binding as already cleared.
   */
  private AddMachineActivity target;

  /**
   * Click views are kept so unbind can detach their listeners. tv_add has no field on the
   * activity, so tvAddView is its only reference here.
   */
  private View tvDeviceSourceView;
  private View tvServiceChargeView;
  private View tvAreaInView;
  private View tvDeviceNoView;
  private View tvAreaDescView;
  private View tvAddView;

  @UiThread
  public AddMachineActivity_ViewBinding(AddMachineActivity target, View source) {
    // The base class binds the shared title views before this screen's own views.
    super(target, source);

    this.target = target;

    View view;
    // A layout without this id makes findRequiredView throw with the given description, so the
    // failure shows at bind time; castView also checks the view type.
    view = Utils.findRequiredView(source, R.id.tv_device_source, "field 'tvDeviceSource' and method 'onViewClicked'");
    target.tvDeviceSource = Utils.castView(view, R.id.tv_device_source, "field 'tvDeviceSource'", TextView.class);
    tvDeviceSourceView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous click's
    // re-enable step has run, so a double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.llDeviceSource = Utils.findRequiredViewAsType(source, R.id.ll_device_source, "field 'llDeviceSource'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_service_charge_setting, "field 'tvServiceChargeSetting' and method 'onViewClicked'");
    target.tvServiceChargeSetting = Utils.castView(view, R.id.tv_service_charge_setting, "field 'tvServiceChargeSetting'", TextView.class);
    tvServiceChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llServiceChargeSetting = Utils.findRequiredViewAsType(source, R.id.ll_service_charge_setting, "field 'llServiceChargeSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_area_in, "field 'tvAreaIn' and method 'onViewClicked'");
    target.tvAreaIn = Utils.castView(view, R.id.tv_area_in, "field 'tvAreaIn'", TextView.class);
    tvAreaInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edDetailedAddress = Utils.findRequiredViewAsType(source, R.id.ed_detailed_address, "field 'edDetailedAddress'", EditText.class);
    target.edPrintName = Utils.findRequiredViewAsType(source, R.id.ed_print_name, "field 'edPrintName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_device_no, "field 'tvDeviceNo' and method 'onViewClicked'");
    target.tvDeviceNo = Utils.castView(view, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    tvDeviceNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    target.ll_area_desc = Utils.findRequiredViewAsType(source, R.id.ll_area_desc, "field 'll_area_desc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_area_desc, "field 'tvAreaDesc' and method 'onViewClicked'");
    target.tvAreaDesc = Utils.castView(view, R.id.tv_area_desc, "field 'tvAreaDesc'", TextView.class);
    tvAreaDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound only for its click handler, which sends the add request.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddMachineActivity target = this.target;
    // A second unbind throws rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind; any later access
    // sees null.
    target.tvDeviceSource = null;
    target.llDeviceSource = null;
    target.tvServiceChargeSetting = null;
    target.llServiceChargeSetting = null;
    target.tvAreaIn = null;
    target.edDetailedAddress = null;
    target.edPrintName = null;
    target.tvDeviceNo = null;
    target.edRemark = null;
    target.ll_area_desc = null;
    target.tvAreaDesc = null;

    // Detaching listeners stops the views from calling onViewClicked on an unbound activity.
    tvDeviceSourceView.setOnClickListener(null);
    tvDeviceSourceView = null;
    tvServiceChargeView.setOnClickListener(null);
    tvServiceChargeView = null;
    tvAreaInView.setOnClickListener(null);
    tvAreaInView = null;
    tvDeviceNoView.setOnClickListener(null);
    tvDeviceNoView = null;
    tvAreaDescView.setOnClickListener(null);
    tvAreaDescView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    // The base title bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
