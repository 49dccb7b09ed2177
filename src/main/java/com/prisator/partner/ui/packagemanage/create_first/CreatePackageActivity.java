/*
 * First step of creating a package. initData finds the views and asks the presenter for device
 * models. showPhysnTypes turns them into a type-to-name map and only then requests the user's
 * profit rules. Their callback, showFenlunRules, builds two parallel lists of distinct types and
 * their names for the picker. Picking a model stores its type, and toNext checks the name and type
 * and passes both to CreatePackage2Activity before closing this screen. The screen reuses the
 * second step's presenter and contract and leaves the callbacks it does not need empty.
 */
package com.prisator.partner.ui.packagemanage.create_first;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.prisator.partner.R;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.CardTypeBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitBean;
import com.prisator.partner.bean.RuleTypeBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.packagemanage.create_second.CreatePackage2Activity;
import com.prisator.partner.ui.packagemanage.create_second.CreatePackage2Contract;
import com.prisator.partner.ui.packagemanage.create_second.CreatePackage2PresenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * First step of creating a profit package: its name and the device model, chosen among the models
 * the user has own profit rules for. The next step, CreatePackage2Activity, sets the amounts.
 */
public class CreatePackageActivity extends BaseTitleActivity implements CreatePackage2Contract.CreatePackage2View {

    EditText edPackageName;
    TextView tvEquipmentModel;

    /**
     * Filled by showPhysnTypes before the rules are requested, so that showFenlunRules can look up
     * names in it.
     */
    private Map<String, String> physnTypeNames;
    /** physn types of the own rules, in first-seen order; the picker shows their names */
    private List<String> physnTypes = new ArrayList<>();
    /**
     * Parallel to physnTypes: index i holds the name of physnTypes[i], and the picker returns that
     * index.
     */
    private List<String> equipmentNames = new ArrayList<>();
    /**
     * Null until a model is picked, and toNext refuses to continue while it is empty.
     */
    private String physnType;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreatePackageActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CreatePackage2PresenterImpl(this, this);
    }

    @Override
    public int getTitleResId() {
        return R.string.create_package;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_package;
    }

    @Override
    public void initData() {
        edPackageName = findViewById(R.id.ed_package_name);
        tvEquipmentModel = findViewById(R.id.tv_equipment_model);
        ((CreatePackage2Contract.CreatePackage2Presenter) presenter).loadPhysnTypes();
    }

    @Override
    public void initListener() {
        tvEquipmentModel.setOnClickListener(v -> showModelPicker());
        findViewById(R.id.tv_next).setOnClickListener(v -> toNext());
    }

    @Override
    public void start() {
    }

    @Override
    public void showPhysnTypes(PhysnTypeBean configBean) {
        // The rules are requested only after the names are parsed, because showFenlunRules reads
        // physnTypeNames.
        physnTypeNames = ((CreatePackage2Contract.CreatePackage2Presenter) presenter).parseParams(configBean.getRows());
        ((CreatePackage2Contract.CreatePackage2Presenter) presenter).loadFenlunRules();
    }

    @Override
    public void showFenlunRules(FenlunBean fenlunBeans) {
        // Cleared so that a repeated callback rebuilds both lists instead of appending to them.
        physnTypes.clear();
        equipmentNames.clear();
        for (FenlunBean.RowsBean row : fenlunBeans.getRows()) {
            // Rows with types A, B, A give physnTypes [A, B] and names [name of A, name of B]. A
            // type with no name in the map still gets a slot, holding null.
            if (!physnTypes.contains(row.getPhysnType())) {
                physnTypes.add(row.getPhysnType());
                equipmentNames.add(physnTypeNames.get(row.getPhysnType()));
            }
        }
    }

    private void showModelPicker() {
        // If no rules have loaded, or none came back, the list is empty and the picker is not
        // shown.
        if (equipmentNames.isEmpty()) {
            showToast("暂无设备！");
            return;
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            physnType = physnTypes.get(options1);
            tvEquipmentModel.setText(equipmentNames.get(options1));
        }).setSubmitText("确定").setCancelText("取消").build();
        picker.setPicker(equipmentNames, null, null);
        picker.show();
    }

    private void toNext() {
        String name = edPackageName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.input_package_name);
            return;
        }
        if (TextUtils.isEmpty(physnType)) {
            showToast(R.string.select_equipment_model);
            return;
        }
        // finish() removes this step, so going back from the second step does not return here.
        CreatePackage2Activity.start(this, physnType, name, null);
        finish();
    }

    /**
     * Required by the shared view contract; this step does not use it.
     */
    @Override
    public void showSaveResult(BResponse response) {
    }

    @Override
    public void showCardTypes(CardTypeBean typeBeans) {
    }

    @Override
    public void showRuleTypes(RuleTypeBean typeBeans) {
    }

    @Override
    public void showProfitConfig(ProfitBean profitBeans) {
    }
}
