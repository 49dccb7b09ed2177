/*
 * Binds the merchant detail screen's views with ButterKnife. The parent binding runs first, then
 * each field is looked up by id in the source hierarchy and assigned to the activity. A missing
 * view or one of the wrong type throws with a message naming the field. unbind() nulls every field
 * so the activity no longer holds its views, then lets the parent binding release its own fields.
 */
package com.prisator.partner.ui.merchant.mpos.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class MPosMerchantDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Kept so unbind() can reach the fields; null after unbind marks the binding as used up.
     */
    private MPosMerchantDetailActivity target;

    @UiThread
    public MPosMerchantDetailActivity_ViewBinding(MPosMerchantDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup carries the field's name, so a layout lacking one of these ids fails here
        // rather than leaving a null field for later code.
        target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", RelativeLayout.class);
        target.tvBusinessInfo = Utils.findRequiredViewAsType(source, R.id.tv_business_info, "field 'tvBusinessInfo'", TextView.class);
        target.tvBusinessPhone = Utils.findRequiredViewAsType(source, R.id.tv_business_phone, "field 'tvBusinessPhone'", TextView.class);
        target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
        target.tvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tvInviter'", TextView.class);
        target.tvInviterPhone = Utils.findRequiredViewAsType(source, R.id.tv_inviter_phone, "field 'tvInviterPhone'", TextView.class);
        target.llBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'llBusinessInfo'", LinearLayout.class);
        target.tvBusinessDeal = Utils.findRequiredViewAsType(source, R.id.tv_business_deal, "field 'tvBusinessDeal'", TextView.class);
        target.tvMonthTurnover = Utils.findRequiredViewAsType(source, R.id.tv_month_turnover, "field 'tvMonthTurnover'", TextView.class);
        target.tvCumulativeTurnover = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_turnover, "field 'tvCumulativeTurnover'", TextView.class);
        target.llBusinessDeal = Utils.findRequiredViewAsType(source, R.id.ll_business_deal, "field 'llBusinessDeal'", LinearLayout.class);
        target.tvRateRules = Utils.findRequiredViewAsType(source, R.id.tv_rate_rules, "field 'tvRateRules'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.tvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tvDeviceInfo'", TextView.class);
        target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
        target.tvFuselageNo = Utils.findRequiredViewAsType(source, R.id.tv_fuselage_no, "field 'tvFuselageNo'", TextView.class);
        target.tvTerminalNo = Utils.findRequiredViewAsType(source, R.id.tv_terminal_no, "field 'tvTerminalNo'", TextView.class);
        target.tvBundDate = Utils.findRequiredViewAsType(source, R.id.tv_bund_date, "field 'tvBundDate'", TextView.class);
        target.llDeviceInfo = Utils.findRequiredViewAsType(source, R.id.ll_device_info, "field 'llDeviceInfo'", LinearLayout.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MPosMerchantDetailActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the check above catches any later call.
        this.target = null;

        // Every field bound in the constructor is reset in the same order, so the activity keeps
        // no reference to these views.
        target.titlelayout = null;
        target.tvBusinessInfo = null;
        target.tvBusinessPhone = null;
        target.tvBusinessType = null;
        target.tvInviter = null;
        target.tvInviterPhone = null;
        target.llBusinessInfo = null;
        target.tvBusinessDeal = null;
        target.tvMonthTurnover = null;
        target.tvCumulativeTurnover = null;
        target.llBusinessDeal = null;
        target.tvRateRules = null;
        target.tvRate = null;
        target.tvDeviceInfo = null;
        target.tvDeviceModel = null;
        target.tvFuselageNo = null;
        target.tvTerminalNo = null;
        target.tvBundDate = null;
        target.llDeviceInfo = null;
        target.llAll = null;

        // The parent's unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
