/*
 * Connects the lease-info fragment to its layout using ButterKnife. The constructor looks up each
 * required view in the source hierarchy and stores it in the fragment's fields. Clicks on eight of
 * those views are routed to the fragment's single onViewClicked(View) handler. The views that got
 * a listener are also kept in this object's own fields so unbind() can detach them later. unbind()
 * may run only once, and afterwards the fragment's view fields are null.
 */
package com.prisator.partner.ui.neworder.fragment.l_lease_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class LeaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private LeaseInfoFragment target;

  /**
   * Kept only so unbind() can remove the listener set on it; the fragment holds the same view in
   * its tvLegalPersonType field.
   */
  private View viewTvLegalPersonType;

  private View viewIvPortrait;

  private View viewIvNationalEmblem;

  private View viewTvPeriodOfValidity;

  private View viewTvNext;

  private View viewIvLeaseContract;

  private View viewIvGoOn;

  /**
   * Only reference to the long-term view, since the fragment has no field for it; without this
   * holder its listener could not be removed.
   */
  private View viewIvLongTerm;

  /**
   * Must run on the UI thread because it reads and changes views. If any id listed here is missing
   * from source, findRequiredView throws and uses the description string in its message, so the
   * layout must contain every one of these ids.
   */
  @UiThread
  public LeaseInfoFragment_ViewBinding(final LeaseInfoFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View so the same instance can be cast into the fragment field,
    // remembered for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_legal_person_type, "field 'tvLegalPersonType' and method 'onViewClicked'");
    target.tvLegalPersonType = Utils.castView(view, R.id.tv_legal_person_type, "field 'tvLegalPersonType'", TextView.class);
    viewTvLegalPersonType = view;
    // DebouncingOnClickListener drops further clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once. Because all eight views share one
    // handler, the View argument is the only thing identifying which control was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onViewClicked'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    viewIvPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_national_emblem, "field 'ivNationalEmblem' and method 'onViewClicked'");
    target.ivNationalEmblem = Utils.castView(view, R.id.iv_national_emblem, "field 'ivNationalEmblem'", ImageView.class);
    viewIvNationalEmblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Inputs with no click handling are found and cast in a single call and need no holder here,
    // because unbind() only has to null the fragment's field.
    target.edLegalPersonName = Utils.findRequiredViewAsType(source, R.id.ed_legal_person_name, "field 'edLegalPersonName'", EditText.class);
    target.edIdNumber = Utils.findRequiredViewAsType(source, R.id.ed_id_number, "field 'edIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_period_of_validity, "field 'tvPeriodOfValidity' and method 'onViewClicked'");
    target.tvPeriodOfValidity = Utils.castView(view, R.id.tv_period_of_validity, "field 'tvPeriodOfValidity'", TextView.class);
    viewTvPeriodOfValidity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Audit-failure, business-license, lessor and lease-contract views are bound as plain typed
    // fields with no listeners.
    target.tvAuditFail = Utils.findRequiredViewAsType(source, R.id.tv_audit_fail, "field 'tvAuditFail'", TextView.class);
    target.llAuditFail = Utils.findRequiredViewAsType(source, R.id.ll_audit_fail, "field 'llAuditFail'", LinearLayout.class);
    target.edBusinessLicenseRegNum = Utils.findRequiredViewAsType(source, R.id.ed_business_license_reg_num, "field 'edBusinessLicenseRegNum'", EditText.class);
    target.llBusinessLicenseRegNum = Utils.findRequiredViewAsType(source, R.id.ll_business_license_reg_num, "field 'llBusinessLicenseRegNum'", LinearLayout.class);
    target.edLessorName = Utils.findRequiredViewAsType(source, R.id.ed_lessor_name, "field 'edLessorName'", EditText.class);
    target.edLessorIdNum = Utils.findRequiredViewAsType(source, R.id.ed_lessor_id_num, "field 'edLessorIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_lease_contract, "field 'ivLeaseContract' and method 'onViewClicked'");
    target.ivLeaseContract = Utils.castView(view, R.id.iv_lease_contract, "field 'ivLeaseContract'", ImageView.class);
    viewIvLeaseContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLeaseContract = Utils.findRequiredViewAsType(source, R.id.ll_lease_contract, "field 'llLeaseContract'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_go_on, "field 'ivGoOn' and method 'onViewClicked'");
    target.ivGoOn = Utils.castView(view, R.id.iv_go_on, "field 'ivGoOn'", ImageView.class);
    viewIvGoOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGoOn = Utils.findRequiredViewAsType(source, R.id.ll_go_on, "field 'llGoOn'", LinearLayout.class);
    target.tvLessorName = Utils.findRequiredViewAsType(source, R.id.tv_lessor_name, "field 'tvLessorName'", TextView.class);
    target.tvLessorIdNum = Utils.findRequiredViewAsType(source, R.id.tv_lessor_id_num, "field 'tvLessorIdNum'", TextView.class);
    target.tv_portrait = Utils.findRequiredViewAsType(source, R.id.tv_portrait, "field 'tv_portrait'", TextView.class);
    target.tv_national_emblem = Utils.findRequiredViewAsType(source, R.id.tv_national_emblem, "field 'tv_national_emblem'", TextView.class);
    // Bound for clicks only; no castView step, because no typed field on the fragment receives
    // this view.
    view = Utils.findRequiredView(source, R.id.iv_long_term, "method 'onViewClicked'");
    viewIvLongTerm = view;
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
    LeaseInfoFragment target = this.target;
    // A second call finds target already null and throws, instead of touching views that were
    // released the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the old view hierarchy; fragment code that reads
    // these fields after unbinding sees null.
    target.tvLegalPersonType = null;
    target.ivPortrait = null;
    target.ivNationalEmblem = null;
    target.edLegalPersonName = null;
    target.edIdNumber = null;
    target.tvPeriodOfValidity = null;
    target.tvNext = null;
    target.tvAuditFail = null;
    target.llAuditFail = null;
    target.edBusinessLicenseRegNum = null;
    target.llBusinessLicenseRegNum = null;
    target.edLessorName = null;
    target.edLessorIdNum = null;
    target.ivLeaseContract = null;
    target.llLeaseContract = null;
    target.ivGoOn = null;
    target.llGoOn = null;
    target.tvLessorName = null;
    target.tvLessorIdNum = null;
    target.tv_portrait = null;
    target.tv_national_emblem = null;

    // Each anonymous listener captures the fragment, so listeners are detached to stop a view that
    // outlives the binding from keeping the fragment reachable.
    viewTvLegalPersonType.setOnClickListener(null);
    viewTvLegalPersonType = null;
    viewIvPortrait.setOnClickListener(null);
    viewIvPortrait = null;
    viewIvNationalEmblem.setOnClickListener(null);
    viewIvNationalEmblem = null;
    viewTvPeriodOfValidity.setOnClickListener(null);
    viewTvPeriodOfValidity = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvLeaseContract.setOnClickListener(null);
    viewIvLeaseContract = null;
    viewIvGoOn.setOnClickListener(null);
    viewIvGoOn = null;
    viewIvLongTerm.setOnClickListener(null);
    viewIvLongTerm = null;
  }
}
