/*
 * Connects RealnameInfoActivity's six TextView fields to views in the inflated layout, and throws
 * at construction if any id is missing or holds a view of another type. unbind nulls the same six
 * fields, then lets the base binding release its own views. Calling unbind twice throws.
 */
package com.prisator.partner.ui.mine.realname;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class RealnameInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RealnameInfoActivity target;

  @UiThread
  public RealnameInfoActivity_ViewBinding(RealnameInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // All six views are required even though initData hides some of them, so the layout must
    // contain every id in both display modes.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCardNumb = Utils.findRequiredViewAsType(source, R.id.tv_id_card_numb, "field 'tvIdCardNumb'", TextView.class);
    target.tvFinishedRealname = Utils.findRequiredViewAsType(source, R.id.tv_finished_realname, "field 'tvFinishedRealname'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    target.tvStaffPhone = Utils.findRequiredViewAsType(source, R.id.tv_staff_phone, "field 'tvStaffPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    RealnameInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIdCardNumb = null;
    target.tvFinishedRealname = null;
    target.tvIdCard = null;
    target.tvStaffName = null;
    target.tvStaffPhone = null;

    super.unbind();
  }
}
