/*
 * Shows one POS merchant's details. Identifiers and turnover figures arrive in the launching
 * intent, the presenter fetches merchant info and device data, and showDetail fills labeled text
 * fields from the response. Turnover comes from the intent amounts, not from the response, and is
 * written only when info is present. A session flag read at construction decides whether the
 * turnover section is hidden.
 */
package com.prisator.partner.ui.merchant.mpos.detail;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.BusinessDetail1Bean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.FormatUtils;

/**
 * Description:MPos业务
 */

public class MPosMerchantDetailActivity extends BaseTitleActivity implements MPosMerchantDetailContract.View2 {

    @BindView(R.id.tv_business_info)
    TextView tvBusinessInfo;
    @BindView(R.id.tv_business_phone)
    TextView tvBusinessPhone;
    @BindView(R.id.tv_business_type)
    TextView tvBusinessType;
    @BindView(R.id.tv_inviter)
    TextView tvInviter;
    @BindView(R.id.tv_inviter_phone)
    TextView tvInviterPhone;
    @BindView(R.id.ll_business_info)
    LinearLayout llBusinessInfo;
    @BindView(R.id.tv_business_deal)
    TextView tvBusinessDeal;
    @BindView(R.id.tv_month_turnover)
    TextView tvMonthTurnover;
    @BindView(R.id.tv_cumulative_turnover)
    TextView tvCumulativeTurnover;
    @BindView(R.id.ll_business_deal)
    LinearLayout llBusinessDeal;
    @BindView(R.id.tv_rate_rules)
    TextView tvRateRules;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_device_info)
    TextView tvDeviceInfo;
    @BindView(R.id.tv_device_model)
    TextView tvDeviceModel;
    @BindView(R.id.tv_fuselage_no)
    TextView tvFuselageNo;
    @BindView(R.id.tv_terminal_no)
    TextView tvTerminalNo;
    @BindView(R.id.tv_bund_date)
    TextView tvBundDate;
    @BindView(R.id.ll_device_info)
    LinearLayout llDeviceInfo;
    @BindView(R.id.ll_all)
    LinearLayout llAll;

    /**
     * Request keys read from the intent extras "cid" and "mno" and passed to loadDetail.
     */
    private String cid;
    private String merchantNo;
    @BindView(R.id.titlelayout)
    RelativeLayout titlelayout;
    /**
     * Missing extras default to 0, and the amounts are divided by 100 for display, so 250000
     * reaches formatAmount as 2500.
     */
    private double allAmount;
    private double monthAmount;

    //是否可查看金额
    private boolean canViewAmount;

    /**
     * The flag is read when the activity object is created, before any lifecycle callback runs.
     */
    public MPosMerchantDetailActivity() {
        canViewAmount=UserSession.getInstance().isUserFlagNotSix();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mpos_merchant_detail;
    }

    @Override
    public int getTitleResId() {
        return R.string.POS;
    }

    @Override
    public void initData() {
        Intent intent=getIntent();
        cid=intent.getStringExtra("cid");
        merchantNo=intent.getStringExtra("mno");
        allAmount=intent.getDoubleExtra("allamount",0);
        monthAmount=intent.getDoubleExtra("monthamount",0);
        ((MPosMerchantDetailContract.Presenter) presenter).loadDetail(cid,merchantNo);
        // Hides both the deal heading and its block for users who may not see amounts; showDetail
        // still writes turnover text into the hidden views.
        if(!canViewAmount){
            tvBusinessDeal.setVisibility(View.GONE);
            llBusinessDeal.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showDetail(BusinessDetail1Bean bean) {
        BusinessDetail1Bean.DataBean data=bean.getData();
        // A response with neither info nor device data hides all content and shows a toast.
        // Otherwise the container is made visible again in case an earlier response hid it.
        if(data.getInfo()==null&&data.getPhysn()==null){
            llAll.setVisibility(View.GONE);
            showToast("数据为空");
            return;
        }
        llAll.setVisibility(View.VISIBLE);

        if(data.getInfo()!=null){
            BusinessDetail1Bean.DataBean.InfoBean info=data.getInfo();
            setTitleText(info.getSystemName());
            tvBusinessPhone.setText(getString(R.string.business_phone)+":"+info.getSystemPhone());
            // The phone text is filled, but the view is hidden right after.
            tvBusinessPhone.setVisibility(View.GONE);
            // Type "0" picks one label and any other value, null included, picks the other;
            // calling equals on the literal avoids a null dereference.
            tvBusinessType.setText(getString(R.string.business_type)+":"+("0".equals(info.getType())?"自营商户":"合伙人商户"));
            tvMonthTurnover.setText(getString(R.string.month_turnover)+":"
                    +FormatUtils.formatAmount(Double.valueOf(monthAmount/100)));
            tvCumulativeTurnover.setText(getString(R.string.cumulative_turnover)+":"
                    +FormatUtils.formatAmount(Double.valueOf(allAmount/100)));
        }
        if(data.getPhysn()!=null){
           BusinessDetail1Bean.DataBean.PhysnBean physn= data.getPhysn();
            tvFuselageNo.setText(getString(R.string.fuselage_no)+":"+physn.getPhysn());
            // A bind or activate time of 0 shows a placeholder text in place of a formatted date.
            tvTerminalNo.setText(getString(R.string.bund_date)+":"
                    +(0L==physn.getBindTime()?"暂无":  FormatUtils.formatDate(physn.getBindTime())));
            tvBundDate.setText(getString(R.string.activate_date)+":"
                    +(0L==physn.getActivateTime()?"暂无": FormatUtils.formatDate(physn.getActivateTime())));
            tvRate.setText(getString(R.string.rate)+":"+physn.getRate());
        }
    }

    @Override
    protected MPosMerchantDetailContract.Presenter createPresenter() {
        // The activity serves as both view and context for its presenter.
        return new MPosMerchantDetailPresenter(this,this);
    }

    @Override
    public void start() {

    }
}
