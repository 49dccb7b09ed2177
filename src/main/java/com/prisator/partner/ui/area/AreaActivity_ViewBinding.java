/*
 * Butter Knife binding that looks up AreaActivity's RecyclerView and clears it on unbind before
 * the base bindings.
 */
package com.prisator.partner.ui.area;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class AreaActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AreaActivity activity;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target, View source) {
    super(target, source);
    this.activity = target;

    // Throws if the layout lacks a view with id recyclerView of this type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaActivity target = activity;
    // A second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
