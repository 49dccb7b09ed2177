/*
 * Binds a TeamFragment's view fields to widgets in its layout and sends clicks on twenty-two
 * widgets to the fragment's single onViewClicked handler. The constructor looks up each widget by
 * resource id and casts it to TextView or LinearLayout. It keeps every clickable widget in a
 * private field so that unbind can later detach its listener. unbind may run only once: it clears
 * the target reference first, nulls every bound fragment field, then removes each listener and
 * drops the kept views.
 */
package com.prisator.partner.ui.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class TeamFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. The constructor sets it and unbind nulls it, and a null value is
   * how unbind detects that it was already called.
   */
  private TeamFragment target;

  /**
   * These fields hold the clickable widgets only so unbind can reach them. Of the twenty-two, only
   * ll_staff is also stored on the fragment; the rest exist here alone.
   */
  private View viewLlStaff;

  private View viewIvAdd;

  private View viewIvAdd2;

  private View viewLlPartnerLeft;

  private View viewLlPartnerLeft2;

  private View viewLlPartnerRight;

  private View viewLlPartnerRight2;

  private View viewIvJinjian;

  private View viewIvJinjian2;

  private View viewLlCommercialTenantLeft;

  private View viewLlCommercialTenantLeft2;

  private View viewLlCommercialTenantRight;

  private View viewLlCommercialTenantRight2;

  private View viewIvPurchase;

  private View viewLlEquipmentLeft;

  private View viewLlEquipmentRight;

  private View viewIvStaffAdd;

  private View viewIvStaffNext;

  private View viewLlAllocationWorkOrder;

  private View viewLlAllocationWorkOrder2;

  private View viewLlUnfinishedWorkOrder;

  private View viewLlUnfinishedWorkOrder2;

  /**
   * Must be called on the UI thread with source as the fragment's inflated root. Every lookup is
   * required, so one missing id in source aborts binding. Because of that, all these ids must
   * exist in whichever layout the fragment inflates.
   */
  @UiThread
  public TeamFragment_ViewBinding(final TeamFragment target, View source) {
    this.target = target;

    // Reused for each clickable widget: it holds the widget just found until that widget is stored
    // in its kept field and given a listener.
    View view;
    // The quoted string only describes the field in the error raised when the id is absent or the
    // widget is not of the requested type. Each lookup reads a separate id, so their order carries
    // no meaning.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tv_partner, "field 'tvPartner'", TextView.class);
    target.tvNewAddNum = Utils.findRequiredViewAsType(source, R.id.tv_new_add_num, "field 'tvNewAddNum'", TextView.class);
    target.tvNewAddNum2 = Utils.findRequiredViewAsType(source, R.id.tv_new_add_num2, "field 'tvNewAddNum2'", TextView.class);
    target.tvStayAuditNum = Utils.findRequiredViewAsType(source, R.id.tv_stay_audit_num, "field 'tvStayAuditNum'", TextView.class);
    target.tvStayAuditNum2 = Utils.findRequiredViewAsType(source, R.id.tv_stay_audit_num2, "field 'tvStayAuditNum2'", TextView.class);
    target.tvCommercialTenant = Utils.findRequiredViewAsType(source, R.id.tv_commercial_tenant, "field 'tvCommercialTenant'", TextView.class);
    target.tvPosNum = Utils.findRequiredViewAsType(source, R.id.tv_pos_num, "field 'tvPosNum'", TextView.class);
    target.tvPosNum2 = Utils.findRequiredViewAsType(source, R.id.tv_pos_num2, "field 'tvPosNum2'", TextView.class);
    target.tvMposNum = Utils.findRequiredViewAsType(source, R.id.tv_mpos_num, "field 'tvMposNum'", TextView.class);
    target.tvMposNum2 = Utils.findRequiredViewAsType(source, R.id.tv_mpos_num2, "field 'tvMposNum2'", TextView.class);
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    target.tvEqPosNum = Utils.findRequiredViewAsType(source, R.id.tv_eq_pos_num, "field 'tvEqPosNum'", TextView.class);
    target.tvEqMposNum = Utils.findRequiredViewAsType(source, R.id.tv_eq_mpos_num, "field 'tvEqMposNum'", TextView.class);
    target.tdStaff = Utils.findRequiredViewAsType(source, R.id.td_staff, "field 'tdStaff'", TextView.class);
    target.tvStaffName1 = Utils.findRequiredViewAsType(source, R.id.tv_staff_name1, "field 'tvStaffName1'", TextView.class);
    // ll_staff is both a fragment field and a click target. So it is looked up untyped, cast to
    // LinearLayout for the fragment, and also kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.ll_staff, "field 'llStaff' and method 'onViewClicked'");
    target.llStaff = Utils.castView(view, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
    viewLlStaff = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once. The handler gets the clicked view and must tell widgets apart by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter captured by the anonymous class, not the field.
        // The listener would keep calling the fragment after unbind nulls this.target, which is
        // why unbind also removes each listener.
        target.onViewClicked(v);
      }
    });
    target.tdWorkOrder = Utils.findRequiredViewAsType(source, R.id.td_work_order, "field 'tdWorkOrder'", TextView.class);
    target.tdWorkOrder2 = Utils.findRequiredViewAsType(source, R.id.td_work_order2, "field 'tdWorkOrder2'", TextView.class);
    target.tvAllocationWorkOrder = Utils.findRequiredViewAsType(source, R.id.tv_allocation_work_order, "field 'tvAllocationWorkOrder'", TextView.class);
    target.tvAllocationWorkOrder2 = Utils.findRequiredViewAsType(source, R.id.tv_allocation_work_order2, "field 'tvAllocationWorkOrder2'", TextView.class);
    target.tvUnfinishedWorkOrder = Utils.findRequiredViewAsType(source, R.id.tv_unfinished_work_order, "field 'tvUnfinishedWorkOrder'", TextView.class);
    target.tvUnfinishedWorkOrder2 = Utils.findRequiredViewAsType(source, R.id.tv_unfinished_work_order2, "field 'tvUnfinishedWorkOrder2'", TextView.class);
    // These containers are bound for the fragment to show or hide; none of them gets a listener
    // here.
    target.llMachine = Utils.findRequiredViewAsType(source, R.id.ll_machine, "field 'llMachine'", LinearLayout.class);
    target.llEmployee = Utils.findRequiredViewAsType(source, R.id.ll_employee, "field 'llEmployee'", LinearLayout.class);
    target.llPartner = Utils.findRequiredViewAsType(source, R.id.ll_partner, "field 'llPartner'", LinearLayout.class);
    target.llMerchant = Utils.findRequiredViewAsType(source, R.id.ll_merchant, "field 'llMerchant'", LinearLayout.class);
    target.llWorkOrder = Utils.findRequiredViewAsType(source, R.id.ll_work_order, "field 'llWorkOrder'", LinearLayout.class);
    target.llTeamContent = Utils.findRequiredViewAsType(source, R.id.ll_team_content, "field 'llTeamContent'", LinearLayout.class);
    target.llTeamContent2 = Utils.findRequiredViewAsType(source, R.id.ll_team_content2, "field 'llTeamContent2'", LinearLayout.class);
    // From here on the widgets are bound only for clicks and no fragment field receives them. The
    // fragment reaches them solely through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Most click targets come in pairs, one id with a 2 suffix and one without. Each pair member
    // is bound to its own id, and both share the same handler.
    view = Utils.findRequiredView(source, R.id.iv_add2, "method 'onViewClicked'");
    viewIvAdd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partner_left, "method 'onViewClicked'");
    viewLlPartnerLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partner_left2, "method 'onViewClicked'");
    viewLlPartnerLeft2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partner_right, "method 'onViewClicked'");
    viewLlPartnerRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partner_right2, "method 'onViewClicked'");
    viewLlPartnerRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jinjian, "method 'onViewClicked'");
    viewIvJinjian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jinjian2, "method 'onViewClicked'");
    viewIvJinjian2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commercial_tenant_left, "method 'onViewClicked'");
    viewLlCommercialTenantLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commercial_tenant_left2, "method 'onViewClicked'");
    viewLlCommercialTenantLeft2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commercial_tenant_right, "method 'onViewClicked'");
    viewLlCommercialTenantRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commercial_tenant_right2, "method 'onViewClicked'");
    viewLlCommercialTenantRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_purchase, "method 'onViewClicked'");
    viewIvPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_equipment_left, "method 'onViewClicked'");
    viewLlEquipmentLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_equipment_right, "method 'onViewClicked'");
    viewLlEquipmentRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_staff_add, "method 'onViewClicked'");
    viewIvStaffAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_staff_next, "method 'onViewClicked'");
    viewIvStaffNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_allocation_work_order, "method 'onViewClicked'");
    viewLlAllocationWorkOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_allocation_work_order2, "method 'onViewClicked'");
    viewLlAllocationWorkOrder2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unfinished_work_order, "method 'onViewClicked'");
    viewLlUnfinishedWorkOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unfinished_work_order2, "method 'onViewClicked'");
    viewLlUnfinishedWorkOrder2 = view;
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
    TeamFragment target = this.target;
    // A second call finds target null and throws. Without this check, it would reach the
    // setOnClickListener calls below on kept views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the fragment must not touch any bound view until it binds again,
    // since each field is null.
    target.title = null;
    target.tvPartner = null;
    target.tvNewAddNum = null;
    target.tvNewAddNum2 = null;
    target.tvStayAuditNum = null;
    target.tvStayAuditNum2 = null;
    target.tvCommercialTenant = null;
    target.tvPosNum = null;
    target.tvPosNum2 = null;
    target.tvMposNum = null;
    target.tvMposNum2 = null;
    target.tvEquipment = null;
    target.tvEqPosNum = null;
    target.tvEqMposNum = null;
    target.tdStaff = null;
    target.tvStaffName1 = null;
    target.llStaff = null;
    target.tdWorkOrder = null;
    target.tdWorkOrder2 = null;
    target.tvAllocationWorkOrder = null;
    target.tvAllocationWorkOrder2 = null;
    target.tvUnfinishedWorkOrder = null;
    target.tvUnfinishedWorkOrder2 = null;
    target.llMachine = null;
    target.llEmployee = null;
    target.llPartner = null;
    target.llMerchant = null;
    target.llWorkOrder = null;
    target.llTeamContent = null;
    target.llTeamContent2 = null;

    // Each listener is removed before its kept view is dropped. The widget then no longer holds a
    // listener that references the fragment through the captured target.
    viewLlStaff.setOnClickListener(null);
    viewLlStaff = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvAdd2.setOnClickListener(null);
    viewIvAdd2 = null;
    viewLlPartnerLeft.setOnClickListener(null);
    viewLlPartnerLeft = null;
    viewLlPartnerLeft2.setOnClickListener(null);
    viewLlPartnerLeft2 = null;
    viewLlPartnerRight.setOnClickListener(null);
    viewLlPartnerRight = null;
    viewLlPartnerRight2.setOnClickListener(null);
    viewLlPartnerRight2 = null;
    viewIvJinjian.setOnClickListener(null);
    viewIvJinjian = null;
    viewIvJinjian2.setOnClickListener(null);
    viewIvJinjian2 = null;
    viewLlCommercialTenantLeft.setOnClickListener(null);
    viewLlCommercialTenantLeft = null;
    viewLlCommercialTenantLeft2.setOnClickListener(null);
    viewLlCommercialTenantLeft2 = null;
    viewLlCommercialTenantRight.setOnClickListener(null);
    viewLlCommercialTenantRight = null;
    viewLlCommercialTenantRight2.setOnClickListener(null);
    viewLlCommercialTenantRight2 = null;
    viewIvPurchase.setOnClickListener(null);
    viewIvPurchase = null;
    viewLlEquipmentLeft.setOnClickListener(null);
    viewLlEquipmentLeft = null;
    viewLlEquipmentRight.setOnClickListener(null);
    viewLlEquipmentRight = null;
    viewIvStaffAdd.setOnClickListener(null);
    viewIvStaffAdd = null;
    viewIvStaffNext.setOnClickListener(null);
    viewIvStaffNext = null;
    viewLlAllocationWorkOrder.setOnClickListener(null);
    viewLlAllocationWorkOrder = null;
    viewLlAllocationWorkOrder2.setOnClickListener(null);
    viewLlAllocationWorkOrder2 = null;
    viewLlUnfinishedWorkOrder.setOnClickListener(null);
    viewLlUnfinishedWorkOrder = null;
    // To add a click target, it must appear in the fields, the constructor and this list together.
    // Otherwise its listener survives unbind.
    viewLlUnfinishedWorkOrder2.setOnClickListener(null);
    viewLlUnfinishedWorkOrder2 = null;
  }
}
