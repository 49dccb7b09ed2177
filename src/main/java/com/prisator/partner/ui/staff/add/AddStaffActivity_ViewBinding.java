/*
 * Connects AddStaffActivity's annotated fields and click handler to the inflated layout, and later
 * disconnects them. The constructor looks up each view by id and casts it to the field's type. It
 * then attaches a debouncing listener to the submit button and another to the next button, both
 * forwarding to onViewClicked. unbind clears the fields and those listeners, so the views are no
 * longer reached through the activity.
 */
package com.prisator.partner.ui.staff.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class AddStaffActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private AddStaffActivity target;

  /**
   * The buttons are kept only so that unbind can detach their listeners.
   */
  private View nextView;

  private View submitView;

  @UiThread
  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhoneNo = Utils.findRequiredViewAsType(source, R.id.ed_phone_no, "field 'edPhoneNo'", EditText.class);
    target.edSalary = Utils.findRequiredViewAsType(source, R.id.ed_salary, "field 'edSalary'", EditText.class);
    target.edJobNo = Utils.findRequiredViewAsType(source, R.id.ed_job_no, "field 'edJobNo'", EditText.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", EditText.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.llEssentialInfo = Utils.findRequiredViewAsType(source, R.id.ll_essential_info, "field 'llEssentialInfo'", LinearLayout.class);
    target.llAccountInfo = Utils.findRequiredViewAsType(source, R.id.ll_account_info, "field 'llAccountInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a quick double tap on submit does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  public void unbind() {
    AddStaffActivity target = this.target;
    // A second unbind fails here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhoneNo = null;
    target.edSalary = null;
    target.edJobNo = null;
    target.edRemark = null;
    target.edAccount = null;
    target.tvAccount = null;
    target.edPassword = null;
    target.llEssentialInfo = null;
    target.llAccountInfo = null;

    // Listeners are removed so the anonymous classes, which hold the activity, are no longer
    // reachable from the views.
    submitView.setOnClickListener(null);
    submitView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // The parent binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
