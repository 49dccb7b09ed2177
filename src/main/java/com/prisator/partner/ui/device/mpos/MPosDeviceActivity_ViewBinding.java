/*
 * Connects the activity's three @BindView fields to views in source, after the base binding has
 * bound its own. unbind clears them and then calls the base unbind, and it throws if it is called
 * a second time.
 */
package com.prisator.partner.ui.device.mpos;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class MPosDeviceActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MPosDeviceActivity target;

    @UiThread
    public MPosDeviceActivity_ViewBinding(MPosDeviceActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing, and its message names
        // the field given here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
                "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout
                .class);
    }

    @Override
    public void unbind() {
        MPosDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails the null check
        // above.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.ll_content = null;

        super.unbind();
    }
}
