/*
 * Shows the details of one terminal device and its merchant and fee rates, and lets the user edit
 * the rate or unbind the device. initData reads the device fields from the launch intent and fills
 * placeholders. initListener fills the static rows and branches on actType to decide which rate
 * rows show and which presenter queries run. The presenter answers through the show* callbacks,
 * which overwrite the placeholders. The edit button starts ChangeRateActivity with request code
 * 4096, and its result codes re-run initListener to refresh the screen.
 */
package com.prisator.partner.ui.device.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.BackMachineQueryBean;
import com.prisator.partner.bean.MerRegGetPackageBean;
import com.prisator.partner.bean.QueryNowFeeRateRpcBean;
import com.prisator.partner.bean.SnMerchantReqBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.device.rate.ChangeRateActivity;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.widget.TimingDialogFragment;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 设备详情
 */

public class DeviceDetailActivity extends BaseTitleActivity<DeviceDetailContract.Presenter>
        implements DeviceDetailContract.View2 {
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.tv_bund_date)
    TextView tvBundDate;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_debit_card_rate)
    TextView tvDebitCardRate;
    @BindView(R.id.tv_debit_card_caps)
    TextView tvDebitCardCaps;
    @BindView(R.id.tv_credit_card_rate)
    TextView tvCreditCardRate;
    @BindView(R.id.tv_scan_code_rate)
    TextView tvScanCodeRate;
    @BindView(R.id.ll_business_info)
    LinearLayout llBusinessInfo;
    @BindView(R.id.ll_rate_title)
    LinearLayout llRateTitle;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_rate_rules)
    TextView tvRateRules;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_contacte)
    TextView tvContacte;
    @BindView(R.id.tv_unbound)
    TextView tvUnbound;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_device_info)
    TextView tvDeviceInfo;
    @BindView(R.id.tv_equipment_model)
    TextView tvEquipmentModel;
    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;
    @BindView(R.id.tv_business_no)
    TextView tvBusinessNo;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_rate_rules)
    LinearLayout llRateRules;

    /**
     * Kept so initListener can read the "rate" extra again each time it re-runs after
     * ChangeRateActivity returns.
     */
    private Intent intent;
    private String physn;
    private String userId;
    private long bindTime;
    private String status;
    private String actType;
    private String type;
    private int bindStatus;
    /**
     * Percentage rate for the MPOS-style types; it comes from the "rate" extra unless
     * ChangeRateActivity returned a new one, which then wins.
     */
    private String rate;
    /**
     * Raw rate text forwarded to ChangeRateActivity: the "rate" extra for mympos, or the
     * comma-separated data from showRateInfo for mypos.
     */
    private String rateData;
    private String rateCode;
    /**
     * Always prints two decimals, e.g. 25 becomes "25.00" and 0.5 becomes "0.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Default fee package cached by showPackage; showRateInfo needs it to turn the fifth rate
     * value into a service charge, and skips that value while this is null.
     */
    private MerRegGetPackageBean.RowsBean rows;
    /**
     * Held in a field so the dialog's own listener can dismiss it.
     */
    TimingDialogFragment confirmDialog;

    @Override
    public int getTitleResId() {
        return R.string.device_detail;
    }

    @Override
    public void initData() {
        // Every field read here defaults when the extra is absent: null for strings, 0 for
        // bindTime and bindStatus; initListener relies on these values.
        intent = getIntent();
        physn = intent.getStringExtra("physn");
        userId = intent.getStringExtra("userId");
        bindTime = intent.getLongExtra("bindTime", 0L);
        status = intent.getStringExtra("status");
        actType = intent.getStringExtra("actType");
        type = intent.getStringExtra("type");
        bindStatus = intent.getIntExtra("bindStatus", 0);
        // Each rate row starts as "暂无" so a row the presenter never fills still reads as empty
        // instead of blank.
        tvDebitCardRate.setText(getString(R.string.debit_card_rate) + ":暂无");
        tvDebitCardCaps.setText(getString(R.string.debit_card_caps) + ":暂无");
        tvCreditCardRate.setText(getString(R.string.credit_card_rate) + ":暂无");
        tvScanCodeRate.setText(getString(R.string.scan_code_rate) + ":暂无");
        tvServiceCharge.setText(getString(R.string.service_charge) + ":暂无");
        // Users with flag 3 never see the service charge row or its divider.
        if (UserSession.getInstance().getUserBean().getUserFlag() == 3) {
            tvServiceCharge.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * Also called again from onActivityResult, so every run re-sets all texts and re-issues each
     * presenter request for the current device.
     */
    @Override
    public void initListener() {
        tvDeviceNo.setText(getString(R.string.device_no) + ":" + physn);
        String time;
        // A bindTime of 0 means the extra was missing, so the date shows "暂无" instead of
        // formatting 0.
        if (0 == bindTime) {
            time = "暂无";
        } else {
            time = FormatUtils.formatDate(bindTime);
        }
        tvBundDate.setText(getString(R.string.bund_date) + ":" + time);
        presenter.loadPackage();
        // Only the codes "1" to "4" set a state text; any other value leaves the row without one.
        switch (status) {
            case "1":
                tvDeviceState.setText(getString(R.string.device_state) + ":正常");
                break;
            case "2":
                tvDeviceState.setText(getString(R.string.device_state) + ":报废");
                break;
            case "3":
                tvDeviceState.setText(getString(R.string.device_state) + ":删除");
                break;
            case "4":
                tvDeviceState.setText(getString(R.string.device_state) + ":撤机");
                break;
        }

        if ("mympos".equals(actType)) {
            // An own MPOS device's rate is editable unless its type or the check below says no.
            tvCompile.setVisibility(View.VISIBLE);
            // Only bound devices get the type check and the back-machine query; with another
            // bindStatus the edit button stays visible from the line above.
            if (bindStatus == 1) {
                if ("1".equals(type) || "2".equals(type)) {
                    presenter.checkRateFixable(physn, userId);
                } else if ("3".equals(type) || "4".equals(type) || "5".equals(type)) {
                    tvCompile.setVisibility(View.VISIBLE);
                } else {
                    tvCompile.setVisibility(View.GONE);
                }
                presenter.queryBackMachine(physn);
            }

            // mympos shows one percentage rate in the service charge row, so the card-rate rows
            // and both dividers are hidden.
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            // A rate already set from ChangeRateActivity's result is kept; the intent value fills
            // it only while it is empty.
            if (TextUtils.isEmpty(rate)) {
                rate = intent.getStringExtra("rate");
            }
            rateData = rate;
            // For example, rate "0.6" shows as the rate label plus ":0.6%", and an empty rate
            // shows ":暂无".
            tvServiceCharge.setText(getString(R.string.rate) + ":" + (!TextUtils.isEmpty(rate) ? rate + "%" : "暂无"));
        } else if ("mypos".equals(actType)) {
            // An unbound mypos device can always be edited; for a bound one, showRateInfo decides
            // once the rate arrives.
            if (bindStatus != 1) {
                tvCompile.setVisibility(View.VISIBLE);
            }
            presenter.queryNowFeeRate(physn, userId);
        } else if ("pos".equals(actType)) {
            // Plain pos devices show no rate section at all.
            llRateTitle.setVisibility(View.GONE);
            llRateRules.setVisibility(View.GONE);
        } else if ("mpos".equals(actType)) {
            // Same rate handling as mympos but without the edit button or rateData, so nothing
            // here can open ChangeRateActivity.
            if (TextUtils.isEmpty(rate)) {
                rate = intent.getStringExtra("rate");
            }
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tvServiceCharge.setText(getString(R.string.rate) + ":" + (!TextUtils.isEmpty(rate) ? rate + "%" : "暂无"));
        }
        presenter.querySnMerchant(physn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected DeviceDetailContract.Presenter createPresenter() {
        return new DeviceDetailPresenter(this, this);
    }

    /**
     * If the rate-fixable check fails, the edit button is hidden.
     */
    @Override
    public void showCheckError(String info) {
        tvCompile.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorInfo) {
        // Any reported presenter error also hides the edit button.
        tvCompile.setVisibility(View.GONE);
    }

    /**
     * 保存默认费率套餐
     *
     * @param merRegGetPackageBean merRegGetPackageBean
     */
    @Override
    public void showPackage(MerRegGetPackageBean merRegGetPackageBean) {
        // Only caches the package for later lookups; no view changes here.
        rows = merRegGetPackageBean.getRows();
        rows.getFee_1();
        rows.getFee_2();
        rows.getFee_3();
        rows.getFee_4();
        rows.getFee_5();
    }

    /**
     * 根据费率code集合的到费率
     *
     * @param merRegGetPackageBean merRegGetPackageBean
     * @param strings              strings
     */
    @Override
    public void showPackageWithCodes(MerRegGetPackageBean merRegGetPackageBean, String[] strings) {
        // Position i of strings picks the fee list (0 debit rate, 1 debit cap, 2 credit rate, 3
        // scan rate, 4 service charge), and the row shows the value of the entry whose id equals
        // strings[i]. An id with no match leaves that row's placeholder.
        MerRegGetPackageBean.RowsBean rowsBean = merRegGetPackageBean.getRows();
        List<MerRegGetPackageBean.RowsBean.Fee1Bean> fee1Bean = rowsBean.getFee_1();
        List<MerRegGetPackageBean.RowsBean.Fee2Bean> fee2Bean = rowsBean.getFee_2();
        List<MerRegGetPackageBean.RowsBean.Fee3Bean> fee3Bean = rowsBean.getFee_3();
        List<MerRegGetPackageBean.RowsBean.Fee4Bean> fee4Bean = rowsBean.getFee_4();
        List<MerRegGetPackageBean.RowsBean.Fee5Bean> fee5Bean = rowsBean.getFee_5();
        for (int i = 0; i < strings.length; i++) {
            // Runs on every iteration but only hides views, so repeats are harmless; with an empty
            // array nothing is hidden.
            if (strings.length < 5||UserSession.getInstance().getUserBean().getUserFlag()==3) {
                tvServiceCharge.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
            if (i == 0) {
                for (int j = 0; j < fee1Bean.size(); j++) {
                    MerRegGetPackageBean.RowsBean.Fee1Bean fee1Bean1 = fee1Bean.get(j);
                    if (strings[i].equals(fee1Bean1.getId())) {
                        tvDebitCardRate.setText(getString(R.string.debit_card_rate) + ":" + fee1Bean1.getValue() + "%");
                    }
                }
            } else if (i == 1) {
                for (int j = 0; j < fee2Bean.size(); j++) {
                    MerRegGetPackageBean.RowsBean.Fee2Bean fee2Bean1 = fee2Bean.get(j);
                    if (strings[i].equals(fee2Bean1.getId())) {
                        if ("无封顶".equals(fee2Bean1.getValue())) {
                            tvDebitCardCaps.setText(getString(R.string.debit_card_caps) + ":" + fee2Bean1.getValue());
                        } else {
                            // Package cap values are divided by 100 before formatting, e.g. "2500"
                            // shows "25.00元".
                            tvDebitCardCaps.setText(getString(R.string.debit_card_caps) + ":" +
                                    decimalFormat.format((Double.parseDouble(fee2Bean1.getValue())) / 100) + "元");
                        }
                    }
                }
            } else if (i == 2) {
                for (int j = 0; j < fee3Bean.size(); j++) {
                    MerRegGetPackageBean.RowsBean.Fee3Bean fee3Bean1 = fee3Bean.get(j);
                    if (strings[i].equals(fee3Bean1.getId())) {
                        tvCreditCardRate.setText(getString(R.string.credit_card_rate) + ":" + fee3Bean1.getValue() + "%");
                    }
                }
            } else if (i == 3) {
                for (int j = 0; j < fee4Bean.size(); j++) {
                    MerRegGetPackageBean.RowsBean.Fee4Bean fee4Bean1 = fee4Bean.get(j);
                    if (strings[i].equals(fee4Bean1.getId())) {
                        tvScanCodeRate.setText(getString(R.string.scan_code_rate) + ":" + fee4Bean1.getValue() + "%");
                    }
                }
            } else if (i == 4) {
                for (int j = 0; j < fee5Bean.size(); j++) {
                    MerRegGetPackageBean.RowsBean.Fee5Bean fee5Bean1 = fee5Bean.get(j);
                    if (strings[i].equals(fee5Bean1.getId())) {
                        // The service charge is divided by 100 as well, e.g. "3000" shows
                        // "30.00元/台/月".
                        tvServiceCharge.setText(getString(R.string.service_charge) + ":" +
                                decimalFormat.format((Double.parseDouble(fee5Bean1.getValue())) / 100) + "元/台/月");
                    }
                }
            }
        }
    }

    /**
     * 展示费率信息
     *
     * @param queryNowFeeRateRpcBean queryNowFeeRateRpcBean
     */
    @Override
    public void showRateInfo(QueryNowFeeRateRpcBean queryNowFeeRateRpcBean) {
        // Empty data means the device has no rate, so the else branch hides the whole rate
        // section.
        if (!TextUtils.isEmpty(queryNowFeeRateRpcBean.getData())) {
            // A bound device loses the edit button here, even if initListener had shown it.
            tvCompile.setVisibility(bindStatus==1?View.GONE:View.VISIBLE);
            rateData = queryNowFeeRateRpcBean.getData();
            rateCode = queryNowFeeRateRpcBean.getRet_code();
            // String.split drops trailing empty fields, so "0.5,20,,," yields two values, the
            // fewer-than-5 check hides the service charge, and later rows keep "暂无".
            String[] strings = queryNowFeeRateRpcBean.getData().split(",");
            // With return code S2 the values are package ids, resolved through
            // loadPackageWithCodes and showPackageWithCodes; otherwise they are literal values
            // shown directly.
            if ("S2".equals(queryNowFeeRateRpcBean.getRet_code())) {
                presenter.loadPackageWithCodes(strings);
            } else {
                if (strings.length < 5||UserSession.getInstance().getUserBean().getUserFlag()==3) {
                    tvServiceCharge.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }
                for (int i = 0; i < strings.length; i++) {
                    if (i == 0) {
                        tvDebitCardRate.setText(getString(R.string.debit_card_rate) + ":" + (TextUtils.isEmpty(strings[i]) ? "暂无" : strings[i] + "%"));
                    } else if (i == 1) {
                        if ("无封顶".equals(strings[i])) {
                            tvDebitCardCaps.setText(getString(R.string.debit_card_caps) + ":" + strings[i]);
                        } else {
                            // Unlike the package path, a literal cap is not divided by 100: "25"
                            // shows "25.00元". "无封顶" is shown as it is.
                            tvDebitCardCaps.setText(getString(R.string.debit_card_caps) + ":" +
                                    (TextUtils.isEmpty(strings[i]) ? "暂无" : decimalFormat.format(Double.parseDouble(strings[i])) + "元"));
                        }
                    } else if (i == 2) {
                        tvCreditCardRate.setText(getString(R.string.credit_card_rate) + ":" + (TextUtils.isEmpty(strings[i]) ? "暂无" : strings[i] + "%"));
                    } else if (i == 3) {
                        tvScanCodeRate.setText(getString(R.string.scan_code_rate) + ":" + (TextUtils.isEmpty(strings[i]) ? "暂无" : strings[i] + "%"));
                    } else if (i == 4 && rows != null) {
                        List<MerRegGetPackageBean.RowsBean.Fee5Bean> fee5Bean = rows.getFee_5();
                        for (int j = 0; j < fee5Bean.size(); j++) {
                            MerRegGetPackageBean.RowsBean.Fee5Bean fee5Bean1 = fee5Bean.get(j);
                            if (strings[i].equals(fee5Bean1.getId())) {
                                tvServiceCharge.setText(getString(R.string.service_charge) + ":" +
                                        decimalFormat.format((Double.parseDouble(fee5Bean1.getValue())) / 100) + "元/台/月");
                            }
                        }
                    }
                }
            }
        } else {
            // Hides every rate row, divider, title and rule block, leaving only the device and
            // merchant info.
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tvServiceCharge.setVisibility(View.GONE);
            llRateTitle.setVisibility(View.GONE);
            llRateRules.setVisibility(View.GONE);
        }
    }

    /**
     * 展示sn对应的商户名称和联系方式
     *
     * @param snMerchantReqBean snMerchantReqBean
     */
    @Override
    public void showSnMerchant(SnMerchantReqBean snMerchantReqBean) {
        // Merchant info shows when the data has a name or a phone; the other may then show as
        // "null" text. With neither, the business number and info block are hidden.
        if (snMerchantReqBean.getData() != null && (!TextUtils.isEmpty(snMerchantReqBean.getData().getSystemName())
                || !TextUtils.isEmpty(snMerchantReqBean.getData().getSystemPhone()))) {
            // Own devices (mympos, mypos) use the business_name1 label; every other type uses
            // business_name_.
            if ("mympos".equals(actType)||"mypos".equals(actType)) {
                tvBusinessName.setText(getString(R.string.business_name1) + ":" + snMerchantReqBean.getData().getSystemName());
            } else {
                tvBusinessName.setText(getString(R.string.business_name_) + ":" + snMerchantReqBean.getData().getSystemName());
            }
            tvContacte.setText(getString(R.string.contact) + ":" + snMerchantReqBean.getData().getSystemPhone());
        } else {
            tvBusinessNo.setVisibility(View.GONE);
            llBusinessInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 展示撤机结果
     *
     * @param bResponse bResponse
     */
    @Override
    public void showBackMachineResult(BResponse bResponse) {
        // Once the presenter reports an unbind result, the unbind button is hidden so it cannot be
        // sent twice.
        tvUnbound.setVisibility(View.GONE);
    }

    /**
     * 展示判断是否可以撤机
     *
     * @param backMachineQueryBean backMachineQueryBean
     */
    @Override
    public void showBackMachineQuery(BackMachineQueryBean backMachineQueryBean) {
        // The unbind button starts hidden in the layout's default state and appears only when the
        // query data is false.
        if (!backMachineQueryBean.isData()) {
            tvUnbound.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_unbound, R.id.tv_compile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_unbound:
                showUnbindDialog();
                break;
            case R.id.tv_compile:
                // Passes the device id, type and the current raw rate and code so
                // ChangeRateActivity can prefill them.
                Intent intent = new Intent(DeviceDetailActivity.this, ChangeRateActivity.class);
                intent.putExtra("activtiy_type", "device");
                intent.putExtra("physn", physn);
                intent.putExtra("physnType", type);
                intent.putExtra("actType", actType);
                intent.putExtra("rateData", rateData);
                intent.putExtra("rateCode", rateCode);
                if ("mympos".equals(actType)||"mypos".equals(actType)) {
                }
                // Request code 4096 is matched in onActivityResult to decide whether to refresh.
                startActivityForResult(intent, 4096);
                break;
        }
    }

    /**
     * Unbinding needs confirmation: only the positive button calls presenter.returnMachine, and
     * the result arrives in showBackMachineResult.
     */
    public void showUnbindDialog() {
        confirmDialog = TimingDialogFragment.newInstance();
        confirmDialog.setPositiveText(getString(R.string.confirm));
        confirmDialog.setNegativeText(getString(R.string.cancel));
        confirmDialog.setContent("确认解绑？");
        confirmDialog.setListener(new TimingDialogFragment.OnDialogClickListener() {
            @Override
            public void onNegativeClick() {
                confirmDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onPositiveClick() {
                presenter.returnMachine(physn);
            }
        });
        // The AllowingStateLoss variants avoid an exception if the dialog is shown or dismissed
        // after the activity state was saved.
        confirmDialog.showAllowingStateLoss(getSupportFragmentManager(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 4097 refreshes the screen with the existing rate.
        if (requestCode == 4096 && resultCode == 4097) {
            initListener();
        }
        if (requestCode == 4096 && resultCode == 4098) {
            // Result 4098 carries a new rate; it is stored before initListener runs, so the
            // intent's older "rate" extra is not used. This reads data without a null check, so
            // that result must come with an Intent.
            rate = data.getStringExtra("rate");
            initListener();
        }
    }

    @Override
    public void start() {

    }
}
