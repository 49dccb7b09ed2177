/*
 * Binds the legal-person info fragment to its layout. The constructor looks up each required view
 * in source and assigns it to the fragment's field. It gives six clickable views a debounced
 * listener, and every one of those listeners calls the same target.onViewClicked. unbind reverses
 * this and may run only once per binding.
 */
package com.prisator.partner.ui.neworder.fragment.lp_legal_person_info;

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

public class LPInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the fragment's fields. Setting it to null is also how a second
   * unbind is detected.
   */
  private LPInfoFragment target;

  /**
   * The six View fields keep the clickable views so unbind can remove their listeners. They are
   * kept apart from the target's fields because iv_long_term has no target field at all.
   */
  private View legalPersonTypeView;

  private View portraitView;

  private View nationalEmblemView;

  private View periodOfValidityView;

  private View nextView;

  private View longTermView;

  @UiThread
  public LPInfoFragment_ViewBinding(final LPInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_legal_person_type, "field 'tvLegalPersonType' and method 'onViewClicked'");
    target.tvLegalPersonType = Utils.castView(view, R.id.tv_legal_person_type, "field 'tvLegalPersonType'", TextView.class);
    legalPersonTypeView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread post. A fast double tap on any of these views therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onViewClicked'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_national_emblem, "field 'ivNationalEmblem' and method 'onViewClicked'");
    target.ivNationalEmblem = Utils.castView(view, R.id.iv_national_emblem, "field 'ivNationalEmblem'", ImageView.class);
    nationalEmblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name and ID-number inputs get no listener. The fragment reads their text through these
    // fields.
    target.edLegalPersonName = Utils.findRequiredViewAsType(source, R.id.ed_legal_person_name, "field 'edLegalPersonName'", EditText.class);
    target.edIdNumber = Utils.findRequiredViewAsType(source, R.id.ed_id_number, "field 'edIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_period_of_validity, "field 'tvPeriodOfValidity' and method 'onViewClicked'");
    target.tvPeriodOfValidity = Utils.castView(view, R.id.tv_period_of_validity, "field 'tvPeriodOfValidity'", TextView.class);
    periodOfValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAuditFail = Utils.findRequiredViewAsType(source, R.id.tv_audit_fail, "field 'tvAuditFail'", TextView.class);
    target.llAuditFail = Utils.findRequiredViewAsType(source, R.id.ll_audit_fail, "field 'llAuditFail'", LinearLayout.class);
    // This view gets only a click handler and no fragment field, so onViewClicked must tell it
    // apart by the id of v.
    view = Utils.findRequiredView(source, R.id.iv_long_term, "method 'onViewClicked'");
    longTermView = view;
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
    LPInfoFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it no longer refers to views of this layout once
    // unbound.
    target.tvLegalPersonType = null;
    target.ivPortrait = null;
    target.ivNationalEmblem = null;
    target.edLegalPersonName = null;
    target.edIdNumber = null;
    target.tvPeriodOfValidity = null;
    target.tvNext = null;
    target.tvAuditFail = null;
    target.llAuditFail = null;

    // Each listener is removed before its holder is dropped, so the views no longer refer back to
    // the fragment.
    legalPersonTypeView.setOnClickListener(null);
    legalPersonTypeView = null;
    portraitView.setOnClickListener(null);
    portraitView = null;
    nationalEmblemView.setOnClickListener(null);
    nationalEmblemView = null;
    periodOfValidityView.setOnClickListener(null);
    periodOfValidityView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    longTermView.setOnClickListener(null);
    longTermView = null;
  }
}
