/*
 * Connects NewOrderDetailActivity's annotated fields to views in its inflated layout and routes
 * tv_operation clicks to onViewClicked. unbind undoes all of it. The constructor binds the parent
 * class first, then looks up each id; a required view that is missing makes the lookup throw,
 * naming the field in the message. unbind clears the fields, removes the click listener, then
 * unbinds the parent, and may run only once.
 */
package com.prisator.partner.ui.neworder.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;
import com.prisator.partner.widget.ItemLinearLayoutLeftAlignWIthBg;

public class NewOrderDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Kept so that unbind can clear the activity's fields; null afterwards marks the binding as
     * released.
     */
    private NewOrderDetailActivity target;

    /**
     * Holds the clickable view so unbind can detach its listener after the field itself is nulled.
     */
    private View viewTvOperation;

    @UiThread
    public NewOrderDetailActivity_ViewBinding(final NewOrderDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemLinearLayoutLeftAlignWIthBg.class);
        target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemLinearLayoutLeftAlignWIthBg.class);
        target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", ItemLinearLayoutLeftAlignWIthBg.class);
        target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemLinearLayoutLeftAlignWIthBg.class);
        target.itemClerk = Utils.findRequiredViewAsType(source, R.id.item_clerk, "field 'itemClerk'", ItemLinearLayoutLeftAlignWIthBg.class);
        target.itemStatu = Utils.findRequiredViewAsType(source, R.id.item_statu, "field 'itemStatu'", ItemLinearLayoutLeftAlignWIthBg.class);
        target.failureDesc = Utils.findRequiredViewAsType(source, R.id.failure_desc, "field 'failureDesc'", TextView.class);
        target.failur = Utils.findRequiredViewAsType(source, R.id.failur, "field 'failur'", TextView.class);
        // The view is looked up once and then cast separately, because the same view object also
        // gets the click listener. The description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
        target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
        viewTvOperation = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llCertificationDetails = Utils.findRequiredViewAsType(source, R.id.ll_certification_details, "field 'llCertificationDetails'", LinearLayout.class);
        target.ivMiddle = Utils.findRequiredViewAsType(source, R.id.iv_middle, "field 'ivMiddle'", ImageView.class);
        target.llFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewOrderDetailActivity target = this.target;
        // A second unbind is rejected instead of failing later on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemName = null;
        target.itemPhone = null;
        target.itemDate = null;
        target.itemType = null;
        target.itemClerk = null;
        target.itemStatu = null;
        target.failureDesc = null;
        target.failur = null;
        target.tvOperation = null;
        target.llCertificationDetails = null;
        target.ivMiddle = null;
        target.llFailure = null;

        // Detaching the listener drops the anonymous class's reference to the activity captured in
        // the constructor.
        viewTvOperation.setOnClickListener(null);
        viewTvOperation = null;

        // The parent is unbound last, the reverse of the constructor, which binds the parent
        // first.
        super.unbind();
    }
}
