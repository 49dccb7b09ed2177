/*
 * Connects PackageManageActivity's views: it finds the RecyclerView and the create button in the
 * source view, stores them in the activity's fields, and routes button clicks to onViewClicked
 * through a debouncing listener. unbind undoes all of this and rejects a second call.
 */
package com.prisator.partner.ui.packagemanage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class PackageManageActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PackageManageActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewTvCreate;

  @UiThread
  public PackageManageActivity_ViewBinding(final PackageManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    viewTvCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PackageManageActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvCreate = null;

    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;

    // The parent clears its own bindings after this class's fields are released.
    super.unbind();
  }
}
