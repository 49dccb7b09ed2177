/*
 * Lets a user pick up to seven fee packages for a new merchant order and hands the chosen package
 * ids to one of three host activities. The int argument "type" picks the host: 0 for
 * SMNeworderActivity, 1 for LpNeworderActivity, and any other value for LeaseActivity. The host's
 * version string decides whether the cashout and cloud-flash rows show. Data arrives in a fixed
 * chain: requestProfitRules, then showProfitRules stores the minimum values and calls
 * requestPackage, then showPackage drops packages under those minimums, builds the picker labels
 * and preselects earlier choices. Picker selections fill the fee ids, which validateSelections
 * checks before submit or the next button passes them on.
 */
package com.prisator.partner.ui.neworder.fragment.rate;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.MerRegGetPackageBean;
import com.prisator.partner.bean.MyProfitRuleListBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.neworder.lease.LeaseActivity;
import com.prisator.partner.ui.neworder.legal_person.LpNeworderActivity;
import com.prisator.partner.ui.neworder.small_micro.SMNeworderActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class RateFragment extends BaseMvpFragment implements RateContract.RateViewContract {
    @BindView(R.id.debit_card_rate_set)
    TextView debitCardRateSet;
    @BindView(R.id.debit_card_caps_set)
    TextView debitCardCapsSet;
    @BindView(R.id.credit_card_rate_set)
    TextView creditCardRateSet;
    @BindView(R.id.scan_code_rate_set)
    TextView scanCodeRateSet;
    @BindView(R.id.service_charge_rate_set)
    TextView serviceChargeRateSet;
    @BindView(R.id.cashout_rate_set)
    TextView tvCashoutRateSet;
    @BindView(R.id.ll_service_charge)
    LinearLayout llServiceCharge;
    @BindView(R.id.ll_cashout)
    LinearLayout llCashout;

    @BindView(R.id.ll_audit_fail)
    LinearLayout llAuditFail;
    @BindView(R.id.tv_audit_fail)
    TextView tvAuditFail;

    /**
     * Each feeN group keeps three parallel pieces: the picker labels, the chosen package id, and
     * the server list. An empty id means nothing is chosen, which validateSelections rejects.
     * After showPackage, feeNLabels.get(i) describes feeNList.get(i), because the filtering loops
     * remove a bean exactly when they add no label for it. showPicker relies on that to map the
     * picked index to an id.
     */
    private ArrayList<String> fee1Labels = new ArrayList<>();
    private String fee1Id = "";
    private List<MerRegGetPackageBean.RowsBean.Fee1Bean> fee1List;
    private ArrayList<String> fee2Labels = new ArrayList<>();
    private String fee2Id = "";
    private List<MerRegGetPackageBean.RowsBean.Fee2Bean> fee2List;
    private ArrayList<String> fee3Labels = new ArrayList<>();
    private String fee3Id = "";
    private List<MerRegGetPackageBean.RowsBean.Fee3Bean> fee3List;
    private ArrayList<String> fee4Labels = new ArrayList<>();
    private String fee4Id = "";
    private List<MerRegGetPackageBean.RowsBean.Fee4Bean> fee4List;
    private ArrayList<String> fee5Labels = new ArrayList<>();
    private String fee5Id = "";
    private List<MerRegGetPackageBean.RowsBean.Fee5Bean> fee5List;
    private ArrayList<String> fee6Labels = new ArrayList<>();
    private String fee6Id = "";
    private List<MerRegGetPackageBean.RowsBean.Fee6Bean> fee6List;
    private ArrayList<String> fee7Labels = new ArrayList<>();
    private String fee7Id = "";
    private List<MerRegGetPackageBean.RowsBean.Fee7Bean> fee7List;
    private SMNeworderActivity smNeworderActivity;
    private LpNeworderActivity lpNeworderActivity;
    private LeaseActivity leaseActivity;
    /**
     * Host selector from the fragment arguments, set in initViews and read again in initData,
     * submit and the next button.
     */
    private int type;
    /**
     * Formats amounts that the server sends in hundredths; for example, 1250 / 100 gives "12.50".
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * True when the service-charge row is hidden, either for a user flag of 3 or because the
     * package response has no fee_5 list. validateSelections then skips fee5Id.
     */
    private boolean noServiceCharge = false;
    /**
     * Minimums filled by showProfitRules. An empty string turns off the matching filter in
     * showPackage, for example when no rule row matched.
     */
    String minDebitRate = "";
    String minCapsAmount = "";
    String minCreditRate = "";
    String minScanCodeRate = "";
    /**
     * Earlier choices set by setPackageParams and matched in showPackage to preselect a package.
     * They stay null until then, which TextUtils.isEmpty treats as no choice. The service charge
     * is matched by package id and all others by package value.
     */
    String selectedDebitRate;
    String selectedDebitCaps;
    String selectedCreditRate;
    String selectedScanCodeRate;
    String selectedServiceChargeId;
    String selectedCashoutRate;

    @BindView(R.id.ll_cloud_flash_pay)
    LinearLayout llCloudFlashPay;
    @BindView(R.id.cloud_flash_pay_rate_set)
    TextView tvCloudFlashPayRateSet;
    /**
     * Minimum cloud-flash rate from the profit rules, used like the other minimums to drop fee_7
     * packages.
     */
    String cloudFlashLimit = "";
    String selectedCloudFlashRate;

    /**
     * Builds a single-column picker over data. On confirm, it writes the picked label into the row
     * named by key and writes the id of the bean at the same index into the matching feeNId. The
     * index lookup depends on the label/list alignment kept by showPackage; an unknown key changes
     * nothing.
     */
    private void showPicker(final ArrayList<String> data, final String key) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(attachedActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (key) {
                    case "fee_1":
                        debitCardRateSet.setText(fee1Labels.get(options1));
                        fee1Id = fee1List.get(options1).getId();
                        break;
                    case "fee_2":
                        debitCardCapsSet.setText(fee2Labels.get(options1));
                        fee2Id = fee2List.get(options1).getId();
                        break;
                    case "fee_3":
                        creditCardRateSet.setText(fee3Labels.get(options1));
                        fee3Id = fee3List.get(options1).getId();
                        break;
                    case "fee_4":
                        scanCodeRateSet.setText(fee4Labels.get(options1));
                        fee4Id = fee4List.get(options1).getId();
                        break;
                    case "fee_5":
                        serviceChargeRateSet.setText(fee5Labels.get(options1));
                        fee5Id = fee5List.get(options1).getId();
                        break;
                    case "fee_6":
                        tvCashoutRateSet.setText(fee6Labels.get(options1));
                        fee6Id = fee6List.get(options1).getId();
                        break;
                    case "fee_7":
                        tvCloudFlashPayRateSet.setText(fee7Labels.get(options1));
                        fee7Id = fee7List.get(options1).getId();
                        break;
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.common_tv_gray))
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(16)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)
                .build();

        // The two null lists leave only one level of options, so options1 is the only index the
        // listener uses.
        pvOptions.setPicker(data, null, null);

        pvOptions.show();

    }

    /**
     * Checks the ids in a fixed order and toasts only the first missing one before returning
     * false. fee5 is required only while noServiceCharge is false, and fee6 and fee7 only while
     * their rows are visible, so hidden rows never block the user.
     */
    private boolean validateSelections() {
        String message = "";
        if (TextUtils.isEmpty(fee1Id)) {
            message = "请选择借记卡费率套餐";
        } else if (TextUtils.isEmpty(fee2Id)) {
            message = "请选择借记卡封顶套餐";
        } else if (TextUtils.isEmpty(fee3Id)) {
            message = "请选择贷记卡费率套餐";
        } else if (TextUtils.isEmpty(fee4Id)) {
            message = "请选择扫码费率套餐";
        } else if (!noServiceCharge && TextUtils.isEmpty(fee5Id)) {
            message = "请选择服务套餐";
        } else if (llCashout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(fee6Id)) {
            message = "请选择提现套餐";
        } else if (llCloudFlashPay.getVisibility() == View.VISIBLE && TextUtils.isEmpty(fee7Id)) {
            message = "请选择云闪付套餐";
        } else {
            return true;
        }
        showToast(message);
        return false;
    }

    @Override
    protected void initViews() {
        // The arguments must carry "type". The casts below assume the attached activity matches
        // it; otherwise the cast throws ClassCastException.
        type = getArguments().getInt("type");
        if (type == 0) {
            smNeworderActivity = (SMNeworderActivity) attachedActivity;
            // A host version of "2" shows both the cashout and cloud-flash rows; any other value,
            // including null, hides them.
            llCashout.setVisibility("2".equals(smNeworderActivity.ver) ? View.VISIBLE : View.GONE);
            llCloudFlashPay.setVisibility("2".equals(smNeworderActivity.ver) ? View.VISIBLE : View.GONE);
        } else if (type == 1) {
            lpNeworderActivity = (LpNeworderActivity) attachedActivity;
            llCashout.setVisibility("2".equals(lpNeworderActivity.version) ? View.VISIBLE : View.GONE);
            llCloudFlashPay.setVisibility("2".equals(lpNeworderActivity.version) ? View.VISIBLE : View.GONE);
        } else {
            leaseActivity = (LeaseActivity) attachedActivity;
            llCashout.setVisibility("2".equals(leaseActivity.version) ? View.VISIBLE : View.GONE);
            llCloudFlashPay.setVisibility("2".equals(leaseActivity.version) ? View.VISIBLE : View.GONE);
        }
        // With no user bean, noServiceCharge keeps its default false and the row keeps its layout
        // visibility.
        if (UserSession.getInstance().getUserBean() != null) {

            // users with flag 3 get no service charge package
            if (UserSession.getInstance().getUserBean().getUserFlag() == 3) {
                noServiceCharge = true;
                llServiceCharge.setVisibility(View.GONE);
            } else {
                noServiceCharge = false;
                llServiceCharge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds every label list from a fresh response, so calling it again does not duplicate
     * labels. The lists are the response's own lists, filtered in place with remove and i--. The
     * i-- keeps the loop from skipping the element that slides into slot i.
     */
    @Override
    public void showPackage(MerRegGetPackageBean packageBean) {
        MerRegGetPackageBean.RowsBean rows = packageBean.getRows();
        fee1List = rows.getFee_1();
        fee2List = rows.getFee_2();
        fee3List = rows.getFee_3();
        fee4List = rows.getFee_4();
        fee5List = rows.getFee_5();
        fee6List = rows.getFee_6();
        fee7List = rows.getFee_7();
        fee1Labels.clear();
        fee2Labels.clear();
        fee3Labels.clear();
        fee4Labels.clear();
        fee5Labels.clear();
        fee6Labels.clear();
        fee7Labels.clear();
        // packages below the minimum from the profit rules are dropped
        for (int i = 0; i < fee1List.size(); i++) {
            MerRegGetPackageBean.RowsBean.Fee1Bean bean = fee1List.get(i);
            // With minDebitRate "0.55", a package valued "0.50" is removed since 0.50 < 0.55,
            // while "0.60" gets the label "name— 0.60%". Both values must parse as numbers, or
            // Double.valueOf throws NumberFormatException.
            if (!TextUtils.isEmpty(minDebitRate) && Double.valueOf(bean.getValue()) < Double.valueOf(minDebitRate)) {
                fee1List.remove(i);
                i--;
            } else {
                fee1Labels.add(bean.getName() + "— " + bean.getValue() + "%");
                if (!TextUtils.isEmpty(selectedDebitRate) && selectedDebitRate.equals(bean.getValue())) {
                    debitCardRateSet.setText(bean.getName() + "— " + bean.getValue() + "%");
                    fee1Id = bean.getId();
                }
            }

        }
        for (int i = 0; i < fee2List.size(); i++) {
            MerRegGetPackageBean.RowsBean.Fee2Bean bean = fee2List.get(i);
            // The "无封顶" package has a non-numeric value, so it skips the minimum check and the
            // division and is labeled by its value alone.
            if ("无封顶".equals(bean.getValue())) {
                fee2Labels.add(bean.getValue());
            } else {
                // Cap values are in hundredths and the minimum in whole units. A value of "2000"
                // becomes 20.00, which is kept when minCapsAmount is "20" and dropped when it is
                // "25".
                if (!TextUtils.isEmpty(minCapsAmount) && Double.valueOf(bean.getValue()) / 100 < Double.valueOf(minCapsAmount)) {
                    fee2List.remove(i);
                    i--;
                    continue;
                }
                fee2Labels.add(bean.getName() + "— " + moneyFormat.format(Double.parseDouble(bean.getValue()) / 100) + "元");

            }
            // Runs for kept beans only, since removed ones hit continue above. The raw value is
            // compared before division. fee2Labels.get(i) is this bean's label because one label
            // was added per kept bean.
            if (!TextUtils.isEmpty(selectedDebitCaps) && selectedDebitCaps.equals(bean.getValue())) {
                debitCardCapsSet.setText(fee2Labels.get(i));
                fee2Id = bean.getId();
            }
        }
        for (int i = 0; i < fee3List.size(); i++) {
            MerRegGetPackageBean.RowsBean.Fee3Bean bean = fee3List.get(i);
            if (!TextUtils.isEmpty(minCreditRate) && Double.valueOf(bean.getValue()) < Double.valueOf(minCreditRate)) {
                fee3List.remove(i);
                i--;
            } else {
                fee3Labels.add(bean.getName() + "— " + bean.getValue() + "%");
                if (!TextUtils.isEmpty(selectedCreditRate) && selectedCreditRate.equals(bean.getValue())) {
                    creditCardRateSet.setText(bean.getName() + "— " + bean.getValue() + "%");
                    fee3Id = bean.getId();
                }
            }
        }
        for (int i = 0; i < fee4List.size(); i++) {
            MerRegGetPackageBean.RowsBean.Fee4Bean bean = fee4List.get(i);
            if (!TextUtils.isEmpty(minScanCodeRate) && Double.valueOf(bean.getValue()) < Double.valueOf(minScanCodeRate)) {
                fee4List.remove(i);
                i--;
            } else {
                fee4Labels.add(bean.getName() + "— " + bean.getValue() + "%");
                if (!TextUtils.isEmpty(selectedScanCodeRate) && selectedScanCodeRate.equals(bean.getValue())) {
                    scanCodeRateSet.setText(bean.getName() + "— " + bean.getValue() + "%");
                    fee4Id = bean.getId();
                }
            }
        }
        // Skipped when a user flag of 3 already hid the row. A null fee_5 list hides the row and
        // sets noServiceCharge so validation no longer asks for it; later calls here do not reset
        // the flag.
        if (!noServiceCharge) {
            if (fee5List == null) {
                noServiceCharge = true;
                llServiceCharge.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < fee5List.size(); i++) {
                    MerRegGetPackageBean.RowsBean.Fee5Bean bean = fee5List.get(i);
                    // Service charges are not filtered; a value of "3000" is labeled "name—
                    // 30.00元/台/月".
                    fee5Labels.add(bean.getName() + "— " + moneyFormat.format(Double.parseDouble(bean.getValue()) / 100) + "元/台/月");
                    if (!TextUtils.isEmpty(selectedServiceChargeId) && selectedServiceChargeId.equals(bean.getId())) {
                        serviceChargeRateSet.setText(bean.getName() + "— " + moneyFormat.format(Double.parseDouble(bean.getValue()) / 100) + "元/台/月");
                        fee5Id = bean.getId();
                    }
                }
            }
        }

        // A null fee_6 list hides the cashout row even for version "2", which also drops fee6 from
        // validation. Cashout labels show the name only.
        if (fee6List == null) {
            llCashout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < fee6List.size(); i++) {
                MerRegGetPackageBean.RowsBean.Fee6Bean bean = fee6List.get(i);
                fee6Labels.add(bean.getName());
                if (!TextUtils.isEmpty(selectedCashoutRate) && selectedCashoutRate.equals(bean.getValue())) {
                    tvCashoutRateSet.setText(bean.getName());
                    fee6Id = bean.getId();
                }
            }
        }
        // A null fee_7 list hides the cloud-flash row. Otherwise, packages below cloudFlashLimit
        // are removed the same way as in the rate lists.
        if (fee7List == null) {
            llCloudFlashPay.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < fee7List.size(); i++) {
                MerRegGetPackageBean.RowsBean.Fee7Bean bean = fee7List.get(i);
                if (!TextUtils.isEmpty(cloudFlashLimit) && Double.valueOf(bean.getValue()) < Double.valueOf(cloudFlashLimit)) {
                    fee7List.remove(i);
                    i--;
                }
                else {
                    fee7Labels.add(bean.getName() + "— " + bean.getValue() + "%");

                    if (!TextUtils.isEmpty(selectedCloudFlashRate) && selectedCloudFlashRate.equals(bean.getValue())) {
                        tvCloudFlashPayRateSet.setText(bean.getName() + "— " + bean.getValue() + "%");
                        fee7Id = bean.getId();
                    }
                }

            }
        }
    }

    @Override
    public void showProfitRules(MyProfitRuleListBean noticeListBean) {
        List<MyProfitRuleListBean.RowsBean> rows = noticeListBean.getRows();
        for (int i = 0; i < rows.size(); i++) {
            MyProfitRuleListBean.RowsBean bean = rows.get(i);
            if ("7-17-1".equals(bean.getPhysnType() + "-" + bean.getCardType() + "-" + bean.getKey())) {
                minDebitRate = bean.getValue();
            } else if ("7-17-3".equals(bean.getPhysnType() + "-" + bean.getCardType() + "-" + bean.getKey())) {
                minCapsAmount = bean.getValue();
            } else if ("7-18-1".equals(bean.getPhysnType() + "-" + bean.getCardType() + "-" + bean.getKey())) {
                minCreditRate = bean.getValue();
            } else if ("7-15-1".equals(bean.getPhysnType() + "-" + bean.getCardType() + "-" + bean.getKey())) {
                minScanCodeRate = bean.getValue();
            }else if ("7-0-8".equals(bean.getPhysnType() + "-" + bean.getCardType() + "-" + bean.getKey())) {
                cloudFlashLimit = bean.getValue();
            }
        }
        ((RateContract.RatePresenterContract) presenter).requestPackage();
    }

    /**
     * Stores the earlier choices so that showPackage can preselect them, then starts the chain of
     * profit rules, then packages. An entrance value of "2" shows the audit-failure row with
     * auditInfo. Other values leave that row's visibility unchanged.
     */
    public void setPackageParams(String debitRate, String debitCaps, String creditRate, String scanCodeRate, String serviceCharge, String cashoutRate,String cloudFlashPayRate, String entrance, String auditInfo) {
        if ("2".equals(entrance)) {
            llAuditFail.setVisibility(View.VISIBLE);
            tvAuditFail.setText(auditInfo);
        }
        this.selectedDebitRate = debitRate;
        this.selectedDebitCaps = debitCaps;
        this.selectedCreditRate = creditRate;
        this.selectedScanCodeRate = scanCodeRate;
        this.selectedServiceChargeId = serviceCharge;
        this.selectedCashoutRate = cashoutRate;
        this.selectedCloudFlashRate = cloudFlashPayRate;
        ((RateContract.RatePresenterContract) presenter).requestProfitRules();
    }

    @Override
    public void start() {

    }

    @Override
    protected void initData() {
        // Requests profit rules at once for every host except LpNeworderActivity with an entrance
        // other than "0". In that case the chain waits for setPackageParams, which sends the same
        // request after storing the earlier choices. Reading lpNeworderActivity here assumes
        // initViews has already run for type 1.
        if (type != 1 || "0".equals(lpNeworderActivity.entrance)) {
            ((RateContract.RatePresenterContract) presenter).requestProfitRules();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rate;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newRatePresenter();
    }

    /**
     * Protected, so a subclass may override it to supply a different RatePresenterContract to
     * createPresenter.
     */
    protected RateContract.RatePresenterContract newRatePresenter() {
        return new RatePresenter(this, attachedActivity);
    }

    /**
     * After validation, passes the seven ids to the host chosen by type. Ids of hidden rows are
     * passed as they stand, which is the empty string when never picked.
     */
    public void submit() {
        if (!validateSelections()) return;
        if (type == 0) {
            smNeworderActivity.saveRateInfo(fee1Id, fee2Id, fee3Id, fee4Id, fee5Id, fee6Id,fee7Id);
        } else if (type == 1) {
            lpNeworderActivity.setFeeParams(fee1Id, fee2Id, fee3Id, fee4Id, fee5Id, fee6Id,fee7Id);
        } else {
            leaseActivity.setContractInfo(fee1Id, fee2Id, fee3Id, fee4Id, fee5Id, fee6Id,fee7Id);
        }
    }

    @OnClick({R.id.debit_card_rate_set, R.id.debit_card_caps_set, R.id.credit_card_rate_set, R.id.scan_code_rate_set, R.id.service_charge_rate_set, R.id.cashout_rate_set, R.id.cloud_flash_pay_rate_set, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.debit_card_rate_set:
                if (fee1Labels == null || fee1Labels.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(fee1Labels, "fee_1");
                break;
            case R.id.debit_card_caps_set:
                if (fee2Labels == null || fee2Labels.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(fee2Labels, "fee_2");
                break;
            case R.id.credit_card_rate_set:
                if (fee3Labels == null || fee3Labels.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(fee3Labels, "fee_3");
                break;
            case R.id.scan_code_rate_set:
                if (fee4Labels == null || fee4Labels.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(fee4Labels, "fee_4");
                break;
            case R.id.service_charge_rate_set:
                if (fee5Labels == null || fee5Labels.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(fee5Labels, "fee_5");
                break;
            case R.id.cashout_rate_set:
                if (fee6Labels == null || fee6Labels.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(fee6Labels, "fee_6");
                break;
            case R.id.cloud_flash_pay_rate_set:
                if (fee7Labels == null || fee7Labels.size() == 0) {
                    showToast("暂无套餐选择");
                    return;
                }
                showPicker(fee7Labels, "fee_7");
                break;
            case R.id.tv_next:
                if (!validateSelections()) return;
                if (type == 0) {
                    smNeworderActivity.onRateComplete();
                } else if (type == 1) {
                    lpNeworderActivity.jumpToCompany();
                } else {
                    leaseActivity.goToCompanyInfo();
                }
                break;
        }
    }
}
