/*
 * Shows the marketing account balance and routes its buttons. initViews paints a zero balance,
 * each onResume asks the presenter for fresh cash-out info, and showCashOutInfo turns the returned
 * amount into the styled balance text.
 */
package com.prisator.partner.ui.sale;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.home.cashout.CashOutActivity;
import com.prisator.partner.ui.sale.detail.CashOutListActivity;
import com.prisator.partner.utils.FormatUtils;

public class MarketingFragment extends BaseMvpFragment implements MarketingContract.MarketingView {


    @BindView(R.id.tv_marketing_balance)
    TextView tvMarketingBalance;
    private CashOutInfo cashOutInfo;

    @Override
    public void showCashOutInfo(CashOutInfo data) {
        cashOutInfo = data;
        // A null result leaves the balance already on screen; otherwise the amount is divided by
        // 100.0, so 12345 becomes 123.45 before FormatUtils formats it.
        if(cashOutInfo != null) {
            showBalance(FormatUtils.formatNumber(cashOutInfo.getAmount() / 100.0));
        }
    }

    @Override
    public void start() {

    }

    @Override
    protected void initViews() {
        showBalance("0.00");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marketing;
    }

    @Override
    protected void initData() {

    }

    /**
     * The currency sign is a 10dp superscript and everything from index 1 on is 30dp; for "123.45"
     * the large span covers indices 1 to 7, exclusive, of "¥123.45".
     */
    public void showBalance(String balance) {
        SpannableStringBuilder builder = new SpannableStringBuilder("¥");
        builder.setSpan(new AbsoluteSizeSpan(10, true), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new SuperscriptSpan(), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(balance);
        builder.setSpan(new AbsoluteSizeSpan(30, true), 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMarketingBalance.setText(builder);
    }

    @OnClick({R.id.tv_cash_out, R.id.tv_top_up, R.id.tv_create_marketing_activity, R.id.iv_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cash_out:
                CashOutActivity.start(getActivity(), "1");
                break;
            case R.id.tv_top_up:
            // Top-up and creating a marketing activity share one not-yet-available toast.
            case R.id.tv_create_marketing_activity:
                showToast("功能尚未开通，敬请期待");
                break;
            case R.id.iv_details:
                CashOutListActivity.start(getActivity());
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * onResume casts the stored presenter back to this type to call loadCashOutInfo.
     */
    protected MarketingContract.MarketingPresenter newPresenter() {
        return new MarketingPresenterImpl(getActivity(), this);
    }

    /**
     * Reloading here refreshes the balance each time the fragment resumes, for example after the
     * cash-out screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MarketingContract.MarketingPresenter) presenter).loadCashOutInfo();
    }
}
