/*
 * Connects CashOutAuditDetailActivity's fields to the views in its inflated layout and routes
 * clicks on the hand-up, refuse, agree and submit buttons into onViewClicked. Each of those four
 * buttons is also kept in a field of its own so that unbind can remove its click listener. unbind
 * then nulls every activity field and hands off to BaseTitleActivity_ViewBinding for the shared
 * title views.
 */
package com.prisator.partner.ui.home.cashaudit.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class CashOutAuditDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CashOutAuditDetailActivity target;

  /**
   * Held so unbind can detach the click listeners that the constructor sets.
   */
  private View btnHandUpView;
  private View btnRefuseView;
  private View btnAgressView;
  private View submitView;

  @UiThread
  public CashOutAuditDetailActivity_ViewBinding(CashOutAuditDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with an error that names the field from the description string if
    // the id is missing from the layout or the view has another type.
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvTaxPoint = Utils.findRequiredViewAsType(source, R.id.tv_tax_point, "field 'tvTaxPoint'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvAmountGet = Utils.findRequiredViewAsType(source, R.id.tv_amount_get, "field 'tvAmountGet'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    View view;
    // Clickable buttons are found once, cast to Button for the field and given a listener. The
    // description names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.btn_hand_up, "field 'btnHandUp' and method 'onViewClicked'");
    target.btnHandUp = Utils.castView(view, R.id.btn_hand_up, "field 'btnHandUp'", Button.class);
    btnHandUpView = view;
    // DebouncingOnClickListener ignores further debounced clicks until a re-enable it posts to the
    // view has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes on the tapped view, whose id is what onViewClicked switches on.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agress, "field 'btnAgress' and method 'onViewClicked'");
    target.btnAgress = Utils.castView(view, R.id.btn_agress, "field 'btnAgress'", Button.class);
    btnAgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // line is kept as a plain View, so no type check is made for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.ll_refuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'll_refuse'", LinearLayout.class);
    target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
    target.tv_pen = Utils.findRequiredViewAsType(source, R.id.tv_pen, "field 'tv_pen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashOutAuditDetailActivity target = this.target;
    // Bindings can be cleared only once, and a second unbind fails here instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlelayout = null;
    target.tvName = null;
    target.tvCash = null;
    target.tvTaxPoint = null;
    target.tvTax = null;
    target.tvAmountGet = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.btnHandUp = null;
    target.btnRefuse = null;
    target.btnAgress = null;
    target.line = null;
    target.ll_status = null;
    target.ll_refuse = null;
    target.edt_reason = null;
    target.tv_pen = null;
    target.submit = null;

    // Listeners are removed from the views themselves, so a button still on screen no longer calls
    // into the cleared activity.
    btnHandUpView.setOnClickListener(null);
    btnHandUpView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnAgressView.setOnClickListener(null);
    btnAgressView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
