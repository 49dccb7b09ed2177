/*
 * Shows one partner's details: accumulated POS and MPOS statistics, invoice tax point, withdrawal
 * permission and the profit-sharing rule packages assigned to that partner. initData reads the
 * partner id and name from the Intent and picks one of two layouts from isPosMode. initListener
 * requests the statistics once, and onResume requests the agent info on every resume.
 * showAgentInfo stores the partner's rule config and, when some rule id is non-zero, asks for the
 * full profit-config list; showProfitConfig then matches that list against the stored ids, builds
 * one clickable row per match and collects the matches in fenrunRowList, which the edit button
 * forwards to ChangePartnerConfigActivity.
 */
package com.prisator.partner.ui.partner.detail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.AgentAccStatReqBean;
import com.prisator.partner.bean.AgentGetBean;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.partner.change.ChangePartnerConfigActivity;
import com.prisator.partner.ui.partner.fenlun.detail.FenLunDetailActivity;
import com.prisator.partner.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class PartnerDetailActivity extends BaseTitleActivity implements PartnerDetailContract.View2{

    @BindView(R.id.tv_merchant_num)
    TextView tvMerchantNum;

    @BindView(R.id.tv_amount_num)
    TextView tvAmountNum;

    @BindView(R.id.tv_fenrun_num)
    TextView tvFenrunNum;

    @BindView(R.id.tv_contribution_fenrun)
    TextView tvContributionFenrun;

    @BindView(R.id.tv_mpos_merchant_num)
    TextView tvMposMerchantNum;

    @BindView(R.id.tv_mpos_amount_num)
    TextView tvMposAmountNum;

    @BindView(R.id.tv_mpos_fenrun_num)
    TextView tvMposFenrunNum;

    @BindView(R.id.tv_mpos_contribution_fenrun)
    TextView tvMposContributionFenrun;

    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.tv_invoice_tax_point)
    TextView tvInvoiceTaxPoint;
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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_pos)
    RelativeLayout rlPos;
    @BindView(R.id.rl_mpos)
    RelativeLayout rlMpos;
    @BindView(R.id.rl_business_info)
    RelativeLayout rlBusinessInfo;
    @BindView(R.id.tv_merchant_pos)
    TextView tvMerchantPos;
    @BindView(R.id.tv_merchant_mpos)
    TextView tvMerchantMpos;
    private String subUserId;
    private String partnerName;
    private String taxPoint;
    private String allowWithdraw;
    /**
     * Read once when the activity is constructed, so for this screen's lifetime it decides whether
     * full POS/MPOS figures (true) or merchant counts only (false) are shown; initData and
     * showAccStat both branch on it and must agree.
     */
    private boolean isPosMode=UserSession.getInstance().isUserFlagNotSix();

    /**
     * Set by showAgentInfo and read by showProfitConfig, so the profit-config response is only
     * useful after the agent info has arrived; while it is null no rule packages are added.
     */
    private AgentGetBean.DataBean.ProfitRuleConfigIdBean profitRuleConfig;

    /**
     * Rows matched by addRuleViews, in slot order rule1 to rule9; created in initData, cleared at
     * the start of each showProfitConfig and passed whole to the edit screen.
     */
    ArrayList<ProfitConfigBean.RowsBean> fenrunRowList;

    /**
     * Appends every row of bean whose config id equals configId, both to fenrunRowList and as a
     * clickable name in llFenrunRulesContent. It scans the whole list, so an id shared by several
     * rows adds each of them, and two slots holding the same id add the same rows twice.
     */
    private void addRuleViews(long configId, List<ProfitConfigBean.RowsBean> bean) {
        for (int i = 0; i < bean.size(); i++) {
            // An id of 0 marks an unused rule slot and never matches; e.g. configId 0 against a
            // row whose id is also 0 still adds nothing.
            if (configId != 0l && configId == bean.get(i).getConfigID()) {
                final ProfitConfigBean.RowsBean rowsBean = bean.get(i);
                fenrunRowList.add(rowsBean);
                // Inflated without a parent; only the TextView found inside is added to the
                // container, and showProfitConfig later casts the last child of
                // llFenrunRulesContent to TextView.
                View childView = LayoutInflater.from(this).inflate(R.layout.item_fenlun_package, null, false);
                TextView text = childView.findViewById(R.id.tv_fenrun_package);
                text.setText(rowsBean.getName());
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PartnerDetailActivity.this, FenLunDetailActivity.class);
                        // The row captured for this iteration is passed as the extra, so the
                        // detail screen opens the package that was tapped rather than the last one
                        // the loop reached.
                        intent.putExtra("rowsBean", rowsBean);
                        startActivity(intent);
                    }
                });
                llFenrunRulesContent.addView(text);
            }
        }
    }

    /**
     * Gives the presenter this activity both as the view that receives results and as the Context
     * used for requests and toasts.
     */
    protected PartnerDetailContract.Presenter newPresenter() {
        return new PartnerDetailPresenter(this, this);
    }

    @Override
    public void showAccStat(AgentAccStatReqBean bean) {
        AgentAccStatReqBean.DataBean dataBean = bean.getData();
        AgentAccStatReqBean.DataBean.PosPBean posPBean = dataBean.getPosP();
        AgentAccStatReqBean.DataBean.MPosBean mPosBean = dataBean.getMPos();
        if (isPosMode) {//显示pos 和 mpos商户数量、交易量、分润金额、贡献分润
            tvMerchantNum.setText(posPBean.getAccMer());
            // Amounts are converted to double and divided by 100 before formatting, e.g. a raw
            // trade amount of 123456 becomes 1234.56; the merchant count is set without
            // conversion.
            tvAmountNum.setText(FormatUtils.formatAmount(Double.valueOf(Double.valueOf(posPBean.getAccTradeAmt()))/100));
            tvFenrunNum.setText(FormatUtils.formatAmount(Double.valueOf(Double.valueOf(posPBean.getAccProfitTotal()))/100));
            tvContributionFenrun.setText(FormatUtils.formatAmount(Double.valueOf(Double.valueOf(posPBean.getAccProfit()))/100));

            tvMposMerchantNum.setText(mPosBean.getAccMer());
            tvMposAmountNum.setText(FormatUtils.formatAmount(Double.valueOf(Double.valueOf(mPosBean.getAccTradeAmt()))/100));
            tvMposFenrunNum.setText(FormatUtils.formatAmount(Double.valueOf(Double.valueOf(mPosBean.getAccProfitTotal()))/100));
            tvMposContributionFenrun.setText(FormatUtils.formatAmount(Double.valueOf(Double.valueOf(mPosBean.getAccProfit()))/100));
        }else{//只显示pos 和 mpos商户数量
            // Only the two merchant counts are written in this mode; initData has hidden the POS
            // and MPOS detail rows.
            tvMerchantPos.setText(posPBean.getAccMer());
            tvMerchantMpos.setText(mPosBean.getAccMer());
        }
    }

    @Override
    public void showAgentInfo(AgentGetBean bean) {
        AgentGetBean.DataBean dataBean = bean.getData();
        // Kept as text for the edit screen alongside the values shown below; allowWithdraw holds
        // the display label (withdrawal not allowed when the flag is 0, allowed for any other
        // value), not the raw flag.
        taxPoint = dataBean.getTaxPoint() + "";
        allowWithdraw = dataBean.getAllowWithdraw() == 0 ? "不允许提现" : "允许提现";
        tvInvoiceTaxPoint.setText(dataBean.getTaxPoint() + "");//发票点数
        tvSettingCashOut.setText(dataBean.getAllowWithdraw() == 0 ? "不允许提现" : "允许提现");
        profitRuleConfig = dataBean.getProfitRuleConfigId();
        // Nine rule ids are checked, the sixth being getJj. If the config is missing or every id
        // is 0 there is nothing to match, so the rules section is hidden and the withdrawal row
        // gets a plain white background; otherwise the presenter fetches the profit-config list,
        // whose answer arrives in showProfitConfig.
        if (profitRuleConfig == null || (profitRuleConfig.getProfitRule1() == 0 &&
                profitRuleConfig.getProfitRule2() == 0 &&
                profitRuleConfig.getProfitRule3() == 0 &&
                profitRuleConfig.getProfitRule4() == 0 &&
                profitRuleConfig.getProfitRule5() == 0 &&
                profitRuleConfig.getJj() == 0 &&
                profitRuleConfig.getProfitRule7() == 0 &&
                profitRuleConfig.getProfitRule8() == 0 &&
                profitRuleConfig.getProfitRule9() == 0)) {
            llFenrunRules.setVisibility(View.GONE);
            llSettingCashOut.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            ((PartnerDetailContract.Presenter) presenter).loadProfitConfig();
        }
    }

    @Override
    public void showProfitConfig(ProfitConfigBean bean) {
        List<ProfitConfigBean.RowsBean> rows = bean.getRows();
        // Clearing first keeps the list and the rows from doubling, since onResume reloads agent
        // info and can deliver this result again each time the screen comes back.
        fenrunRowList.clear();
        llFenrunRulesContent.removeAllViews();
        // By default the section is shown and the withdrawal row gets the bottom_line background;
        // a null or empty row list below undoes both.
        llFenrunRules.setVisibility(View.VISIBLE);
        llSettingCashOut.setBackgroundResource(R.drawable.bottom_line);
        if (rows == null || rows.size() <= 0) {
            llFenrunRules.setVisibility(View.GONE);
            llSettingCashOut.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            // Slots are matched in order 1 to 9, so rows appear in that order on screen and in
            // fenrunRowList. If no id matches, the section stays visible with no rows.
            if (profitRuleConfig != null) {
                addRuleViews(profitRuleConfig.getProfitRule1(), rows);
                addRuleViews(profitRuleConfig.getProfitRule2(), rows);
                addRuleViews(profitRuleConfig.getProfitRule3(), rows);
                addRuleViews(profitRuleConfig.getProfitRule4(), rows);
                addRuleViews(profitRuleConfig.getProfitRule5(), rows);
                addRuleViews(profitRuleConfig.getJj(), rows);
                addRuleViews(profitRuleConfig.getProfitRule7(), rows);
                addRuleViews(profitRuleConfig.getProfitRule8(), rows);
                addRuleViews(profitRuleConfig.getProfitRule9(), rows);
            }
        }
        //最后一个分润隐藏分割线
        if (llFenrunRules.getVisibility() == View.VISIBLE) {
            // With no rows added the index is -1 and getChildAt returns null, which the check
            // below covers; otherwise the last row's background becomes white.
            TextView textView = (TextView) llFenrunRulesContent.getChildAt(llFenrunRulesContent.getChildCount() - 1);
            if (textView != null) {
                textView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        // Returns 0; the title is set from the partner name in initData instead.
        return 0;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // subUserId identifies the partner in the statistics and agent requests and is forwarded
        // to the edit screen; name is used only as the title.
        subUserId = intent.getStringExtra("subUserId");
        partnerName =intent.getStringExtra("name");
        // Created here, before any response can arrive, because addRuleViews, showProfitConfig and
        // the edit button all use it.
        fenrunRowList = new ArrayList<>();
        setTitleText(partnerName);
        if(isPosMode){//显示pos和mpos明细，隐藏商户数量
            rlBusinessInfo.setVisibility(View.GONE);
        }else{//只显示商户数量
            rlBusinessInfo.setVisibility(View.VISIBLE);
            rlPos.setVisibility(View.GONE);
            rlMpos.setVisibility(View.GONE);
        }

    }

    /**
     * Requests the statistics once per activity instance, unlike the agent info, which onResume
     * reloads.
     */
    @Override
    public void initListener() {
        ((PartnerDetailContract.Presenter) presenter).loadAccStat(subUserId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onResume() {
        // Agent info, and through it the rule list, is reloaded on every resume, so changes made
        // in ChangePartnerConfigActivity appear when the user returns.
        super.onResume();
        ((PartnerDetailContract.Presenter) presenter).loadAgentInfo(subUserId);
    }

    @OnClick(R.id.tv_compile)
    public void onViewClicked() {
        //跳转修改合伙人配置页面
        Intent intent = new Intent(this, ChangePartnerConfigActivity.class);
        // taxPoint and allowWithdraw stay null until showAgentInfo has run; fenrunRowList is sent
        // as the ArrayList itself, holding the rows matched by the latest showProfitConfig.
        intent.putExtra("taxPoint", taxPoint);
        intent.putExtra("allowWithdraw", allowWithdraw);
        intent.putExtra("fenrunBean", fenrunRowList);
        intent.putExtra("subUserId", subUserId);
        startActivity(intent);
    }

}
