/*
 * Connects AddStaffSucceedAcitvity's Butter Knife fields and click method to views in the given
 * source. The constructor looks up each required view, assigns the activity's fields, and attaches
 * click listeners that forward the back, complete and share buttons to onViewClicked. unbind
 * reverses all of this and can run only once.
 */
package com.prisator.partner.ui.staff.succeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class AddStaffSucceedAcitvity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AddStaffSucceedAcitvity target;

    /**
     * These views are kept so unbind can remove the click listeners attached to them.
     */
    private View backView;
    private View completeView;
    private View shareView;

    @UiThread
    public AddStaffSucceedAcitvity_ViewBinding(AddStaffSucceedAcitvity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of the wrong type, and its
        // message names the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(backView, R.id.im_back, "field 'imBack'", ImageView.class);
        // Each DebouncingOnClickListener suppresses a rapid repeated click and then forwards to
        // onViewClicked, which tells the three views apart by id.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imHome = Utils.findRequiredViewAsType(source, R.id.im_home, "field 'imHome'", ImageView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView
                .class);
        target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout
                .class);
        // completeView and shareView have no matching fields in the activity; they exist here only
        // to carry click handlers.
        completeView = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");

        completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        shareView = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");

        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddStaffSucceedAcitvity target = this.target;
        // Throws on a second call, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvRight = null;
        target.imBack = null;
        target.imHome = null;
        target.tvAccount = null;
        target.tvPwd = null;
        target.llContent = null;


        // Removing the listeners drops their references to the activity along with the view
        // references.
        backView.setOnClickListener(null);
        backView = null;

        completeView.setOnClickListener(null);
        completeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
