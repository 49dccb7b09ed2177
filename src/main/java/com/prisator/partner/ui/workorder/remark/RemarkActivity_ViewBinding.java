package com.prisator.partner.ui.workorder.remark;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

/**
 * Stores RemarkActivity's remark TextView in its field and clears it again on unbind; the
 * superclass constructor binds the base title views first and super.unbind releases them last.
 */
public class RemarkActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private RemarkActivity target;

    @UiThread
    public RemarkActivity_ViewBinding(RemarkActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    }

    @Override
    public void unbind() {
        RemarkActivity target = this.target;
        // Binding is single-use: target is nulled below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_remark = null;

        super.unbind();
    }
}
