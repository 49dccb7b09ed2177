/*
 * Connects StaffDetailActivity's thirteen row fields to the views in its layout and clears them
 * again. After the parent binding runs, the constructor resolves each id to an
 * ItemLinearLayoutLeftAlignWIthBg and assigns it to the matching field. unbind nulls the same
 * fields and then lets the parent unbind. There are no click bindings, so unbind has no listeners
 * to detach.
 */
package com.prisator.partner.ui.staff.detail;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;
import com.prisator.partner.widget.ItemLinearLayoutLeftAlignWIthBg;

public class StaffDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private StaffDetailActivity target;

  @UiThread
  public StaffDetailActivity_ViewBinding(StaffDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not this row type; the quoted field
    // name identifies which lookup failed.
    target.itPhoneNo = Utils.findRequiredViewAsType(source, R.id.it_phone_no, "field 'itPhoneNo'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itAccount = Utils.findRequiredViewAsType(source, R.id.it_account, "field 'itAccount'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itSalary = Utils.findRequiredViewAsType(source, R.id.it_salary, "field 'itSalary'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itJobNo = Utils.findRequiredViewAsType(source, R.id.it_job_no, "field 'itJobNo'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itRemark = Utils.findRequiredViewAsType(source, R.id.it_remark, "field 'itRemark'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itAddTime = Utils.findRequiredViewAsType(source, R.id.it_add_time, "field 'itAddTime'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itMpos = Utils.findRequiredViewAsType(source, R.id.it_mpos, "field 'itMpos'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itMposContributed = Utils.findRequiredViewAsType(source, R.id.it_mpos_contributed, "field 'itMposContributed'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itPos = Utils.findRequiredViewAsType(source, R.id.it_pos, "field 'itPos'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itPosContributed = Utils.findRequiredViewAsType(source, R.id.it_pos_contributed, "field 'itPosContributed'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itOrders = Utils.findRequiredViewAsType(source, R.id.it_orders, "field 'itOrders'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itDevelopmentPartner = Utils.findRequiredViewAsType(source, R.id.it_development_partner, "field 'itDevelopmentPartner'", ItemLinearLayoutLeftAlignWIthBg.class);
    target.itPartnerContributed = Utils.findRequiredViewAsType(source, R.id.it_partner_contributed, "field 'itPartnerContributed'", ItemLinearLayoutLeftAlignWIthBg.class);
  }

  @Override
  public void unbind() {
    StaffDetailActivity target = this.target;
    // Calling unbind twice is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; any later access to a
    // row would hit null.
    target.itPhoneNo = null;
    target.itAccount = null;
    target.itSalary = null;
    target.itJobNo = null;
    target.itRemark = null;
    target.itAddTime = null;
    target.itMpos = null;
    target.itMposContributed = null;
    target.itPos = null;
    target.itPosContributed = null;
    target.itOrders = null;
    target.itDevelopmentPartner = null;
    target.itPartnerContributed = null;

    super.unbind();
  }
}
