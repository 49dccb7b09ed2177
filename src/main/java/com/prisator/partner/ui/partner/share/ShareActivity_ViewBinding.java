/*
 * Wires ShareActivity to its layout. The constructor looks up each required view, stores it in the
 * activity's fields, and gives the WeChat, SMS, friend-circle and save-image views a debouncing
 * listener that forwards to onViewClicked. The four clickable views are kept in this object so
 * unbind can detach their listeners after it clears the activity's fields. The base binding then
 * releases its own views.
 */
package com.prisator.partner.ui.partner.share;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class ShareActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private ShareActivity target;

    /**
     * Held only for unbind; the activity's own fields are cleared separately.
     */
    private View wechatView;
    private View smsView;
    private View friendCircleView;
    private View saveImgView;

    /**
     * Each findRequired call fails at once when the id is missing or has the wrong type, and its
     * message names the field or method; the base binding handles the title views first.
     */
    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tv_partner, "field 'tvPartner'", TextView.class);
        target.ivPayment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'ivPayment'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
        target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.tv_sms, "field 'tvSms' and method 'onViewClicked'");
        target.tvSms = Utils.castView(view, R.id.tv_sms, "field 'tvSms'", TextView.class);
        smsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.tv_friend_circle, "field 'tvFriendCircle' and method 'onViewClicked'");
        target.tvFriendCircle = Utils.castView(view, R.id.tv_friend_circle, "field 'tvFriendCircle'", TextView.class);
        friendCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        // tv_save_img has no field in the activity, only a click handler, so it is looked up as a
        // plain view.
        view = Utils.findRequiredView(source, R.id.tv_save_img, "method 'onViewClicked'");
        saveImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A second unbind throws because target is cleared on the first call, before any other
        // reference is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.imageView = null;
        target.tvPartner = null;
        target.ivPayment = null;
        target.tvWechat = null;
        target.tvSms = null;
        target.tvFriendCircle = null;
        target.rlContent = null;


        wechatView.setOnClickListener(null);
        wechatView = null;
        smsView.setOnClickListener(null);
        smsView = null;
        friendCircleView.setOnClickListener(null);
        friendCircleView = null;
        saveImgView.setOnClickListener(null);
        saveImgView = null;

        // The base binding is released last, after all of this class's references are gone.
        super.unbind();
    }
}
