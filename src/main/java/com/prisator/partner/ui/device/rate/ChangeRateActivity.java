/*
 * Lets the user pick new fee packages for a card terminal or a merchant, then submits them as a
 * comma-separated list of package ids, or as a bare rate number for one terminal kind. initData
 * reads the launching intent, decides which rows are visible and parses the current rates from the
 * "rateData" extra. On most paths it then asks the presenter for profit rules, and that callback
 * stores minimum values and requests the package list. showMerchantPackage drops packages below
 * those minimums, fills the picker name lists and preselects the rows that match the current
 * rates. The confirm button checks the visible rows, builds the payload and, after a confirmation
 * dialog, calls one of two presenter methods; showModifyResult then sets the activity result and
 * closes.
 */
package com.prisator.partner.ui.device.rate;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.prisator.partner.R;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.MerRegGetPackageBean;
import com.prisator.partner.bean.MyProfitRuleListBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.widget.TimingDialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view side of the rate contract: the presenter answers through showProfitRules,
 * showMerchantPackage, showModifyResult and showFeeRateResult.
 */
public class ChangeRateActivity extends BaseTitleActivity implements RateContract.View2 {

    @BindView(R.id.tv_debit_card_rate)
    TextView tvDebitCardRate;
    @BindView(R.id.tv_debit_card_caps)
    TextView tvDebitCardCaps;
    @BindView(R.id.tv_credit_card_rate)
    TextView tvCreditCardRate;
    @BindView(R.id.tv_scan_code_rate)
    TextView tvScanCodeRate;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_withdrawal_fee)
    TextView tvWithdrawalFee;
    @BindView(R.id.tv_cloud_flash_pay)
    TextView tvCloudFlashPay;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.ll_service_charge)
    LinearLayout llServiceCharge;
    @BindView(R.id.ll_pos)
    LinearLayout llPos;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.ll_withdrawal_fee)
    LinearLayout llWithdrawalFee;
    @BindView(R.id.ll_cloud_flash_pay)
    LinearLayout llCloudFlashPay;
    /**
     * Package lists from the server, in the order the pickers show them. showMerchantPackage
     * removes entries below a minimum without adding a label for them, so each list stays
     * index-aligned with its names list.
     */
    private List<MerRegGetPackageBean.RowsBean.Fee1Bean> fee1Beans;
    private List<MerRegGetPackageBean.RowsBean.Fee2Bean> fee2Beans;
    private List<MerRegGetPackageBean.RowsBean.Fee3Bean> fee3Beans;
    private List<MerRegGetPackageBean.RowsBean.Fee4Bean> fee4Beans;
    private List<MerRegGetPackageBean.RowsBean.Fee5Bean> fee5Beans;
    private List<MerRegGetPackageBean.RowsBean.Fee6Bean> fee6Beans;
    private List<MerRegGetPackageBean.RowsBean.Fee7Bean> fee7Beans;

    /**
     * Each names list holds the picker labels for one package kind, and each Id field holds the id
     * of the package matched or picked for it. The ids are what the confirm button sends; an empty
     * id means nothing has been matched or picked yet.
     */
    private ArrayList<String> debitCardRateNames = new ArrayList<>();
    private String debitCardRateId = "";
    private ArrayList<String> debitCardCapsNames = new ArrayList<>();
    private String debitCardCapsId = "";
    private ArrayList<String> creditCardRateNames = new ArrayList<>();
    private String creditCardRateId = "";
    private ArrayList<String> scanCodeRateNames = new ArrayList<>();
    private String scanCodeRateId = "";
    private ArrayList<String> serviceChargeNames = new ArrayList<>();
    private String serviceChargeId = "";
    private ArrayList<String> withdrawalFeeNames = new ArrayList<>();
    private String withdrawalFeeId = "";
    private ArrayList<String> cloudFlashPayNames = new ArrayList<>();
    private String cloudFlashPayId = "";
    /**
     * Formats amounts stored in hundredths: a value "2000" divided by 100 prints as "20.00".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * activityType and mno choose the merchant path and its request, while physn and physnType
     * identify the terminal for modifyTerminalFeeRate.
     */
    private String activityType;
    private String mno;
    private String physn;
    private String physnType;
    /**
     * "mypos" and "mympos" select the two terminal layouts in initData and onViewClicked. rateCode
     * decides whether current values are matched by package id or by package value.
     */
    private String actType;
    private String rateCode;
    private String rateData;
    /**
     * Fixed choices for the single-rate row, filled only for "mympos"; the row's picker has no
     * empty-list check of its own.
     */
    private ArrayList<String> rateNames = new ArrayList<>();

    /**
     * Current values parsed by position from rateData and overwritten as the user picks.
     * showMerchantPackage compares them with each package to preselect a row.
     */
    String debitCardRateValue = "";
    String debitCardCapsValue = "";
    String creditCardRateValue = "";
    String scanCodeRateValue = "";
    String serviceChargeValue = "";
    String withdrawalFeeValue = "";
    String cloudFlashPayValue = "";
    /**
     * Minimums taken from profit rules. An empty string means no lower bound; when a bound is set,
     * any package whose numeric value is below it is removed.
     */
    String minDebitRate = "";
    String minDebitCaps = "";
    String minCreditRate = "";
    String minScanRate = "";
    String minCloudFlashRate = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_rate;
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.revised_rate;
    }


    /**
     * Branches on the "activtiy_type" extra, which must be present because equals is called on it
     * directly. "device" covers the two terminal layouts. Any other type is handled as a merchant
     * with six fee fields, and the confirm button builds a payload for that case only when the
     * type is "pos".
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        activityType = intent.getStringExtra("activtiy_type");
        rateCode = intent.getStringExtra("rateCode");
        rateData = intent.getStringExtra("rateData");
        if (activityType.equals("device")) {
            physn = intent.getStringExtra("physn");
            physnType = intent.getStringExtra("physnType");
            actType = intent.getStringExtra("actType");
            // For "mypos" the single-rate row is hidden and the package rows are used; the
            // profit-rules request leads on to the package request.
            if ("mypos".equals(actType)) {//mypos
                llRate.setVisibility(View.GONE);
                ((RateContract.Presenter) presenter).loadProfitRules();
                // The service row is hidden when rateCode is S2 or S0, when rateData is empty,
                // when rateData has fewer than five comma fields (a four-field string hides it),
                // or when the user flag is 3. showMerchantPackage skips service packages for flag
                // 3 as well.
                if ("S2".equals(rateCode) || "S0".equals(rateCode) || TextUtils.isEmpty(rateData)
                        || rateData.split(",").length < 5
                        || UserSession.getInstance().getUserBean().getUserFlag() == 3) {//S0 S2没有服务套餐
                    llServiceCharge.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(rateData)) {
                    // Fields 0 to 4 fill the first five value fields in declaration order. Extra
                    // fields are ignored, and missing ones leave their value empty.
                    String[] data = rateData.split(",");
                    for (int i = 0; i < data.length; i++) {
                        if (i == 0) {
                            debitCardRateValue = data[i];
                        } else if (i == 1) {
                            debitCardCapsValue = data[i];
                        } else if (i == 2) {
                            creditCardRateValue = data[i];
                        } else if (i == 3) {
                            scanCodeRateValue = data[i];
                        } else if (i == 4) {
                            serviceChargeValue = data[i];
                        }
                    }
                }
            } else if ("mympos".equals(actType)) {//mympos
                llPos.setVisibility(View.GONE);
                rateNames.add("0.63%");
                rateNames.add("0.65%");
                rateNames.add("0.69%");
                if (!TextUtils.isEmpty(rateData)) {
                    tvRate.setText(rateData + "%");
                }
            }
        } else {
            // Merchant path: the withdrawal and cloud-flash rows are shown, the service and
            // single-rate rows are hidden, and rateData carries six positional fields. The fifth
            // and sixth fields fill the withdrawal and cloud-flash values.
            mno = intent.getStringExtra("mno");
            llWithdrawalFee.setVisibility(View.VISIBLE);
            llCloudFlashPay.setVisibility(View.VISIBLE);
            llServiceCharge.setVisibility(View.GONE);
            llRate.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rateData)) {
                String[] data = rateData.split(",");
                for (int i = 0; i < data.length; i++) {
                    if (i == 0) {
                        debitCardRateValue = data[i];
                    } else if (i == 1) {
                        debitCardCapsValue = data[i];
                    } else if (i == 2) {
                        creditCardRateValue = data[i];
                    } else if (i == 3) {
                        scanCodeRateValue = data[i];
                    } else if (i == 4) {
                        withdrawalFeeValue = data[i];
                    } else if (i == 5) {
                        cloudFlashPayValue = data[i];
                    }
                }
            }
            ((RateContract.Presenter) presenter).loadProfitRules();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Shows a confirm/cancel dialog. On confirm, activityType "pos" sends the payload with the
     * merchant number through modifyFeeRate; any other type sends it with the terminal serial and
     * type through modifyTerminalFeeRate.
     */
    public void showConfirmDialog(final String rateInfo) {
        timingDialog = TimingDialogFragment.newInstance();
        timingDialog.setPositiveText(getString(R.string.confirm));
        timingDialog.setNegativeText(getString(R.string.cancel));
        timingDialog.setContent(getString(R.string.confirm_revised_rate));
        timingDialog.setListener(new TimingDialogFragment.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                if (activityType.equals("pos")) {
                    ((RateContract.Presenter) presenter).modifyFeeRate(mno, rateInfo);
                } else {
                    ((RateContract.Presenter) presenter).modifyTerminalFeeRate(physn, rateInfo, physnType);
                }

            }


            @Override
            public void onNegativeClick() {
                // Cancel only dismisses the dialog; nothing is sent.
                timingDialog.dismissAllowingStateLoss();
            }
        });
        timingDialog.showAllowingStateLoss(getSupportFragmentManager(), null);
    }


    /**
     * Each package row opens a picker only when its names list is non-empty; otherwise a toast
     * reports that no package is available. The type tag passed to showPicker decides which fields
     * the selection updates.
     */
    @OnClick({R.id.tv_debit_card_rate, R.id.tv_debit_card_caps, R.id.tv_credit_card_rate,
            R.id.tv_scan_code_rate, R.id.tv_service_charge, R.id.tv_withdrawal_fee,
            R.id.tv_cloud_flash_pay, R.id.tv_rate, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_debit_card_rate:
                if (debitCardRateNames == null || debitCardRateNames.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                // The tags "fee_1" to "fee_7" must match the cases in showPicker's callback, which
                // index the matching bean list.
                showPicker(debitCardRateNames, "fee_1");

                break;
            case R.id.tv_debit_card_caps:
                if (debitCardCapsNames == null || debitCardCapsNames.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(debitCardCapsNames, "fee_2");

                break;
            case R.id.tv_credit_card_rate:
                if (creditCardRateNames == null || creditCardRateNames.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(creditCardRateNames, "fee_3");

                break;
            case R.id.tv_scan_code_rate:
                if (scanCodeRateNames == null || scanCodeRateNames.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(scanCodeRateNames, "fee_4");

                break;
            case R.id.tv_service_charge:
                if (serviceChargeNames == null || serviceChargeNames.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(serviceChargeNames, "fee_5");

                break;
            case R.id.tv_withdrawal_fee:
                if (withdrawalFeeNames == null || withdrawalFeeNames.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(withdrawalFeeNames, "fee_6");
                break;
            case R.id.tv_cloud_flash_pay:
                if (cloudFlashPayNames == null || cloudFlashPayNames.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(cloudFlashPayNames, "fee_7");

                break;
            case R.id.tv_rate:
                // The single-rate list is filled only for "mympos", so on other paths this picker
                // opens empty.
                showPicker(rateNames, "rate");
                break;
            case R.id.tv_comfirm:
                // The payload is built per layout. If actType matches neither terminal kind and
                // activityType is not "pos", the builder stays empty and that empty string still
                // goes to the dialog.
                StringBuilder rateInfo = new StringBuilder();
                if ("mypos".equals(actType)) {
                    if (!isSelectionValid()) {
                        return;
                    }
                    // Four ids in fixed order, plus a fifth service id only while that row is
                    // visible, matching the visibility check in isSelectionValid.
                    rateInfo.append(debitCardRateId + "," + debitCardCapsId + "," + creditCardRateId + "," + scanCodeRateId);
                    if (llServiceCharge.getVisibility() == View.VISIBLE) {
                        rateInfo.append("," + serviceChargeId);
                    }
                } else if ("mympos".equals(actType)) {
                    // The label keeps its placeholder text until a pick is made or rateData was
                    // shown in initData.
                    if (TextUtils.isEmpty(tvRate.getText().toString()) || "请选择".equals(tvRate.getText().toString())) {
                        showToast("请选择费率");
                        return;
                    }
                    // Sends the bare number: "0.65%" becomes "0.65".
                    rateInfo.append(tvRate.getText().toString().replace("%", ""));
                } else if (activityType.equals("pos")) {
                    if (!isSelectionValid()) {
                        return;
                    }
                    // Six ids in the same positional order as the merchant rateData.
                    rateInfo.append(debitCardRateId + "," + debitCardCapsId + "," + creditCardRateId
                            + "," + scanCodeRateId + "," + withdrawalFeeId + "," + cloudFlashPayId);
                }
                LogUtils.logInfo("rate===" + rateInfo.toString());
                showConfirmDialog(rateInfo.toString());
                break;
        }
    }

    /**
     * Treats an empty label or the placeholder "请选择" as unset. The four rate rows are always
     * required; the service, withdrawal and cloud-flash rows are checked only while visible. The
     * first unset row shows its toast and returns false, so the user sees one message at a time.
     */
    private boolean isSelectionValid() {
        if (TextUtils.isEmpty(tvDebitCardRate.getText().toString()) || "请选择"
                .equals(tvDebitCardRate.getText().toString())) {
            showToast("请选择借记卡费率套餐");
            return false;
        } else if (TextUtils.isEmpty(tvDebitCardCaps.getText().toString()) || "请选择"
                .equals(tvDebitCardCaps.getText().toString())) {

            showToast("请选择借记卡封顶套餐");
            return false;
        } else if (TextUtils.isEmpty(tvCreditCardRate.getText().toString()) || "请选择"
                .equals(tvCreditCardRate.getText().toString())) {
            showToast("请选择贷记卡费率套餐");
            return false;
        } else if (TextUtils.isEmpty(tvScanCodeRate.getText().toString()) || "请选择"
                .equals(tvScanCodeRate.getText().toString())) {
            showToast("请选择扫码费率套餐");
            return false;
        }else if (llServiceCharge.getVisibility()==View.VISIBLE && (TextUtils.isEmpty(tvServiceCharge.getText().toString()) || "请选择"
                .equals(tvServiceCharge.getText().toString()))) {
            showToast("请选择服务套餐");
            return false;
        } else if (llWithdrawalFee.getVisibility()==View.VISIBLE &&(TextUtils.isEmpty(tvWithdrawalFee.getText().toString()) || "请选择"
                .equals(tvWithdrawalFee.getText().toString()))) {
            showToast("请选择提现套餐");
            return false;
        } else if (llCloudFlashPay.getVisibility()==View.VISIBLE && (TextUtils.isEmpty(tvCloudFlashPay.getText().toString()) || "请选择"
                .equals(tvCloudFlashPay.getText().toString()))) {
            showToast("请选择云闪付套餐");
            return false;

        } else {
            return true;
        }
    }

    /**
     * Kept as a field so the cancel callback can dismiss it; each confirm replaces it with a new
     * instance.
     */
    TimingDialogFragment timingDialog;

    /**
     * 弹出选择框
     */
    private void showPicker(final ArrayList<String> typeList, final String type) {
        // Builds a one-column picker over typeList with the first entry preselected. The selected
        // index options1 reads both the names list and the bean list of the same kind, which
        // relies on showMerchantPackage keeping them aligned.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ChangeRateActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是选择选项选项
                switch (type) {
                    case "fee_1":
                        // Picks for the first four kinds and the service kind also update the
                        // Value field; withdrawal and cloud-flash picks set only the label and the
                        // id.
                        tvDebitCardRate.setText(debitCardRateNames.get(options1));
                        debitCardRateId = fee1Beans.get(options1).getId();
                        debitCardRateValue = fee1Beans.get(options1).getValue();
                        break;
                    case "fee_2":
                        tvDebitCardCaps.setText(debitCardCapsNames.get(options1));
                        debitCardCapsId = fee2Beans.get(options1).getId();
                        debitCardCapsValue = fee2Beans.get(options1).getValue();
                        break;
                    case "fee_3":
                        tvCreditCardRate.setText(creditCardRateNames.get(options1));
                        creditCardRateId = fee3Beans.get(options1).getId();
                        creditCardRateValue = fee3Beans.get(options1).getValue();
                        break;
                    case "fee_4":
                        tvScanCodeRate.setText(scanCodeRateNames.get(options1));
                        scanCodeRateId = fee4Beans.get(options1).getId();
                        scanCodeRateValue = fee4Beans.get(options1).getValue();
                        break;
                    case "fee_5":
                        tvServiceCharge.setText(serviceChargeNames.get(options1));
                        serviceChargeId = fee5Beans.get(options1).getId();
                        serviceChargeValue = fee5Beans.get(options1).getValue();
                        break;
                    case "fee_6":
                        tvWithdrawalFee.setText(withdrawalFeeNames.get(options1));
                        withdrawalFeeId = fee6Beans.get(options1).getId();
                        break;
                    case "fee_7":
                        tvCloudFlashPay.setText(cloudFlashPayNames.get(options1));
                        cloudFlashPayId = fee7Beans.get(options1).getId();
                        break;
                    case "rate":
                        // Only the label changes here; the confirm button and showModifyResult
                        // read the number back from it.
                        tvRate.setText(rateNames.get(options1));
                        break;
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字

                .setTitleText("")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.common_tv_gray))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)//设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)
                .build();
        // Only the first column is filled; the second and third are null.
        pvOptions.setPicker(typeList, null, null);
        pvOptions.show();
    }


    /**
     * Creates the presenter that createPresenter hands to the base class. Every request then casts
     * the shared presenter field to RateContract.Presenter.
     */
    protected RateContract.Presenter newPresenter() {
        return new RatePresenter(this, this);
    }

    /**
     * Closes without setting a result, unlike showModifyResult.
     */
    @Override
    public void showFeeRateResult(BResponse bean) {
        finish();
    }

    /**
     * Copies the seven package lists from the response. For each kind it appends labels and
     * preselects the package that matches the current value: with rateCode S2 the stored value is
     * a package id, otherwise it is compared with the package value. Filtering uses remove(i)
     * followed by --i, so the element shifted into slot i is still visited and no label is added
     * for a removed package.
     */
    @Override
    public void showMerchantPackage(MerRegGetPackageBean bean) {
        fee1Beans = bean.getRows().getFee_1();
        fee2Beans = bean.getRows().getFee_2();
        fee3Beans = bean.getRows().getFee_3();
        fee4Beans = bean.getRows().getFee_4();
        fee5Beans = bean.getRows().getFee_5();
        fee6Beans = bean.getRows().getFee_6();
        fee7Beans = bean.getRows().getFee_7();
        for (int i = 0; i < fee1Beans.size(); i++) {
            MerRegGetPackageBean.RowsBean.Fee1Bean fee1Bean = fee1Beans.get(i);
            // With minDebitRate "0.55", a package valued "0.50" is removed. Matching is textual,
            // so a current value "0.6" would not select a package valued "0.60".
            if (!TextUtils.isEmpty(minDebitRate)) {
                if (Double.valueOf(fee1Bean.getValue()) < Double.valueOf(minDebitRate)) {
                    fee1Beans.remove(i);
                    --i;
                    continue;
                }
            }
            debitCardRateNames.add(fee1Bean.getName() + "— " + fee1Bean.getValue() + "%");
            if (!TextUtils.isEmpty(debitCardRateValue)) {
                if ("S2".equals(rateCode)) {
                    if (debitCardRateValue.equals(fee1Bean.getId())) {
                        tvDebitCardRate.setText(fee1Bean.getName() + "— " + fee1Bean.getValue() + "%");
                        debitCardRateId = fee1Bean.getId();
                    }
                } else {
                    if (debitCardRateValue.equals(fee1Bean.getValue())) {
                        tvDebitCardRate.setText(fee1Bean.getName() + "— " + fee1Bean.getValue() + "%");
                        debitCardRateId = fee1Bean.getId();
                    }
                }
            }
        }
        for (int i = 0; i < fee2Beans.size(); i++) {
            MerRegGetPackageBean.RowsBean.Fee2Bean fee2Bean = fee2Beans.get(i);
            // "无封顶" cap packages bypass the minimum and the numeric conversion, since their value
            // is not a number. All other caps are stored in hundredths and shown with "元", so
            // "2000" shows as "20.00元".
            if ("无封顶".equals(fee2Bean.getValue())) {
                debitCardCapsNames.add(fee2Bean.getName() + "— " + fee2Bean.getValue());
            } else {
                if (!TextUtils.isEmpty(minDebitCaps)) {
                    if (Double.valueOf(fee2Bean.getValue()) < Double.valueOf(minDebitCaps)) {
                        fee2Beans.remove(i);
                        --i;
                        continue;
                    }
                }
                debitCardCapsNames.add(fee2Bean.getName() + "— " + decimalFormat.format(Double.parseDouble(fee2Bean.getValue()) / 100) + "元");
            }
            if (!TextUtils.isEmpty(debitCardCapsValue)) {
                if ("S2".equals(rateCode)) {
                    if (debitCardCapsValue.equals(fee2Bean.getId())) {
                        // The last label is the one just added for this package, so it is the same
                        // entry as index i.
                        tvDebitCardCaps.setText(debitCardCapsNames.get(debitCardCapsNames.size() - 1));
                        debitCardCapsId = fee2Bean.getId();
                    }

                } else {
                    if ("无封顶".equals(fee2Bean.getValue())) {
                        if ("无封顶".equals(debitCardCapsValue)) {
                            if (debitCardCapsValue.equals(fee2Bean.getValue())) {
                                tvDebitCardCaps.setText(debitCardCapsNames.get(i));
                                debitCardCapsId = fee2Bean.getId();
                            }
                        }
                    } else {
                        // Non-S2 caps compare numerically after scaling: a current value "20"
                        // matches a package value "2000" because 2000 / 100 equals 20.0.
                        if (!"无封顶".equals(debitCardCapsValue)
                                && Double.valueOf(debitCardCapsValue) == (Double.valueOf(fee2Bean.getValue()) / 100)) {
                            tvDebitCardCaps.setText(debitCardCapsNames.get(i));
                            debitCardCapsId = fee2Bean.getId();
                        }
                    }
                }
            }
        }

        for (int i = 0; i < fee3Beans.size(); i++) {
            MerRegGetPackageBean.RowsBean.Fee3Bean fee3Bean = fee3Beans.get(i);
            if (!TextUtils.isEmpty(minCreditRate)) {
                if (Double.valueOf(fee3Bean.getValue()) < Double.valueOf(minCreditRate)) {
                    fee3Beans.remove(i);
                    --i;
                    continue;
                }
            }
            creditCardRateNames.add(fee3Bean.getName() + "— " + fee3Bean.getValue() + "%");
            if (!TextUtils.isEmpty(creditCardRateValue)) {
                if ("S2".equals(rateCode)) {
                    if (creditCardRateValue.equals(fee3Bean.getId())) {
                        tvCreditCardRate.setText(fee3Bean.getName() + "— " + fee3Bean.getValue() + "%");
                        creditCardRateId = fee3Bean.getId();
                    }
                } else {
                    if (creditCardRateValue.equals(fee3Bean.getValue())) {
                        tvCreditCardRate.setText(fee3Bean.getName() + "— " + fee3Bean.getValue() + "%");
                        creditCardRateId = fee3Bean.getId();
                    }
                }
            }
        }
        for (int i = 0; i < fee4Beans.size(); i++) {
            MerRegGetPackageBean.RowsBean.Fee4Bean fee4Bean = fee4Beans.get(i);
            if (!TextUtils.isEmpty(minScanRate)) {
                if (Double.valueOf(fee4Bean.getValue()) < Double.valueOf(minScanRate)) {
                    fee4Beans.remove(i);
                    --i;
                    continue;
                }
            }
            scanCodeRateNames.add(fee4Bean.getName() + "— " + fee4Bean.getValue() + "%");
            if (!TextUtils.isEmpty(scanCodeRateValue)) {
                if ("S2".equals(rateCode)) {
                    if (scanCodeRateValue.equals(fee4Bean.getId())) {
                        tvScanCodeRate.setText(fee4Bean.getName() + "— " + fee4Bean.getValue() + "%");
                        scanCodeRateId = fee4Bean.getId();
                    }
                } else {
                    if (scanCodeRateValue.equals(fee4Bean.getValue())) {
                        tvScanCodeRate.setText(fee4Bean.getName() + "— " + fee4Bean.getValue() + "%");
                        scanCodeRateId = fee4Bean.getId();
                    }
                }
            }
        }
        //物理机
        if (activityType.equals("device")) {
            //服务费套餐
            if (UserSession.getInstance().getUserBean().getUserFlag() != 3) {
                // Service packages are listed only on the device path and only when the user flag
                // is not 3. No minimum applies, rateCode S2 or S3 matches by id, and a value
                // "1500" shows as "15.00元/台/月".
                for (int i = 0; i < fee5Beans.size(); i++) {
                    MerRegGetPackageBean.RowsBean.Fee5Bean fee5Bean = fee5Beans.get(i);
                    serviceChargeNames.add(fee5Bean.getName() + "— " + decimalFormat.format(Double.parseDouble(fee5Bean.getValue()) / 100) + "元/台/月");
                    if (!TextUtils.isEmpty(serviceChargeValue)) {
                        if ("S2".equals(rateCode) || "S3".equals(rateCode)) {
                            if (serviceChargeValue.equals(fee5Bean.getId())) {
                                tvServiceCharge.setText(fee5Bean.getName() + "— " + decimalFormat.format(Double.parseDouble(fee5Bean.getValue()) / 100) + "元/台/月");
                                serviceChargeId = fee5Bean.getId();
                            }
                        } else {
                            if (serviceChargeValue.equals(fee5Bean.getValue())) {
                                tvServiceCharge.setText(fee5Bean.getName() + "— " + decimalFormat.format(Double.parseDouble(fee5Bean.getValue()) / 100) + "元/台/月");
                                serviceChargeId = fee5Bean.getId();
                            }
                        }
                    }

                }

            }
        } else {
            // A missing withdrawal list hides its row, so isSelectionValid no longer asks for it
            // and the cloud-flash handling below still runs.
            if (fee6Beans != null) {
                //提现套餐
                for (int i = 0; i < fee6Beans.size(); i++) {
                    MerRegGetPackageBean.RowsBean.Fee6Bean fee6Bean = fee6Beans.get(i);
                    // Withdrawal labels are the package names alone, with no value appended.
                    withdrawalFeeNames.add(fee6Bean.getName());
                    if (!TextUtils.isEmpty(withdrawalFeeValue)) {
                        if ("S2".equals(rateCode)) {
                            if (withdrawalFeeValue.equals(fee6Bean.getId())) {
                                tvWithdrawalFee.setText(fee6Bean.getName());
                                withdrawalFeeId = fee6Bean.getId();
                            }
                        } else {
                            if (withdrawalFeeValue.equals(fee6Bean.getValue())) {
                                tvWithdrawalFee.setText(fee6Bean.getName());
                                withdrawalFeeId = fee6Bean.getId();
                            }
                        }
                    }
                }
            } else {
                llWithdrawalFee.setVisibility(View.GONE);
            }


        }
        // A missing cloud-flash list hides its row. Otherwise the current value is matched by
        // package id whatever the rateCode, and the minimum filter applies as for the rate kinds.
        if (fee7Beans == null) {
            llCloudFlashPay.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < fee7Beans.size(); i++) {
                MerRegGetPackageBean.RowsBean.Fee7Bean fee7Bean = fee7Beans.get(i);
                if (!TextUtils.isEmpty(minCloudFlashRate)) {
                    if (Double.valueOf(fee7Bean.getValue()) < Double.valueOf(minCloudFlashRate)) {
                        fee7Beans.remove(i);
                        --i;
                        continue;
                    }
                }
                cloudFlashPayNames.add(fee7Bean.getName() + "— " + fee7Bean.getValue() + "%");
                if (cloudFlashPayValue.equals(fee7Bean.getId())) {
                    tvCloudFlashPay.setText(fee7Bean.getName() + "— " + fee7Bean.getValue() + "%");
                    cloudFlashPayId = fee7Bean.getId();
                }
            }

        }
    }

    /**
     * Scans the rules for five composite keys built as physnType-cardType-key and stores each
     * matching value as one minimum. Other rules are ignored, and a later rule with the same key
     * overwrites an earlier one. The packages are requested only after this, so the filters in
     * showMerchantPackage see the minimums.
     */
    @Override
    public void showProfitRules(MyProfitRuleListBean bean) {
        List<MyProfitRuleListBean.RowsBean> rows = bean.getRows();
        for (int i = 0; i < rows.size(); i++) {
            MyProfitRuleListBean.RowsBean rowsBean = rows.get(i);
            if ("7-17-1".equals(rowsBean.getPhysnType()+"-"+rowsBean.getCardType()+"-"+rowsBean.getKey())) {
                minDebitRate = rowsBean.getValue();
            } else if ("7-17-3".equals(rowsBean.getPhysnType()+"-"+rowsBean.getCardType()+"-"+rowsBean.getKey())) {
                minDebitCaps = rowsBean.getValue();
            } else if ("7-18-1".equals(rowsBean.getPhysnType()+"-"+rowsBean.getCardType()+"-"+rowsBean.getKey())) {
                minCreditRate = rowsBean.getValue();
            } else if ("7-15-1".equals(rowsBean.getPhysnType()+"-"+rowsBean.getCardType()+"-"+rowsBean.getKey())) {
                minScanRate = rowsBean.getValue();
            } else if ("7-0-8".equals(rowsBean.getPhysnType()+"-"+rowsBean.getCardType()+"-"+rowsBean.getKey())) {
                minCloudFlashRate = rowsBean.getValue();
            }
        }
        ((RateContract.Presenter) presenter).loadMerchantPackage();
    }

    /**
     * For "mympos", returns result code 0x1002 with the chosen rate, stripped of "%", in the
     * "rate" extra of the launching intent; every other path returns 0x1001 with no data. The
     * activity closes in both cases.
     */
    @Override
    public void showModifyResult(BResponse bResponse) {
        if ("mympos".equals(actType)) {
            setResult(0X1002, getIntent().putExtra("rate", tvRate.getText().toString().replace("%", "").toString()));
        } else {
            setResult(0X1001);
        }
        finish();
    }
}
