/*
 * Builds the amount form for a profit package and sends it to be saved. initData reads the extras
 * and then fires five loads whose answers may arrive in any order. The device-type answer only
 * sets the title. The card-type, rule-type, profit-config and rule answers each fill one field and
 * call showInputs, which builds the rows once every field is non-null. Each row is keyed by
 * physnType-cardType-key, and onViewClicked turns those same keys into the saved JSON.
 * showSaveResult ends the screen after the save.
 */
package com.prisator.partner.ui.packagemanage.create_second;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.CardTypeBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitBean;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.bean.RuleTypeBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of creating a profit package, and the editor of an existing one: one amount per own
 * profit rule of the device model (rules whose profit config has opt "2" are left out), prefilled
 * from the package being edited or else from the own rule, saved with profitConfigSet.
 */
public class CreatePackage2Activity extends BaseTitleActivity implements CreatePackage2Contract.CreatePackage2View {

    LinearLayout llPackageDetails;
    LinearLayout ll_submit;
    TextView tvSubmit;

    private String physnType;
    private String name;
    /** the package being edited, or null when creating one */
    private ProfitConfigBean.RowsBean rowsBean;
    /**
     * These three maps and fenlun stay null until their load answers; showInputs reads null as
     * "not arrived yet".
     */
    private Map<String, String> cardTypeNames;
    private Map<String, String> ruleTypeNames;
    private Map<String, String> profitConfig;
    private FenlunBean fenlun;
    /** rule key (physnType-cardType-key) → its amount input, in display order */
    private Map<String, EditText> inputs = new LinkedHashMap<>();

    /**
     * Pass a null row to create a new package; a non-null one is carried as a parcelable extra and
     * read back in initData.
     */
    public static void start(Context context, String physnType, String name, ProfitConfigBean.RowsBean row) {
        Intent starter = new Intent(context, CreatePackage2Activity.class);
        starter.putExtra("physnType", physnType);
        starter.putExtra("name", name);
        starter.putExtra("rowsBean", row);
        context.startActivity(starter);
    }

    private CreatePackage2Contract.CreatePackage2Presenter presenter() {
        return (CreatePackage2Contract.CreatePackage2Presenter) presenter;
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
        return R.layout.activity_create_package2;
    }

    @Override
    public void initData() {
        physnType = getIntent().getStringExtra("physnType");
        name = getIntent().getStringExtra("name");
        rowsBean = getIntent().getParcelableExtra("rowsBean");
        // The extras are read first because the callbacks below rely on physnType, name and
        // rowsBean.
        presenter().loadPhysnTypes();
        presenter().loadCardTypes();
        presenter().loadRuleTypes();
        presenter().loadProfitConfig();
        presenter().loadFenlunRules();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void start() {
    }

    @Override
    public void showPhysnTypes(PhysnTypeBean configBean) {
        // Looks up physnType in the parsed device types, so the title reads type name, a dash,
        // then the package name.
        setTitleText(presenter().parseParams(configBean.getRows()).get(physnType) + "-" + name);
    }

    @Override
    public void showCardTypes(CardTypeBean typeBeans) {
        cardTypeNames = presenter().parseParams(typeBeans.getRows());
        // Each of these stores its map and retries showInputs, so only the last answer to arrive
        // gets past the gate.
        showInputs();
    }

    @Override
    public void showRuleTypes(RuleTypeBean typeBeans) {
        ruleTypeNames = presenter().parseParams(typeBeans.getRows());
        showInputs();
    }

    @Override
    public void showProfitConfig(ProfitBean profitBeans) {
        profitConfig = presenter().parseParams(profitBeans.getRows());
        showInputs();
    }

    @Override
    public void showFenlunRules(FenlunBean fenlunBeans) {
        fenlun = fenlunBeans;
        showInputs();
    }

    /** Builds the rows once all four answers are in. */
    private void showInputs() {
        if (cardTypeNames == null || ruleTypeNames == null || profitConfig == null || fenlun == null) {
            return;
        }
        // When editing, the stored value is parsed into key → amount using the same key format as
        // the rows, so it can prefill them. When creating, the map is empty and every row falls
        // back to the rule's own value.
        Map<String, String> values = rowsBean == null ? new LinkedHashMap<String, String>() : presenter().parseParams(rowsBean.getValue());
        // Clearing the layout and the map first means a repeated call rebuilds the rows instead of
        // appending duplicates.
        llPackageDetails.removeAllViews();
        inputs.clear();
        for (FenlunBean.RowsBean rule : fenlun.getRows()) {
            // For example, physnType "10", cardType 1 and key 2 give "10-1-2", the key looked up
            // in profitConfig and in values.
            String key = rule.getPhysnType() + "-" + rule.getCardType() + "-" + rule.getKey();
            String config = profitConfig.get(key);
            // Rows are skipped for rules of another device type, for rules with no profit-config
            // entry, and for rules whose config string parses to opt "2".
            if (!rule.getPhysnType().equals(physnType) || config == null || "2".equals(presenter().parseParams(config).get("opt"))) {
                continue;
            }
            String cardName = cardTypeNames.get(rule.getCardType() + "");
            // The label is the card name followed by the rule-type name. The card name is dropped
            // when it is empty or equals "全部".
            View row = getLayoutInflater().inflate(R.layout.item_package_value, llPackageDetails, false);
            ((TextView) row.findViewById(R.id.tv_rule_name)).setText(
                    (TextUtils.isEmpty(cardName) || "全部".equals(cardName) ? "" : cardName) + ruleTypeNames.get(rule.getKey() + ""));
            EditText input = row.findViewById(R.id.ed_rule_value);
            // containsKey gives the stored value priority, even when it is empty; the rule's value
            // is used only for keys the package lacks.
            input.setText(values.containsKey(key) ? values.get(key) : rule.getValue());
            // The insertion order of this LinkedHashMap fixes both the row order and the order in
            // which onViewClicked walks the inputs.
            inputs.put(key, input);
            llPackageDetails.addView(row);
        }
    }

    public void onViewClicked() {
        JSONObject value = new JSONObject();
        try {
            // A single empty amount stops the save with a toast, and the partly built JSON is
            // dropped. With no rows at all, "{}" is sent.
            for (Map.Entry<String, EditText> entry : inputs.entrySet()) {
                String amount = entry.getValue().getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    showToast(R.string.input_package_params);
                    return;
                }
                value.put(entry.getKey(), amount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Editing passes the existing configID as a string; creating passes "" in its place.
        presenter().saveProfitConfig(name, value.toString(), rowsBean == null ? "" : rowsBean.getConfigID() + "", physnType);
    }

    @Override
    public void showSaveResult(BResponse response) {
        // The server's ret_msg is shown, and the screen closes once the response arrives.
        showToast(response.getRet_msg());
        finish();
    }
}
