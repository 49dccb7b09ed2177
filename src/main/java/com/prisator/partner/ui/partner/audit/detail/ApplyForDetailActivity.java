/*
 * Shows one pending partner application for review and lets the reviewer agree to it or refuse it.
 * initData reads the sub-user id, creation time and status from the launching intent. Every
 * onResume asks the presenter for the agent's details, and showAgentInfo fills the fields. When
 * any of the nine profit-rule slots holds a non-zero id, showAgentInfo also asks for the full
 * profit-config list, and showProfitConfig then adds one tappable row per rule whose config id
 * matches a slot. Tapping agree or refuse opens a confirmation dialog whose positive button
 * submits the audit, and a successful audit closes the screen.
 */
package com.prisator.partner.ui.partner.audit.detail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.AgentGetBean;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.partner.fenlun.detail.FenLunDetailActivity;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.widget.TimingDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ApplyForDetailActivity extends BaseTitleActivity implements ApplyForDetailContract.View {
    TimingDialogFragment dialog;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_invoice_tax_point)
    TextView tvInvoiceTaxPoint;
    @BindView(R.id.ll_invoice_tax_point)
    LinearLayout llInvoiceTaxPoint;
    @BindView(R.id.tv_setting_cash_out)
    TextView tvSettingCashOut;
    @BindView(R.id.ll_setting_cash_out)
    LinearLayout llSettingCashOut;
    @BindView(R.id.tv_k100)
    TextView tvK100;
    @BindView(R.id.tv_k100s)
    TextView tvK100s;
    @BindView(R.id.ll_fenrun_rules_content)
    LinearLayout llFenrunRulesContent;
    @BindView(R.id.ll_fenrun_rules)
    LinearLayout llFenrunRules;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.ll_apply_time)
    LinearLayout llApplyTime;
    @BindView(R.id.ll_id_number)
    LinearLayout llIdNumber;
    @BindView(R.id.ll_bank_number)
    LinearLayout llBankNumber;
    /**
     * Filled from the intent in initData. status is the row status as a string, and "8" marks an
     * application still awaiting review.
     */
    private long createTime;
    private String status;
    private String userId;
    private String taxPointText;
    private String allowWithdrawText;
    /**
     * Set by showAgentInfo and read later by showProfitConfig, so the config list has to arrive
     * after the agent details that carry the nine slot ids.
     */
    private AgentGetBean.DataBean.ProfitRuleConfigIdBean profitRuleConfig;
    /**
     * Created in initData, then cleared and refilled by each showProfitConfig with every matched
     * rule row.
     */
    ArrayList<ProfitConfigBean.RowsBean> selectedRules;

    /**
     * Read once from the current user session when the activity object is constructed. When true,
     * the bank-account and id-card rows are neither filled nor made visible.
     */
    private boolean hideSensitive = UserSession.getInstance().isUserFlagNotSix();

    /**
     * Appends a row for every entry in rules whose config id equals configId. A configId of 0
     * marks an empty slot and matches nothing. For example, configId 12 checked against rules with
     * ids 5, 12 and 30 adds one row, and a slot id that is absent from the list adds none.
     */
    private void addMatchingRuleViews(long configId, List<ProfitConfigBean.RowsBean> rules) {
        for (int i = 0; i < rules.size(); i++) {
            if (configId != 0 && configId == rules.get(i).getConfigID()) {
                final ProfitConfigBean.RowsBean rowsBean = rules.get(i);
                selectedRules.add(rowsBean);
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_fenlun_package, null, false);
                TextView textView = (TextView) itemView.findViewById(R.id.tv_fenrun_package);
                textView.setText(rowsBean.getName());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ApplyForDetailActivity.this, FenLunDetailActivity.class);
                        // The matched rule object itself is passed to the detail screen, so its
                        // class must be storable as an intent extra.
                        intent.putExtra("rowsBean", rowsBean);
                        startActivity(intent);
                    }
                });
                llFenrunRulesContent.addView(textView);
            }
        }
    }


    protected ApplyForDetailContract.Presenter buildPresenter() {
        return new ApplyForDetailPresenter(this, this);
    }

    @Override
    public void showAgentInfo(AgentGetBean agentGetBean) {
        AgentGetBean.DataBean data = agentGetBean.getData();
        taxPointText = data.getTaxPoint() + "";
        allowWithdrawText = data.getAllowWithdraw() == 0 ? "不允许提现" : "允许提现";
        tvName.setText(data.getName() + "  " + data.getAccount());
        tvApplyTime.setText(DateUtils.formatDate(createTime));
        // Status "8" shows the pending label and "9" the rejected label; any other status shows
        // the reviewed label.
        tvStatus.setText(status.equals("8") ? "待审核" : status.equals("9") ? "审核未通过" : "已审核");
        if (!hideSensitive) {
            tvBankNumber.setText(data.getBankAccount());
            tvIdNumber.setText(data.getIdcard());
        }
        tvInvoiceTaxPoint.setText(data.getTaxPoint() + "");
        tvSettingCashOut.setText(data.getAllowWithdraw() == 0 ? "不允许提现" : "允许提现");
        profitRuleConfig = data.getProfitRuleConfigId();
        // The rules section is hidden when the config is null or all nine slots are 0, and only
        // otherwise is the config list fetched. For example, slots 0,0,7,0,0,0,0,0,0 trigger a
        // load that can yield one row, for id 7.
        if (profitRuleConfig == null || (profitRuleConfig.getProfitRule1() == 0 &&
                profitRuleConfig.getProfitRule2() == 0 && profitRuleConfig.getProfitRule3() == 0 &&
                profitRuleConfig.getProfitRule4() == 0 && profitRuleConfig.getProfitRule5() == 0 &&
                profitRuleConfig.getJj() == 0 && profitRuleConfig.getProfitRule7() == 0 &&
                profitRuleConfig.getProfitRule8() == 0 && profitRuleConfig.getProfitRule9() == 0)) {
            llFenrunRules.setVisibility(View.GONE);
            // With the rules section gone, the cash-out row gets a plain white background.
            // showProfitConfig switches it back to the bottom_line drawable when rules are shown.
            llSettingCashOut.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            ((ApplyForDetailContract.Presenter) presenter).loadProfitConfigs();
        }
    }

    @Override
    public void onAuditSuccess(BResponse bResponse) {
        finish();
    }

    @Override
    public void start() {

    }

    @Override
    public void showProfitConfig(ProfitConfigBean profitConfigBean) {
        List<ProfitConfigBean.RowsBean> rules = profitConfigBean.getRows();
        // Clearing first keeps repeated loads, one per onResume, from stacking duplicate rows.
        selectedRules.clear();
        llFenrunRulesContent.removeAllViews();
        llFenrunRules.setVisibility(View.VISIBLE);
        llSettingCashOut.setBackgroundResource(R.drawable.bottom_line);
        if (rules != null && rules.size() > 0) {
            // Slots are scanned in fixed order, so rows appear in slot order rather than list
            // order, and an id used in two slots yields two rows.
            if (profitRuleConfig != null) {
                addMatchingRuleViews(profitRuleConfig.getProfitRule1(), rules);
                addMatchingRuleViews(profitRuleConfig.getProfitRule2(), rules);
                addMatchingRuleViews(profitRuleConfig.getProfitRule3(), rules);
                addMatchingRuleViews(profitRuleConfig.getProfitRule4(), rules);
                addMatchingRuleViews(profitRuleConfig.getProfitRule5(), rules);
                addMatchingRuleViews(profitRuleConfig.getJj(), rules);
                addMatchingRuleViews(profitRuleConfig.getProfitRule7(), rules);
                addMatchingRuleViews(profitRuleConfig.getProfitRule8(), rules);
                addMatchingRuleViews(profitRuleConfig.getProfitRule9(), rules);
            }
        } else {
            // A null or empty list hides the section, just as showAgentInfo does when every slot
            // is empty.
            llFenrunRules.setVisibility(View.GONE);
            llSettingCashOut.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // Only the last added rule row is repainted white. The visibility and child-count check
        // skips this when the section is hidden or no slot matched.
        if (llFenrunRules.getVisibility() == View.VISIBLE && llFenrunRulesContent.getChildCount() > 0) {
            TextView textView = (TextView) llFenrunRulesContent.getChildAt(llFenrunRulesContent.getChildCount() - 1);
            textView.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.apply_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("subUserId");
        createTime = intent.getLongExtra("createTime", 0);
        status = intent.getStringExtra("status");
        selectedRules = new ArrayList<>();
        // Precondition: the status extra must be present, since equals is called on it. The agree
        // and refuse buttons are offered only for status "8".
        if (!status.equals("8")) {
            llOperation.setVisibility(View.GONE);
        }
        if (!hideSensitive) {
            llBankNumber.setVisibility(View.VISIBLE);
            llIdNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applyfor_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @OnClick({R.id.tv_agress, R.id.tv_refuse})
    public void onViewClicked(View view) {
        // Refuse maps to "0" and agree maps to "1"; any other id returns before a dialog is shown.
        String result = "";
        switch (view.getId()) {
            case R.id.tv_refuse:
                result = "0";
                break;
            case R.id.tv_agress:
                result = "1";
                break;
            default:
                return;
        }
        showAuditDialog(result);
    }

    /**
     * The dialog is kept in a field so the negative-button callback can dismiss it.
     */
    public void showAuditDialog(final String result) {
        dialog = TimingDialogFragment.newInstance();
        dialog.setPositiveText(getString(R.string.confirm));
        dialog.setNegativeText(getString(R.string.cancel));
        // Only "0" picks the refuse prompt; every other result gets the agree prompt.
        dialog.setContent(getString("0".equals(result) ? R.string.refuse_to_apply : R.string.agree_to_apply));
        dialog.setListener(new TimingDialogFragment.OnDialogClickListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismissAllowingStateLoss();
            }

            // Confirming sends the audit. On success onAuditSuccess finishes the activity; on
            // failure the presenter shows a toast and the screen stays open.
            @Override
            public void onPositiveClick() {
                ((ApplyForDetailContract.Presenter) presenter).submitAudit(userId, result);
            }
        });
        // The allowing-state-loss variant lets the dialog show even after the activity state has
        // been saved.
        dialog.showAllowingStateLoss(getSupportFragmentManager(), null);
    }

    /**
     * Agent details reload on every resume, including a return from a rule detail screen, and that
     * reload may in turn refetch the rule list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((ApplyForDetailContract.Presenter) presenter).loadAgentInfo(userId);
    }
}
