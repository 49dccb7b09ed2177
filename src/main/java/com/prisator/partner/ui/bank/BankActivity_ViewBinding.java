/*
 * Wires BankActivity's views by hand. The constructor fills the keyword field and the list from
 * the layout and routes search clicks to onSearchClicked, and unbind undoes all of it. The
 * findRequired calls throw if an id is missing from the layout. A second unbind throws because
 * target is cleared the first time.
 */
package com.prisator.partner.ui.bank;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class BankActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BankActivity target;

  private View viewSearch;

  @UiThread
  public BankActivity_ViewBinding(final BankActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edBankKeyword = Utils.findRequiredViewAsType(source, R.id.ed_bank_keyword, "field 'edBankKeyword'", EditText.class);
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearchClicked'");
    viewSearch = view;
    // The debouncing listener drops quick repeat taps, so a rapid double tap starts one search,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edBankKeyword = null;
    target.rvBank = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;

    super.unbind();
  }
}
