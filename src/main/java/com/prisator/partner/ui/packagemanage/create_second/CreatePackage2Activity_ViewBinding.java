/*
 * Binds the views of the second package-creation screen onto fields of CreatePackage2Activity and
 * sends clicks on the submit text view to the activity's onViewClicked. unbind undoes these steps.
 * The constructor looks up each view by id under the given root and fails if a required view is
 * missing. It also keeps the activity and the clickable view so that unbind can clear them later.
 * unbind is meant to run once after construction; a second call finds the activity reference
 * already null and throws.
 */
package com.prisator.partner.ui.packagemanage.create_second;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class CreatePackage2Activity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CreatePackage2Activity activity;

  /**
   * Holds the submit view so unbind can detach its listener after the activity's own fields are
   * nulled.
   */
  private View submitView;

  @UiThread
  public CreatePackage2Activity_ViewBinding(CreatePackage2Activity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.llPackageDetails = Utils.findRequiredViewAsType(view, R.id.ll_package_details, "field 'llPackageDetails'", LinearLayout.class);
    activity.ll_submit = Utils.findRequiredViewAsType(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    View submitTarget;
    // tv_submit is looked up once and then cast, so one view serves as both the tvSubmit field and
    // the click target; the description string names both uses for the error raised if the id is
    // absent.
    submitTarget = Utils.findRequiredView(view, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    activity.tvSubmit = Utils.castView(submitTarget, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = submitTarget;
    // The debouncing listener ignores a rapid repeat tap, so a quick double tap produces one
    // onViewClicked call instead of two.
    submitTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreatePackage2Activity activity = this.activity;
    // A null activity means unbind already ran, so a second call fails loudly here instead of
    // passing silently.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.llPackageDetails = null;
    activity.ll_submit = null;
    activity.tvSubmit = null;

    // Removing the listener drops the anonymous class, which still references the activity
    // captured in the constructor.
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent's bindings are released last, after this class's own fields and listener.
    super.unbind();
  }
}
