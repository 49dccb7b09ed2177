/*
 * Butter Knife view binding for ChangePartnerConfigActivity. The constructor finds the required
 * RecyclerView by id in the source view and assigns it to the activity field, throwing if it is
 * missing or of the wrong type. unbind clears that field, then calls the parent unbind, and a
 * second call throws because the target is already null.
 */
package com.prisator.partner.ui.partner.change;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class ChangePartnerConfigActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ChangePartnerConfigActivity target;

  @UiThread
  public ChangePartnerConfigActivity_ViewBinding(ChangePartnerConfigActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangePartnerConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
