/*
 * Binds MCCAcitvity's recycler view and releases it again. The constructor looks up
 * R.id.recyclerView and stores it in mRecyclerView, failing if it is missing or not a
 * RecyclerView. unbind clears the field, throws on a second call, then lets the base binding clear
 * its own fields.
 */
package com.prisator.partner.ui.mcc;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class MCCAcitvity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MCCAcitvity target;

  @UiThread
  public MCCAcitvity_ViewBinding(MCCAcitvity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MCCAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
