/*
 * Connects MineFragment's annotated fields and its click handler to the views of its layout, and
 * undoes both on unbind. The constructor looks up each id in the source view. For each clickable
 * view it keeps a private reference and installs a listener that forwards to target.onViewClicked,
 * so one method receives every tap. unbind nulls the fragment's fields, then removes each listener
 * through the kept references, and it throws if called a second time.
 */
package com.prisator.partner.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind; that null is what makes a second call throw.
   */
  private MineFragment target;

  /**
   * Kept apart from the fragment's fields, which unbind nulls first, so the listeners can still be
   * removed afterwards. The my-service view has no fragment field at all and is reachable only
   * through its reference here.
   */
  private View ivAvatarView;
  private View btnArrowView;
  private View llRealNameAuthView;
  private View llSettingsView;
  private View llUserInfoView;
  private View llDeviceAdditionView;
  private View llWdIconSetView;
  private View llMyServiceView;

  /**
   * Runs on the UI thread; source must contain every id below or binding fails.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming both the field and the method so the
    // error shows which binding needed the view. castView then checks the view's type on its own.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_arrow, "field 'btnArrow' and method 'onViewClicked'");
    target.btnArrow = Utils.castView(view, R.id.btn_arrow, "field 'btnArrow'", ImageButton.class);
    btnArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_name_auth, "field 'llRealNameAuth' and method 'onViewClicked'");
    target.llRealNameAuth = Utils.castView(view, R.id.ll_real_name_auth, "field 'llRealNameAuth'", LinearLayout.class);
    llRealNameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "field 'llSettings' and method 'onViewClicked'");
    target.llSettings = Utils.castView(view, R.id.ll_settings, "field 'llSettings'", LinearLayout.class);
    llSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info' and method 'onViewClicked'");
    target.ll_user_info = Utils.castView(view, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_name and tv_flag are display-only, so they are bound by type with no listener.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_addition, "field 'll_device_addition' and method 'onViewClicked'");
    target.ll_device_addition = Utils.castView(view, R.id.ll_device_addition, "field 'll_device_addition'", LinearLayout.class);
    llDeviceAdditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_realname_auth = Utils.findRequiredViewAsType(source, R.id.tv_realname_auth, "field 'tv_realname_auth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wd_icon_set, "field 'll_wd_icon_set' and method 'onViewClicked'");
    target.ll_wd_icon_set = Utils.castView(view, R.id.ll_wd_icon_set, "field 'll_wd_icon_set'", LinearLayout.class);
    llWdIconSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_order = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'iv_order'", ImageView.class);
    // ll_my_service has no field on the fragment, so only a listener is installed, and the error
    // text mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_my_service, "method 'onViewClicked'");
    llMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called only once. Afterwards the fragment's view fields are null and must not be read
   * until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.btnArrow = null;
    target.llRealNameAuth = null;
    target.llSettings = null;
    target.ll_user_info = null;
    target.tv_name = null;
    target.tv_flag = null;
    target.ll_device_addition = null;
    target.tv_realname_auth = null;
    target.ll_wd_icon_set = null;
    target.iv_order = null;

    // Every listener captures target, so removing each one also drops its hold on the fragment.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnArrowView.setOnClickListener(null);
    btnArrowView = null;
    llRealNameAuthView.setOnClickListener(null);
    llRealNameAuthView = null;
    llSettingsView.setOnClickListener(null);
    llSettingsView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llDeviceAdditionView.setOnClickListener(null);
    llDeviceAdditionView = null;
    llWdIconSetView.setOnClickListener(null);
    llWdIconSetView = null;
    llMyServiceView.setOnClickListener(null);
    llMyServiceView = null;
  }
}
