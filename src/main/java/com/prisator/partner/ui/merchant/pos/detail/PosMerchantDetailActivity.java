/*
 * Shows one POS merchant's details, fee rates and bound devices, and lets the user replace a
 * device by scanning a code, change rates, or add a machine. Data flows from the presenter into
 * callbacks. onResume asks for the business detail, plus the current fee rate for the user's own
 * merchant, and showBusinessDetail fills the views and builds one row per device. A replacement
 * runs in order: a device row's button stores selectedDevice and opens the scanner;
 * onActivityResult or showShortUrl sets newSn and newCode; the popup's confirm sends changePhysn;
 * showChangePhysn then reloads the detail.
 */
package com.prisator.partner.ui.merchant.pos.detail;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.BusinessDetail3Bean;
import com.prisator.partner.bean.QueryNowFeeRateRpcBean;
import com.prisator.partner.bean.UserInfo;
import com.prisator.partner.config.AppConfig;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.device.rate.ChangeRateActivity;
import com.prisator.partner.ui.neworder.add_machine.AddMachineActivity;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.widget.MyPopupWindow;
import com.prisator.partner.zxing.activity.CaptureActivity;

import java.util.List;

public class PosMerchantDetailActivity extends BaseTitleActivity implements View.OnClickListener, PosMerchantDetailContract.PosMerchantDetailView {

    /**
     * Set by a device row's replacement button before scanning. The popup and the confirm click
     * read it, and cancel clears it.
     */
    BusinessDetail3Bean.DataBean.PhysnBean selectedDevice;//选中的需要换货的机器
    @BindView(R.id.tv_business_no)
    TextView tvBusinessNo;
    @BindView(R.id.tv_business_phone)
    TextView tvBusinessPhone;
    @BindView(R.id.tv_inviter)
    TextView tvInviter;
    @BindView(R.id.tv_inviter_phone)
    TextView tvInviterPhone;
    @BindView(R.id.tv_business_info)
    TextView tvBusinessInfo;
    @BindView(R.id.tv_business_type)
    TextView tvBusinessType;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.tv_month_turnover)
    TextView tvMonthTurnover;
    @BindView(R.id.tv_cumulative_turnover)
    TextView tvCumulativeTurnover;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_business_deal)
    TextView tvBusinessDeal;
    @BindView(R.id.tv_deal_limit)
    TextView tvDealLimit;
    @BindView(R.id.tv_debit_card_rate)
    TextView tvDebitCardRate;
    @BindView(R.id.tv_debit_card_caps)
    TextView tvDebitCardCaps;
    @BindView(R.id.tv_credit_card_rate)
    TextView tvCreditCardRate;
    @BindView(R.id.tv_scan_code_rate)
    TextView tvScanCodeRate;
    @BindView(R.id.tv_swiping_card_day_limit)
    TextView tvSwipingCardDayLimit;
    @BindView(R.id.tv_swiping_card_month_limit)
    TextView tvSwipingCardMonthLimit;
    @BindView(R.id.tv_cash_out_day_limit)
    TextView tvCashOutDayLimit;
    @BindView(R.id.tv_cash_out_month_limit)
    TextView tvCashOutMonthLimit;
    @BindView(R.id.tv_scan_code_day_limit)
    TextView tvScanCodeDayLimit;
    @BindView(R.id.tv_scan_code_month_limit)
    TextView tvScanCodeMonthLimit;
    @BindView(R.id.tv_amend)
    TextView tvAmend;
    @BindView(R.id.tv_rate_rules)
    TextView tvRateRules;
    @BindView(R.id.tv_device_info)
    TextView tvDeviceInfo;
    @BindView(R.id.ll_device_list)
    LinearLayout llDeviceList;
    @BindView(R.id.ll_rate_rules)
    LinearLayout llRateRules;
    @BindView(R.id.ll_business_info)
    LinearLayout llBusinessInfo;
    @BindView(R.id.ll_business_deal)
    LinearLayout llBusinessDeal;
    @BindView(R.id.ll_deal_limit)
    LinearLayout llDealLimit;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * allAmount and monthAmount come from the launching intent in hundredths. They are shown only
     * when the detail includes an info block.
     */
    private double allAmount;
    private double monthAmount;

    private BusinessDetail3Bean.DataBean bizDetail;
    private String customerId;
    private String merchantNo;
    private String f42Id;
    /**
     * newSn and newCode hold the scanned replacement device's values. Every replacement click and
     * every cancel resets them to empty.
     */
    private String newSn;
    private String newCode;
    private String userId;
    private UserInfo.UserBean userBean;

    private MyPopupWindow popupWindow;
    private TextView newEquipmentView;
    private TextView oldEquipmentView;
    private BusinessDetail3Bean.DataBean.InfoBean infoBean;
    /**
     * Read from the session when the activity object is constructed. When false, initData hides
     * the business-deal section.
     */
    private boolean canModify = UserSession.getInstance().isUserFlagNotSix();
    /**
     * Filled by showNowFeeRate and forwarded unchanged to ChangeRateActivity. It stays null unless
     * the merchant is the user's own and the query has answered.
     */
    private String rateData;//费率信息
    private String rateCode;//费率编码

    protected PosMerchantDetailContract.PosMerchantDetailPresenter newPresenter() {
        return new PosMerchantDetailPresenterImpl(this, this);
    }

    /**
     * Builds one device row. type is the merchant's info type, or null when the detail has no info
     * block.
     */
    private View createDeviceView(BusinessDetail3Bean.DataBean.PhysnBean physn, String type) {

        // Inflated without a parent; showBusinessDetail adds it to llDeviceList.
        View view = getLayoutInflater().inflate(R.layout.item_merchant_device_list, null);
        TextView tvReplacement = (TextView) view.findViewById(R.id.tv_replacement);
        TextView tvDeviceModel = (TextView) view.findViewById(R.id.tv_device_model);
        TextView tvFuselageNo = (TextView) view.findViewById(R.id.tv_fuselage_no);
        TextView tvTerminalNo = (TextView) view.findViewById(R.id.tv_terminal_no);
        TextView tvBundDate = (TextView) view.findViewById(R.id.tv_bund_date);
        TextView tvInstalledAddress = (TextView) view.findViewById(R.id.tv_installed_address);

        tvDeviceModel.setVisibility(View.GONE);
        tvBundDate.setVisibility(View.GONE);

        tvFuselageNo.setText(getString(R.string.fuselage_no) + ":" + physn.getSn());
        tvTerminalNo.setText(getString(R.string.terminal_no) + ":" + physn.getF41());
        tvInstalledAddress.setText(getString(R.string.installed_address) + ":" + physn.getAddress());

        // Only type "0" shows the replacement button. A user with userFlag 3 and glevel 2 sees it
        // for every device, a null type included.
        tvReplacement.setVisibility("0".equals(type) ? View.VISIBLE : View.GONE);
        if (userBean.getUserFlag() == 3 && userBean.getGlevel() == 2) {
            tvReplacement.setVisibility(View.VISIBLE);
        }

        tvReplacement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier scan and remembers which device is being replaced.
                // onActivityResult handles only this request code.
                newSn = "";
                newCode = "";
                selectedDevice = physn;
                startActivityForResult(new Intent(PosMerchantDetailActivity.this, CaptureActivity.class).putExtra("title", getString(R.string.replacement)), 4112);
            }
        });
        return view;
    }

    /**
     * Expects at least one '?' and two '&'-separated parts; takes the last two '/' segments of the
     * second parameter as sn and code and drops the code's last 5 characters. Other shapes show the
     * invalid-code toast.
     */
    private void parseQrUrl(String result) {
        try {
            // For "h?a=1&x/y/SN1/CODE12345" the second parameter splits into x, y, SN1 and
            // CODE12345, giving sn SN1 and code CODE. A last segment shorter than five characters,
            // or a single segment, throws an index exception that is caught like a missing part.
            String[] split = result.split("\\?")[1].split("&")[1].split("/");
            newSn = split[split.length-2];
            newCode  = split[split.length-1].substring(0, split[split.length-1].length() - 5);
        } catch (IndexOutOfBoundsException e) {
            showToast("二维码有误");
            return;
        }
        showReplacePopup();
    }

    /**
     * Needs selectedDevice set, since the old-device line reads its sn. The popup is built once
     * and reused; only its two texts are refreshed.
     */
    private void showReplacePopup() {
        if (popupWindow == null) {
            initPopup();
        }

        newEquipmentView.setText(getString(R.string.new_equipment) + ":" + newSn);
        oldEquipmentView.setText(getString(R.string.old_equipment) + ":" + selectedDevice.getSn());

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void initPopup() {
        if (popupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_replacement, null);
            newEquipmentView = (TextView) view.findViewById(R.id.tv_new_equipment);
            oldEquipmentView = (TextView) view.findViewById(R.id.tv_old_equipment);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

            tvCancel.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);

            // Full-screen popup whose semi-transparent background dims the screen behind the
            // dialog content.
            popupWindow = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 设置popWindow的与触摸
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            // Outside touches are off. The cancel and confirm clicks both call dismissPopup.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));

            // 拦截弹窗内容区域的触摸事件
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }


    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    @Override
    public void showShortUrl(BResponse response) {
        // Called after expandShortUrl. The expanded address arrives in ret_msg and goes through
        // the same parsing as wsHost codes.
        parseQrUrl(response.getRet_msg());
    }

    @Override
    public void showBusinessDetail(BusinessDetail3Bean beanRate) {
        bizDetail = beanRate.getData();
        LogUtils.logInfo("data != null==" + (bizDetail != null) + "," + (bizDetail.getFee() == null) + (bizDetail.getInfo() == null) + (bizDetail.getPhysn() == null));
        // The whole page is hidden only when fee, info and device list are all missing. If any one
        // is present, the page shows, and absent sections keep whatever they showed before.
        if (bizDetail.getFee() == null && bizDetail.getInfo() == null && (bizDetail.getPhysn() == null || bizDetail.getPhysn().size() <= 0)) {
            llAll.setVisibility(View.GONE);
            hideRightText();
            showToast("数据为空");
            tvBusinessPhone.setVisibility(View.GONE);
            return;
        }
        //数据不为空
        llAll.setVisibility(View.VISIBLE);

        //商户信息
        if (bizDetail.getInfo() != null) {
            infoBean = bizDetail.getInfo();
            f42Id = infoBean.getF42Id();
            setTitleText(infoBean.getMerchantname());
            tvBusinessNo.setText(getString(R.string.business_no) + ":" + infoBean.getF42());
            // "1" and "3" map to their own labels. Any other netType, null included, gets the
            // remaining label.
            String net = "1".equals(infoBean.getNetType()) ? "营业执照" : "3".equals(infoBean.getNetType()) ? "小微商户" : "租赁合同";
            tvNetType.setText(getString(R.string.net_type) + ":" + net);
            tvBusinessPhone.setText(getString(R.string.business_phone) + ":" + infoBean.getMerchPhone());
            // The phone line is filled but hidden, here and again at the end of this method, so it
            // stays hidden on every path.
            tvBusinessPhone.setVisibility(View.GONE);
            //自营商户合伙人商户
            tvBusinessType.setText(getString(R.string.business_type) + ":" + ("0".equals(infoBean.getType()) ? "自营商户" : "合伙人商户"));
            // Divides the intent amounts by 100, so 250000 shows as 2500.0 before formatAmount.
            tvMonthTurnover.setText(getString(R.string.month_turnover) + ":" + FormatUtils.formatAmount((double) monthAmount / 100));
            tvCumulativeTurnover.setText(getString(R.string.cumulative_turnover) + ":" + FormatUtils.formatAmount((double) allAmount / 100));

            if (TextUtils.isEmpty(infoBean.getRentFeeAmount())) {
                tvServiceCharge.setVisibility(View.GONE);
            } else {
                tvServiceCharge.setVisibility(View.VISIBLE);
                tvServiceCharge.setText(getString(R.string.service_charge) + ":" + infoBean.getRentFeeAmount() + "元/台/月");
            }
            // userFlag 3 hides the service charge even when a rent fee exists, overriding the
            // check above.
            if (UserSession.getInstance().getUserBean().getUserFlag() == 3) {
                tvServiceCharge.setVisibility(View.GONE);
            }
        }
        //费率信息
        if (bizDetail.getFee() != null) {
            BusinessDetail3Bean.DataBean.FeeBean feeBean = bizDetail.getFee();
            // Empty rates show a placeholder; otherwise a percent sign is appended to the server
            // string.
            tvDebitCardRate.setText(getString(R.string.debit_card_rate) + ":" + (TextUtils.isEmpty(feeBean.get_$01().getRate()) ? "暂无" : feeBean.get_$01().getRate() + "%"));
            // A topFee of "-0.01" shows the no-cap label. An empty value shows the placeholder;
            // otherwise the fee is shown with a currency unit.
            tvDebitCardCaps.setText(getString(R.string._caps) + ":" + (TextUtils.isEmpty(feeBean.get_$01().getTopFee()) ? "暂无" : ("-0.01".equals(feeBean.get_$01().getTopFee()) ? "无封顶" : feeBean.get_$01().getTopFee() + "元")));
            tvCreditCardRate.setText(getString(R.string.credit_card_rate) + ":" + (TextUtils.isEmpty(feeBean.get_$02().getRate()) ? "暂无" : feeBean.get_$02().getRate() + "%"));
            tvScanCodeRate.setText(getString(R.string.scan_code_rate) + ":" + (TextUtils.isEmpty(feeBean.get_$03().getRate()) ? "暂无" : feeBean.get_$03().getRate() + "%"));
        }
        //动态生成料机设备信息
        if (bizDetail.getPhysn() != null && bizDetail.getPhysn().size() > 0) {
            tvDeviceInfo.setVisibility(View.VISIBLE);
            llDeviceList.setVisibility(View.VISIBLE);
            // Clears rows from an earlier load, since onResume and showChangePhysn both reload
            // this detail.
            llDeviceList.removeAllViews();
            List<BusinessDetail3Bean.DataBean.PhysnBean> physn = bizDetail.getPhysn();
            for (int i = 0; i < physn.size(); i++) {
                // Uses getInfo().getType() when the info block is present; otherwise no type is
                // passed.
                View view = createDeviceView(physn.get(i), bizDetail.getInfo() != null ? bizDetail.getInfo().getType() : null);
                llDeviceList.addView(view);
            }
        } else {
            tvDeviceInfo.setVisibility(View.GONE);
            llDeviceList.setVisibility(View.GONE);
        }
        tvBusinessPhone.setVisibility(View.GONE);
    }

    @Override
    public void showNowFeeRate(QueryNowFeeRateRpcBean queryNowFeeRateRpcBean) {
        rateData = queryNowFeeRateRpcBean.getData();
        rateCode = queryNowFeeRateRpcBean.getRet_code();
    }

    @Override
    public void start() {

    }

    /**
     * Once a replacement request answers, reloads the detail whatever the response, so the device
     * list is fetched again.
     */
    @Override
    public void showChangePhysn(BResponse bResponse) {
        ((PosMerchantDetailContract.PosMerchantDetailPresenter) presenter).queryBusinessDetail(customerId, merchantNo);
    }

    @Override
    public int getTitleResId() {
        return R.string.POS;
    }

    /**
     * Reads the launch extras. cid and mno identify the merchant for every presenter call, userid
     * decides whether rates can be changed, and the amounts default to 0.0.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        customerId = intent.getStringExtra("cid");
        merchantNo = intent.getStringExtra("mno");
        userId = intent.getStringExtra("userid");
        allAmount = intent.getDoubleExtra("allamount", 0.0D);
        monthAmount = intent.getDoubleExtra("monthamount", 0.0D);
        // createDeviceView reads userBean's flags, so it is loaded here with the rest of the
        // launch state.
        userBean = UserSession.getInstance().getUserBean();
        setRightText(R.string.add_machine);
        tvAmend.setOnClickListener(this);

        if (!canModify) {
            tvBusinessDeal.setVisibility(View.GONE);
            llBusinessDeal.setVisibility(View.GONE);
        }
        // Only the merchant's own user, matched by id, may change rates; getUserId must not be
        // null here.
        tvAmend.setVisibility(UserSession.getInstance().getUserId().equals(userId) ? View.VISIBLE : View.GONE);
        tvAmend.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pos_merchant_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scanner request is handled. The rate-change result is ignored here, and
        // onResume refreshes the page anyway.
        if (resultCode != RESULT_OK || requestCode != 4112)
            return;
        /**
         * 处理二维码扫描结果
         */
        Bundle bundle = data.getExtras();
        // The scanner returns its text under the "result" extra.
        String content = bundle.getString("result");
        LogUtils.logInfo("99999999999============" + content);
        if (!TextUtils.isEmpty(content)) {
            // Each recognised format must produce newSn, and usually newCode, before
            // showReplacePopup. Unrecognised or empty text shows the invalid-code toast.
            if (content.startsWith("https://t.merchant-terminal.example/radio/")) {
                // After stripping the prefix, "sn=AB12&ac=XY9" splits into two parts, giving newSn
                // AB12 and newCode XY9. Fewer than two parts is rejected.
                String[] split = content.replace("https://t.merchant-terminal.example/radio/?", "").split("&");
                if (split.length < 2) {
                    showToast("二维码有误");
                    return;
                }
                newSn = split[0].replace("sn=", "");
                newCode = split[1].replace("ac=", "");
                showReplacePopup();
            } else if (content.startsWith("https://mf.merchant-terminal.example/sqr")) {
                String[] split = content.replace("https://mf.merchant-terminal.example/sqr?", "").split("&");
                if (split.length < 2) {
                    showToast("二维码有误");
                    return;
                }
                newSn = split[0].replace("sn=", "");
                newCode = split[1].replace("ac=", "");
                showReplacePopup();
            } else if (content.contains("8g.cn/a/")) {
                String[] split = content.split("/");
                newSn = split[split.length - 1];
                newCode = "";
                showReplacePopup();
            } else if (content.contains("8g.cn")) {
                // Other short links are expanded by the presenter, which answers in showShortUrl.
                showToast("包含");
                ((PosMerchantDetailContract.PosMerchantDetailPresenter) presenter).expandShortUrl(content);
            } else if (content.contains(AppConfig.wsHost)) {
                // Addresses on the configured wsHost go to parseQrUrl.
                parseQrUrl(content);
            } else {
                showToast("二维码有误");
            }
        } else {
            showToast("二维码有误");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_amend:
                Intent intent = new Intent(this, ChangeRateActivity.class);
                // rateData and rateCode are still null if the fee rate was not queried or has not
                // answered yet.
                intent.putExtra("activtiy_type", "pos");
                intent.putExtra("mno", merchantNo);
                intent.putExtra("rateData", rateData);
                intent.putExtra("rateCode", rateCode);
                startActivityForResult(intent, 4096);
                break;
            case R.id.tv_cancel:
                //取消
                newSn = "";
                newCode = "";
                selectedDevice = null;
                dismissPopup();
                break;
            case R.id.tv_confirm:
                //确定
                ((PosMerchantDetailContract.PosMerchantDetailPresenter) presenter).changePhysn(selectedDevice.getSn(), newSn, newCode);
                dismissPopup();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloads the detail on every resume, so returning from the rate or add-machine screens
        // refreshes the page. The fee rate is queried only when the session user id matches
        // userid.
        super.onResume();
        ((PosMerchantDetailContract.PosMerchantDetailPresenter) presenter).queryBusinessDetail(customerId, merchantNo);
        //自己的商户
        if (UserSession.getInstance().getUserId().equals(userId)) {
            ((PosMerchantDetailContract.PosMerchantDetailPresenter) presenter).queryNowFeeRate(merchantNo);
        }
    }

    @Override
    public void toRight() {
        // super.toRight runs first. The add-machine screen then receives the merchant's ids and
        // its province and city from infoBean.
        super.toRight();
        if (infoBean == null) {
            return;
        }
        //添加机器
        Intent intent = new Intent(this, AddMachineActivity.class);
        intent.putExtra("type", "pos");
        intent.putExtra("customerId", customerId);
        intent.putExtra("f42id", f42Id);
        intent.putExtra("act","PosMerchantDetailActivity");
        // infoBean is only set once detail with info has loaded; tapping before that does nothing.
        intent.putExtra("provdesc", infoBean.getProvdesc());
        intent.putExtra("prov", infoBean.getProv());
        intent.putExtra("citydesc", infoBean.getCitydesc());
        intent.putExtra("city", infoBean.getCity());
        startActivity(intent);
    }

}
