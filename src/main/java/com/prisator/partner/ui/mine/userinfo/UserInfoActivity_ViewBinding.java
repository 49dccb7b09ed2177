/*
 * Runs the base title-bar binding, then injects the avatar, name and account views into
 * UserInfoActivity. It routes clicks on tv_right to onViewClicked. unbind undoes this: it nulls
 * the fields and removes the listener before calling the base unbind. Any of the four ids missing
 * from the layout, or a view of the wrong type, makes the constructor throw.
 */
package com.prisator.partner.ui.mine.userinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private UserInfoActivity target;

  /**
   * Kept only so that unbind can detach the listener that the constructor installs.
   */
  private View viewTvRight;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    viewTvRight = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops a second click that arrives while an earlier one is
    // still being handled, so a quick double tap calls onViewClicked once.
    viewTvRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind on the same binding throws instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvAccount = null;

    // The listener holds the final target reference, so removing it stops the view from keeping
    // the activity alive.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    super.unbind();
  }
}
