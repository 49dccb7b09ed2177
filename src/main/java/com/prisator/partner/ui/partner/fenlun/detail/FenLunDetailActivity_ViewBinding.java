/*
 * Finds the activity's two views by id in the inflated layout when constructed, and clears them on
 * unbind. findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls
 * the fields and the target before chaining to the base class, so a second unbind throws.
 */
package com.prisator.partner.ui.partner.fenlun.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class FenLunDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private FenLunDetailActivity target;

    @UiThread
    public FenLunDetailActivity_ViewBinding(FenLunDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_package_name = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tv_package_name'", TextView.class);
        target.llPackageDetails = Utils.findRequiredViewAsType(source, R.id.ll_package_details, "field 'llPackageDetails'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FenLunDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_package_name = null;
        target.llPackageDetails = null;

        super.unbind();
    }
}
