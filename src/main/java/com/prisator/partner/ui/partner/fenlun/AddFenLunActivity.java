/*
 * Screen for choosing a profit-split package. It loads device-type, card-type and rule-type name
 * tables and the package list, lets the user pick a device model and then a package, shows that
 * package's amounts as labelled rows, and returns the chosen package to the caller. start() fires
 * the loads through the presenter, and the on...Loaded callbacks answer them asynchronously,
 * filling the maps and lists that the pickers and detail rows read. The fenlun rule list is
 * requested only after device-type names arrive, because its handler turns device-type keys into
 * names. When the intent's type extra is not "1", the device model is fixed from the passed-in row
 * and that row's package is preselected.
 */
package com.prisator.partner.ui.partner.fenlun;

import android.content.Intent;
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
import com.prisator.partner.bean.CardTypeBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitBean;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.bean.RuleTypeBean;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.widget.ItemLinearLayoutLeftAlignWIthBg;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 新增分润套餐
 */
public class AddFenLunActivity extends BaseTitleActivity<AddFenLunContract.Presenter> implements AddFenLunContract.View2 {

    @BindView(R.id.tv_equipment_model)
    TextView tvEquipmentModel;   //设备型号
    @BindView(R.id.tv_package_number)
    TextView tvPackageNumber;  //套餐编号
    @BindView(R.id.tv_package_details)
    TextView tvPackageDetails;  //套餐详情
    @BindView(R.id.ll_package_details)
    LinearLayout llPackageDetails;  //套餐详情内容
    /**
     * Display names for the device picker, rebuilt in onFenlunLoaded from the distinct device
     * types of the user's own rules, in first-seen order.
     */
    ArrayList<String> equipmentNames = new ArrayList<>();
    /**
     * Package names kept parallel to profitConfigRows: picker index i is row i, which
     * showPackageDetails relies on.
     */
    ArrayList<String> packageNames = new ArrayList<>();

    private Intent intent;
    private ProfitConfigBean.RowsBean rowsBean;
    /**
     * Mode flag from the launching intent; "1" lets the user choose the device model, and any
     * other value, absent included, works from the passed rowsBean.
     */
    private String type;

    /**
     * Key-to-name tables parsed from the config responses; each stays null until its load
     * succeeds.
     */
    private Map<String, String> physnTypeNames;
    private Map<String, String> cardTypeNames;
    private Map<String, String> ruleTypeNames;
    private List<ProfitConfigBean.RowsBean> profitConfigRows;
    /**
     * The user's own profit rules; for some rule keys the package amounts are shown relative to
     * these.
     */
    private List<FenlunBean.RowsBean> fenlunRows;
    /**
     * Package the confirm button returns; reset to null when the device model changes so that a
     * package of the previous model is not sent back.
     */
    private ProfitConfigBean.RowsBean selectedRow;

    @Override
    protected AddFenLunContract.Presenter createPresenter() {
        return new AddFenLunPresenter(this, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPhysnTypeLoaded(PhysnTypeBean bean) {
        // The map is filled before loadFenlunRules is called so that onFenlunLoaded can turn
        // device-type keys into names.
        physnTypeNames = presenter.parseJsonToMap(bean.getRows());
        presenter.loadFenlunRules();
        // Relies on rowsBean having been read in start().
        if (!"1".equals(type))
            tvEquipmentModel.setText(physnTypeNames.get(rowsBean.getPhysnType()));
    }

    @Override
    public void onRuleTypeLoaded(RuleTypeBean bean) {
        String rows = bean.getRows();
        ruleTypeNames = presenter.parseJsonToMap(rows);
    }

    @Override
    public void onProfitLoaded(ProfitBean bean) {

    }

    @Override
    public int getTitleResId() {
        return R.string.add_split_package;
    }

    @Override
    public void onProfitConfigLoaded(ProfitConfigBean bean) {
        // Cleared first so a reload for another device model replaces the names instead of
        // appending to them.
        packageNames.clear();
        profitConfigRows = bean.getRows();
        for (ProfitConfigBean.RowsBean rowsBean : profitConfigRows) {
            packageNames.add(rowsBean.getName());
        }
    }

    @Override
    public void initData() {
        setRightText(getString(R.string.comfirm));
        intent = getIntent();
        type = intent.getStringExtra("type");
    }

    @Override
    public void start() {
        // These four lookups can answer in any order; only the fenlun load is chained, from
        // onPhysnTypeLoaded.
        presenter.loadPhysnTypes();
        presenter.loadCardTypes();
        presenter.loadRuleTypes();
        presenter.loadProfitTypes();
        if (!"1".equals(type)) {
            tvEquipmentModel.setEnabled(false);
            // Edit mode: the model field is locked and packages are loaded for the passed row's
            // device type.
            rowsBean = intent.getParcelableExtra("rowsBean");
            presenter.loadProfitConfigs(rowsBean.getPhysnType());
        } else {
            tvEquipmentModel.setEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_fenlun;
    }

    @OnClick({R.id.tv_equipment_model, R.id.tv_package_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_equipment_model:   //设备型号
                // Empty until onFenlunLoaded has run, so an early tap only shows a toast.
                if (equipmentNames == null || equipmentNames.size() <= 0) {
                    showToast("暂无设备！");
                    return;
                }
                showPicker(equipmentNames, true);
                break;
            case R.id.tv_package_number:    //套餐编号
                // Both lists must be present because showPackageDetails reads fenlunRows for the
                // difference rows.
                if (packageNames == null || fenlunRows == null)
                    return;
                if (packageNames.size() <= 0) {
                    return;
                }
                showPicker(packageNames, false);
                break;
        }
    }

    /**
     * 弹出设备型号或套餐编号选择框
     */
    private void showPicker(final ArrayList<String> item, final boolean isEquipment) {
        OptionsPickerView pickerView;
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking a model reloads its packages and wipes the old package choice and detail
                // rows, which belonged to the previous model.
                if (isEquipment) {
                    selectedRow = null;
                    // The picker yields a name, so the device-type key is found by reverse lookup
                    // in physnTypeNames.
                    presenter.loadProfitConfigs(findKeyByValue(physnTypeNames, equipmentNames.get(options1)));
                    tvEquipmentModel.setText(equipmentNames.get(options1));
                    tvPackageNumber.setText("");
                    llPackageDetails.removeAllViews();
                    llPackageDetails.setVisibility(View.GONE);
                    tvPackageDetails.setVisibility(View.GONE);
                } else {
                    // options1 indexes packageNames and profitConfigRows alike.
                    tvPackageNumber.setText(packageNames.get(options1));
                    showPackageDetails(options1);
                }
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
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
        pickerView.setPicker(item, null, null);
        pickerView.show();
    }

    /**
     * Returns the key of the last entry whose value equals value, in the map's iteration order, or
     * "" when nothing matches; value must not be null because equals is called on it.
     */
    private static String findKeyByValue(Map<String, String> map, String value) {
        String key = "";
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            if (value.equals(entry.getValue())) {
                key = entry.getKey();
            }
        }
        return key;
    }

    @Override
    public void onFenlunLoaded(FenlunBean profitBean) {
        fenlunRows = profitBean.getRows();
        List<String> physnTypes = new ArrayList<>();
        for (FenlunBean.RowsBean bean : fenlunRows) {
            // Keeps distinct device types in first-seen order, e.g. rules of types 3, 3, 5 give
            // [3, 5].
            if (!physnTypes.contains(bean.getPhysnType())) {
                physnTypes.add(bean.getPhysnType());
            }
        }
        equipmentNames.clear();
        for (String physnType : physnTypes) {
            // A type with no entry in physnTypeNames contributes null.
            equipmentNames.add(physnTypeNames.get(physnType));
        }
        // In edit mode the passed row's name is shown, and its details appear only if that name is
        // already among the loaded package names.
        if (!"1".equals(type)) {
            tvPackageNumber.setText(rowsBean.getName());
            if (packageNames.indexOf(rowsBean.getName()) != -1) {
                showPackageDetails(packageNames.indexOf(rowsBean.getName()));
            }
        }
    }

    /**
     * position must be a valid index into profitConfigRows; the package's value field is a JSON
     * object mapping type keys to amounts.
     */
    private void showPackageDetails(int position) {
        selectedRow = profitConfigRows.get(position);
        String value = selectedRow.getValue();
        Map<String, String> typeKeyToAmounts = presenter.parseJsonToMap(value);
        llPackageDetails.removeAllViews();
        // An empty or unparsable value hides both the header and the container.
        if (typeKeyToAmounts == null || typeKeyToAmounts.size() <= 0) {
            llPackageDetails.setVisibility(View.GONE);
            tvPackageDetails.setVisibility(View.GONE);
            return;
        }
        llPackageDetails.setVisibility(View.VISIBLE);
        tvPackageDetails.setVisibility(View.VISIBLE);
        Set<Map.Entry<String, String>> entries = typeKeyToAmounts.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            // 键的格式为 设备类型-卡类型-规则键
            String typeKey = entry.getKey();
            String amount = entry.getValue();
            // Keys are read as three dash-separated parts, e.g. "3-1-2" gives card type "1" and
            // rule key "2".
            String[] typeKeyArr = typeKey.split("-");
            ItemLinearLayoutLeftAlignWIthBg leftAlignWIthBg = new ItemLinearLayoutLeftAlignWIthBg(this);
            String cardType = typeKeyArr[1];
            String title;
            // A fixed set of keys gets fixed titles; every other key is titled from the card-type
            // name followed by the rule name.
            if ("3-0-5".equals(typeKey) || "4-0-5".equals(typeKey) || "5-0-5".equals(typeKey)) {
                title = "0.69结算底价";
            } else if ("3-0-6".equals(typeKey) || "4-0-6".equals(typeKey) || "5-0-6".equals(typeKey)) {
                title = "0.65结算底价";
            } else if ("3-0-7".equals(typeKey) || "4-0-7".equals(typeKey) || "5-0-7".equals(typeKey)) {
                title = "0.63结算底价";
            } else if ("1-0-5".equals(typeKey) || "2-0-5".equals(typeKey)) {
                title = "结算底价";
            } else {
                String cardTypeName = cardTypeNames.get(cardType);
                String ruleTypeName = ruleTypeNames.get(typeKeyArr[2]);
                // A card type named 全部, or one with no name, is left out, so the title becomes
                // just the rule name; card name A with rule name B gives AB.
                if (TextUtils.isEmpty(cardTypeName) || "全部".equals(cardTypeName))
                    cardTypeName = "";
                if (TextUtils.isEmpty(ruleTypeName))
                    ruleTypeName = "";
                title = cardTypeName + ruleTypeName;
            }
            leftAlignWIthBg.setLeftText(title);
            // Two decimals with at least one integer digit and no grouping, e.g. 1.5 becomes 1.50
            // and 3 becomes 3.00.
            DecimalFormat df = new DecimalFormat("######0.00");
            if ("2".equals(typeKeyArr[2]) || "9".equals(typeKeyArr[2]) || "600".equals(typeKeyArr[2])
                    || "601".equals(typeKeyArr[2]) || "602".equals(typeKeyArr[2])
                    || "603".equals(typeKeyArr[2])) {
                // 这些规则显示套餐金额与自身分润规则金额的差值
                for (FenlunBean.RowsBean bean : fenlunRows) {
                    // The matching own rule has the same device-card-rule key. If several match,
                    // the last one wins; if none match, the row gets no right text. For example, a
                    // package amount of 1.5 minus an own amount of 0.3 shows 1.20.
                    if (typeKey.equals(bean.getPhysnType() + "-" + bean.getCardType() + "-" + bean.getKey())) {
                        double packageAmount = Double.valueOf(amount);
                        double ownAmount = Double.valueOf(bean.getValue());
                        double difference = packageAmount - ownAmount;
                        leftAlignWIthBg.setRightText(df.format(difference) + "");
                    }
                }
            } else {
                // Non-numeric amounts make Double.valueOf throw NumberFormatException.
                leftAlignWIthBg.setRightText(df.format(Double.valueOf(amount)) + "");
            }
            llPackageDetails.addView(leftAlignWIthBg);
        }
    }

    @Override
    public void onCardTypeLoaded(CardTypeBean bean) {
        String rows = bean.getRows();
        cardTypeNames = presenter.parseJsonToMap(rows);
    }

    @Override
    public void toRight() {
        super.toRight();
        // super.toRight() runs first even when no package is selected.
        if (selectedRow == null) {
            showToast("请选择分润套餐！");
            return;
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("rowsBean", selectedRow);
        // Result code 2, with the chosen package under the same rowsBean extra this screen reads
        // in edit mode.
        setResult(2, resultIntent);
        finish();
    }
}
