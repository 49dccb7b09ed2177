/*
 * Binds the fragment's layout views to its fields and routes the clickable ones to the fragment's
 * single click handler, then undoes both on unbind. The constructor must run after the layout
 * exists, since every lookup is required. Unbind may run only once and leaves the fragment's view
 * fields null.
 */
package com.prisator.partner.ui.neworder.fragment.identity_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class IdInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private IdInfoFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can detach their
   * listeners after those fields have been nulled.
   */
  private View industryView;

  private View portraitView;

  private View nationalEmblemView;

  private View expiryDateView;

  private View installedInView;

  private View nextView;

  private View longTermView;

  /**
   * Each required lookup throws if its id is absent from source. A layout lacking any of these
   * views therefore fails here rather than later with a null field.
   */
  @UiThread
  public IdInfoFragment_ViewBinding(final IdInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the view is missing; castView
    // likewise reports a mismatch against the declared field type.
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    industryView = view;
    // Every clickable view calls the same onViewClicked with the clicked view, so that view is the
    // only thing that tells the handlers apart. The debouncing listener keeps a burst of taps from
    // being handled more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edShopName = Utils.findRequiredViewAsType(source, R.id.ed_shop_name, "field 'edShopName'", EditText.class);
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
    target.tvPortrait = Utils.findRequiredViewAsType(source, R.id.tv_portrait, "field 'tvPortrait'", TextView.class);
    target.tvNationalEmblem = Utils.findRequiredViewAsType(source, R.id.tv_national_emblem, "field 'tvNationalEmblem'", TextView.class);
    target.edLegalPersonName = Utils.findRequiredViewAsType(source, R.id.ed_legal_person_name, "field 'edLegalPersonName'", EditText.class);
    target.edIdNumber = Utils.findRequiredViewAsType(source, R.id.ed_id_number, "field 'edIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_expiry_date, "field 'tvExpiryDate' and method 'onViewClicked'");
    target.tvExpiryDate = Utils.castView(view, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    expiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_installed_in, "field 'tvInstalledIn' and method 'onViewClicked'");
    target.tvInstalledIn = Utils.castView(view, R.id.tv_installed_in, "field 'tvInstalledIn'", TextView.class);
    installedInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edDetailedAddress = Utils.findRequiredViewAsType(source, R.id.ed_detailed_address, "field 'edDetailedAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The long-term toggle is bound for clicks only and has no matching field on the fragment, so
    // unbind has nothing to null for it besides its listener.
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
    IdInfoFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndustry = null;
    target.edShopName = null;
    target.ivPortrait = null;
    target.ivNationalEmblem = null;
    target.tvPortrait = null;
    target.tvNationalEmblem = null;
    target.edLegalPersonName = null;
    target.edIdNumber = null;
    target.tvExpiryDate = null;
    target.tvInstalledIn = null;
    target.edDetailedAddress = null;
    target.tvNext = null;

    // Removing the listeners matters because each anonymous listener captures the fragment, so a
    // view outliving the fragment would otherwise keep it reachable.
    industryView.setOnClickListener(null);
    industryView = null;
    portraitView.setOnClickListener(null);
    portraitView = null;
    nationalEmblemView.setOnClickListener(null);
    nationalEmblemView = null;
    expiryDateView.setOnClickListener(null);
    expiryDateView = null;
    installedInView.setOnClickListener(null);
    installedInView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    longTermView.setOnClickListener(null);
    longTermView = null;
  }
}
