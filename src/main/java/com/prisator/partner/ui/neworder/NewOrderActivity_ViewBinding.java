/*
 * Wires click handling for NewOrderActivity's three entry images after the base title-bar binding
 * runs. It injects no fields. Each image's click goes through a debouncing listener to the shared
 * onViewClicked, which tells them apart by id. unbind removes all three listeners and then calls
 * the base unbind. If the layout lacks any of the three ids, the constructor throws.
 */
package com.prisator.partner.ui.neworder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class NewOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private NewOrderActivity target;

  private View viewSmallMicro;

  private View viewLegalPerson;

  private View viewLease;

  @UiThread
  public NewOrderActivity_ViewBinding(final NewOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local variable is reused for each lookup, and every result is also stored in its own
    // field so that unbind can reach it later.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_small_micro, "method 'onViewClicked'");
    viewSmallMicro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_legal_person, "method 'onViewClicked'");
    viewLegalPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lease, "method 'onViewClicked'");
    viewLease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewOrderActivity target = this.target;
    // A repeated unbind throws rather than calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSmallMicro.setOnClickListener(null);
    viewSmallMicro = null;
    viewLegalPerson.setOnClickListener(null);
    viewLegalPerson = null;
    viewLease.setOnClickListener(null);
    viewLease = null;

    super.unbind();
  }
}
