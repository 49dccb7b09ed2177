/*
 * Shows profit figures and balances for two accounts keyed "1001" and "3001", and sends taps on to
 * the balance, invoice, cash-out, deal and rule screens. It starts from a ProfitAmount and a
 * CashOutInfo passed as intent extras; initListener reads them and sets which sections are
 * visible. start() and each UpdateAccountInfo event ask the presenter to reload. The presenter
 * then calls showTradeTotal, which fills the text views, and after that showCashOutInfo, which
 * replaces cashOutInfo and parses its account JSON again. That parsing also records a disable code
 * and message for each account, which the withdrawal buttons check before opening the cash-out
 * screen.
 */
package com.prisator.partner.ui.home.profit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.bean.ProfitAmount;
import com.prisator.partner.bean.TradeTotal;
import com.prisator.partner.bean.UpdateAccountInfo;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.home.balance.BalanceDetailActivity;
import com.prisator.partner.ui.home.cashout.CashOutActivity;
import com.prisator.partner.ui.home.deal.DealProfitActivity;
import com.prisator.partner.ui.home.invoice.InvoiceJumpActivity;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.utils.PopupHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfitDetailActivity extends BaseTitleActivity implements ProfitContract.ProfitView {

    /**
     * Intent extra keys shared by start and initListener. initListener reads the values back with
     * getSerializableExtra and casts them, so whatever start puts under these keys must arrive as
     * those Serializable types.
     */
    public static String PROFIT_AMOUNT_EXTRA = "PROFIT_AMOUNT";
    public static String CASH_OUT_INFO_EXTRA = "CASHOUTINFO";
    @BindView(R.id.btn_account_balance)
    Button btnAccountBalance;
    @BindView(R.id.btn_cooperation_account_balance)
    Button btnCooperationAccountBalance;
    @BindView(R.id.btn_cooperation_invoice_balance)
    Button btnCooperationInvoiceBalance;
    @BindView(R.id.btn_cooperation_withdrawal_balance)
    Button btnCooperationWithdrawalBalance;
    @BindView(R.id.btn_invoice_balance)
    Button btnInvoiceBalance;
    @BindView(R.id.btn_profit_rule)
    Button btnProfitRule;
    @BindView(R.id.btn_withdrawal_balance)
    Button btnWithdrawalBalance;
    /**
     * Filled by updateAccountVisibility from an account's "disable" and "msg" entries. A code of 1
     * blocks withdrawal in onViewClicked. The codes start at 0 and the messages at null, and a
     * later JSON without "disable" leaves the previous values in place.
     */
    int accountDisableCode;
    int cooperationDisableCode;
    String accountDisableMsg;
    String cooperationDisableMsg;
    /**
     * profitAmount is set only in initListener from the intent. cashOutInfo is set there too and
     * is replaced by each showCashOutInfo call.
     */
    private ProfitAmount profitAmount;
    private CashOutInfo cashOutInfo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_cooperation_content)
    LinearLayout llCooperationContent;
    @BindView(R.id.ll_withdrawal_balance)
    LinearLayout llWithdrawalBalance;
    @BindView(R.id.ll_cooperation_invoice_balance)
    LinearLayout ll_cooperation_invoice_balance;
    @BindView(R.id.ll_invoice_balance)
    LinearLayout ll_invoice_balance;
    @BindView(R.id.tv_cooperation_account_balance)
    TextView tvCooperationAccountBalance;
    @BindView(R.id.tv_cooperation_invoice_balance)
    TextView tvCooperationInvoiceBalance;
    @BindView(R.id.tv_cooperation_withdrawal_balance)
    TextView tvCooperationWithdrawalBalance;
    @BindView(R.id.tv_account_balance)
    TextView tv_account_balance;
    @BindView(R.id.tv_deal_yesterday)
    TextView tv_deal_yesterday;
    @BindView(R.id.tv_income_yesterday)
    TextView tv_income_yesterday;
    @BindView(R.id.tv_invoice_balance)
    TextView tv_invoice_balance;
    @BindView(R.id.tv_my_profit)
    TextView tv_my_profit;
    @BindView(R.id.tv_partner_profit)
    TextView tv_partner_profit;
    @BindView(R.id.tv_withdrawal_balance)
    TextView tv_withdrawal_balance;


    /**
     * Both objects travel in the intent, so the screen can render balances and visibility before
     * the presenter's first response arrives.
     */
    public static void start(Context context, ProfitAmount profitAmount, CashOutInfo cashOutInfo) {
        Intent starter = new Intent(context, ProfitDetailActivity.class);
        starter.putExtra(PROFIT_AMOUNT_EXTRA, profitAmount);
        starter.putExtra(CASH_OUT_INFO_EXTRA, cashOutInfo);
        context.startActivity(starter);
    }

    /**
     * Treats accountInfo as a JSON object keyed by account type. A null cashOutInfo hides both
     * sections. Example: {"1001":{"disable":1,"msg":"m"}} shows llContent, hides
     * llCooperationContent, and sets accountDisableCode to 1 and accountDisableMsg to "m".
     */
    private void updateAccountVisibility() {
        if (this.cashOutInfo == null) {
            llContent.setVisibility(View.GONE);
            llCooperationContent.setVisibility(View.GONE);
            return;
        }
        String accountInfo = this.cashOutInfo.getAccountInfo();
        try {
            JSONObject jsonObject = new JSONObject(accountInfo);
            llContent.setVisibility(jsonObject.has("1001") ? View.VISIBLE : View.GONE);
            if (jsonObject.has("1001")) {
                JSONObject obj1001 = jsonObject.getJSONObject("1001");
                if (obj1001.has("disable")) {
                    accountDisableCode = obj1001.getInt("disable");
                    accountDisableMsg = obj1001.getString("msg");
                }
            }
            llCooperationContent.setVisibility(jsonObject.has("3001") ? View.VISIBLE : View.GONE);
            if (jsonObject.has("3001")) {
                JSONObject obj3001 = jsonObject.getJSONObject("3001");
                if (obj3001.has("disable")) {
                    cooperationDisableCode = obj3001.getInt("disable");
                    cooperationDisableMsg = obj3001.getString("msg");
                }
            }
            // For users whose glevel is not 1, the cooperation invoice row is hidden. Nothing here
            // shows it again later.
            if (llCooperationContent.getVisibility() == View.VISIBLE &&
                    UserSession.getInstance().getUserBean().getGlevel() != 1) {
                ll_cooperation_invoice_balance.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by createPresenter. Because it is protected, a subclass can override it to supply a
     * different ProfitPresenter.
     */
    protected ProfitContract.ProfitPresenter createProfitPresenter() {
        return new ProfitPresenterImpl(this);
    }

    @Override
    public void showCashOutInfo(CashOutInfo cashOutInfo) {
        // Stored before the refresh so that both updateAccountVisibility and later withdrawal
        // clicks use the new info.
        this.cashOutInfo = cashOutInfo;
        updateAccountVisibility();
    }

    @Override
    public void showTradeTotal(TradeTotal tradeTotal) {
        // Apart from deal-yesterday, every figure comes from the intent's ProfitAmount, not from
        // the fetched trade total. Each value is divided by 100 as a double before formatting, so
        // an amount of 12345 is passed to the formatter as 123.45.
        if (profitAmount == null) {
            return;
        }
        ProfitAmount.DataBean item = profitAmount.getData();
        this.tv_income_yesterday.setText(FormatUtils.formatAmount(item.getYesterdayProfit() / 100D));
        this.tv_deal_yesterday.setText(FormatUtils.formatAmount(tradeTotal.getAmount() / 100D));
        // getAccount1001 is dereferenced without a check, so it must be non-null here. Account
        // 3001 is optional, and its text views are left untouched when it is absent.
        this.tv_account_balance.setText(FormatUtils.formatNumber(item.getAccount1001().getProfitAmount() / 100d));
        this.tv_withdrawal_balance.setText(FormatUtils.formatNumber(item.getAccount1001().getBal() / 100d));
        this.tv_invoice_balance.setText(FormatUtils.formatNumber(item.getAccount1001().getNeedInvoiceBal() / 100d));
        if (item.getAccount3001() != null) {
            this.tvCooperationAccountBalance.setText(FormatUtils.formatNumber(item.getAccount3001()
                    .getProfitAmount() / 100d));
            this.tvCooperationWithdrawalBalance.setText(FormatUtils.formatNumber(item.getAccount3001()
                    .getBal() / 100d));
            this.tvCooperationInvoiceBalance.setText(FormatUtils.formatNumber(item.getAccount3001()
                    .getNeedInvoiceBal() / 100d));
        }
        this.tv_my_profit.setText(FormatUtils.formatAmount(item.getAllProfitAmount() / 100D));
        this.tv_partner_profit.setText(FormatUtils.formatAmount(item.getSubProfitAmount() / 100D));
    }

    /**
     * Asks the presenter to load data. The presenter field is held by the base class and was
     * created through createPresenter.
     */
    @Override
    public void start() {
        ((ProfitContract.ProfitPresenter) this.presenter).loadData();
    }

    @Override
    public int getTitleResId() {
        return R.string.title_profit_detail;
    }

    @Override
    public void initData() {
        // Hides the personal invoice row for users whose glevel is not 1. The session's user bean
        // must be non-null at this point.
        if (UserSession.getInstance().getUserBean().getGlevel() != 1) {
            ll_invoice_balance.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

        // Registered here and unregistered in onDestroy. The two calls must stay paired so the bus
        // does not keep a destroyed activity.
        EventBus.getDefault().register(this);
        profitAmount = (ProfitAmount) getIntent().getSerializableExtra(PROFIT_AMOUNT_EXTRA);
        cashOutInfo = (CashOutInfo) getIntent().getSerializableExtra(CASH_OUT_INFO_EXTRA);
        // The first cooperation visibility comes from ProfitAmount, and updateAccountVisibility
        // then overrides it from the cash-out JSON, or hides both sections if cashOutInfo is null.
        // profitAmount must be non-null here.
        llCooperationContent.setVisibility(profitAmount.getData().getAccount3001() != null?View.VISIBLE:View.GONE);
        updateAccountVisibility();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createProfitPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any UpdateAccountInfo event reloads the data. With no threadMode given, EventBus delivers
     * this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(UpdateAccountInfo info) {
        ((ProfitContract.ProfitPresenter) presenter).loadData();
    }


    /**
     * Account-balance and invoice buttons only set accountType and break to the dispatch at the
     * end. Withdrawal, look-over and rule taps are handled inside the switch and return.
     */
    @OnClick({R.id.ll_look_over, R.id.btn_account_balance, R.id.btn_withdrawal_balance,
            R.id.btn_invoice_balance, R.id.btn_profit_rule, R.id.btn_cooperation_account_balance,
            R.id.btn_cooperation_withdrawal_balance, R.id.btn_cooperation_invoice_balance})
    public void onViewClicked(View view) {
        String accountType = "";
        switch (view.getId()) {
            case R.id.btn_account_balance:
            case R.id.btn_invoice_balance:
                accountType = "1001";
                break;
            case R.id.btn_withdrawal_balance:
                // Opens the cash-out screen only when status is 1 and the account's disable code
                // is not 1. Otherwise it shows the stored message or a fixed fallback text. When
                // cashOutInfo is null, the tap does nothing.
                if (cashOutInfo != null) {
                    if (cashOutInfo.getStatus() == 1 && accountDisableCode != 1) {
                        accountType = "1001";
                        CashOutActivity.start(ProfitDetailActivity.this, "0", accountType);
                    } else {
                        showToast(TextUtils.isEmpty(accountDisableMsg) ? "该账号不允许提现" : accountDisableMsg);
                    }

                }
                return;
            case R.id.ll_look_over:
                DealProfitActivity.start(this);
                return;
            case R.id.btn_profit_rule:
                // Shows the rule tip as a popup anchored to the tapped button, shifted 25dp right
                // and 30dp up, with dp converted to pixels.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_profit_tip, null);
                PopupWindow popupWindow = PopupHelper.createPopup(contentView);
                int x = com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(25.0F);
                int y = -com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(30.0F);
                popupWindow.showAsDropDown(view, x, y);
                return;
            case R.id.btn_cooperation_account_balance:
            case R.id.btn_cooperation_invoice_balance:
                accountType = "3001";
                break;
            case R.id.btn_cooperation_withdrawal_balance:
                // Same gate as the 1001 withdrawal, but using the cooperation account's disable
                // code and message.
                if (cashOutInfo != null) {
                    if (cashOutInfo.getStatus() == 1 && cooperationDisableCode != 1) {
                        accountType = "3001";
                        CashOutActivity.start(ProfitDetailActivity.this, "0", accountType);
                    } else {
                        showToast(TextUtils.isEmpty(cooperationDisableMsg) ? "该账号不允许提现" : cooperationDisableMsg);
                    }

                }
                return;
            default:
                return;
        }
        // Account-balance buttons open BalanceDetailActivity; the two invoice buttons open
        // InvoiceJumpActivity. Both receive accountType "1001" or "3001".
        if (view.getId() == R.id.btn_account_balance || view.getId() == R.id.btn_cooperation_account_balance) {
            BalanceDetailActivity.start(ProfitDetailActivity.this, accountType);
        } else {
            InvoiceJumpActivity.start(ProfitDetailActivity.this, accountType);
        }
    }
}
