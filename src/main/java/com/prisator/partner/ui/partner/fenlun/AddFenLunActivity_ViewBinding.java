/*
 * Connects AddFenLunActivity's four annotated fields to views from its layout and routes taps on
 * the device-model and package-number fields to onViewClicked; unbind undoes all of it.
 */
package com.prisator.partner.ui.partner.fenlun;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class AddFenLunActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set to null in unbind, so a second unbind finds it null and throws.
   */
  private AddFenLunActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View equipmentModelView;

  private View packageNumberView;

  @UiThread
  public AddFenLunActivity_ViewBinding(final AddFenLunActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_equipment_model, "field 'tvEquipmentModel' and method 'onViewClicked'");
    target.tvEquipmentModel = Utils.castView(view, R.id.tv_equipment_model, "field 'tvEquipmentModel'", TextView.class);
    equipmentModelView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package_number, "field 'tvPackageNumber' and method 'onViewClicked'");
    target.tvPackageNumber = Utils.castView(view, R.id.tv_package_number, "field 'tvPackageNumber'", TextView.class);
    packageNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPackageDetails = Utils.findRequiredViewAsType(source, R.id.tv_package_details, "field 'tvPackageDetails'", TextView.class);
    target.llPackageDetails = Utils.findRequiredViewAsType(source, R.id.ll_package_details, "field 'llPackageDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddFenLunActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEquipmentModel = null;
    target.tvPackageNumber = null;
    target.tvPackageDetails = null;
    target.llPackageDetails = null;

    equipmentModelView.setOnClickListener(null);
    equipmentModelView = null;
    packageNumberView.setOnClickListener(null);
    packageNumberView = null;

    // Parent bindings are released last, after this class's own.
    super.unbind();
  }
}
