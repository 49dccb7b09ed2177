/*
 * Home tab that shows the partner's balances, the latest notice, a banner of recommendations and
 * entry points to other screens. initData fires the presenter loads for profit rules,
 * recommendations, cash-out info and notices, and registers with EventBus. start reloads the
 * profit amount, and so does any UpdateAccountInfo event. Each presenter callback stores its
 * result in a field, and click handling reads those fields: newOrderEnabled gates the new-order
 * entry, while profitAmount and cashOutInfo feed the profit detail screen. bannerUrls is rebuilt
 * from recommends in the same order, so banner position i matches recommendation i.
 */
package com.prisator.partner.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prisator.partner.R;
import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.bean.CheckJLInfoBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.ForceNoticeBean;
import com.prisator.partner.bean.ProfitAmount;
import com.prisator.partner.bean.UpdateAccountInfo;
import com.prisator.partner.config.AppConfig;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.home.cashaudit.CashOutAuditActivity;
import com.prisator.partner.ui.home.deal.DealProfitActivity;
import com.prisator.partner.ui.home.message.messagecenter.MessageCenterActivity;
import com.prisator.partner.ui.home.profit.ProfitDetailActivity;
import com.prisator.partner.ui.home.shareprofit.ShareProfitActivity;
import com.prisator.partner.ui.neworder.NewOrderActivity;
import com.prisator.partner.ui.partner.add.AddPartnerActivity;
import com.prisator.partner.ui.wave.DevicrWaveActivity;
import com.prisator.partner.ui.webview.WebviewActivity;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.utils.PreferenceUtils;
import com.prisator.partner.utils.ToastUtils;
import com.prisator.partner.widget.TimingDialogFragment;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class HomePageFragment extends BaseMvpFragment implements HomeContract.View2, XBanner.XBannerAdapter {


    @BindView(R.id.tv_account_balance)
    TextView tv_account_balance;
    @BindView(R.id.tv_withdrawal_balance)
    TextView tv_withdrawal_balance;
    @BindView(R.id.tv_balance_due)
    TextView tv_balance_due;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.rl_account_card)
    RelativeLayout rlAccountCard;
    @BindView(R.id.ll_balance_due)
    LinearLayout llBalanceDue;
    @BindView(R.id.banner)
    XBanner banner;

    private ArrayList<String> bannerUrls;
    private ArrayList<CheckJLInfoBean.RecommendBean> recommends;
    private CashOutInfo cashOutInfo;
    private ForceNoticeBean forceNotice;
    private ProfitAmount profitAmount;

    /**
     * Starts false and is only ever set to true, by showProfitRules when it sees a rule with
     * physnType "7", so the new-order entry stays blocked until that response arrives.
     */
    boolean newOrderEnabled=false;

    @Override
    protected void initViews() {

    }

    @Override
    public void showCashOutInfo(CashOutInfo cashOutInfo) {
        this.cashOutInfo = cashOutInfo;
    }

    @Override
    public void showCheckJLInfo(CheckJLInfoBean checkJLInfoBean) {
        // recommends must be non-null here, and bannerUrls must already exist, which initData
        // ensures by creating it before it calls checkJLInfo.
        recommends = checkJLInfoBean.getRecommend();
        PreferenceUtils.putString(AppConfig.enableFlag, checkJLInfoBean.getEnable());

        // Clearing first keeps the URLs one-to-one with recommends; for example, 3 recommendations
        // give exactly 3 URLs at indexes 0 to 2.
        bannerUrls.clear();
        for (int i = 0; i < recommends.size(); i++) {
            CheckJLInfoBean.RecommendBean recommendBean = recommends.get(i);
            bannerUrls.add(recommendBean.getThumbnailUrl());
        }
        initBanner();
    }

    @Override
    public void showProfitRules(FenlunBean bean) {
        List<FenlunBean.RowsBean> rows = bean.getRows();
        // Collects the distinct physnType values, then enables new orders if "7" is among them; a
        // later response without "7" leaves an earlier true in place.
        ArrayList<String> needTypes = new ArrayList<>();
        for (FenlunBean.RowsBean row : rows) {
            if (!needTypes.contains(row.getPhysnType())){
                needTypes.add(row.getPhysnType());
            }
        }
        for (String s : needTypes) {
            if ("7".equals(s)){
                newOrderEnabled=true;
            }
        }
    }

    @Override
    public void showForceNotice(ForceNoticeBean forceNotice) {
        this.forceNotice = forceNotice;

        List<ForceNoticeBean.RowsBean> rows = forceNotice.getRows();
        // A non-empty title on the first row is shown as it is. An empty title, or no rows with an
        // unread count of zero, gives the no-unread text. No rows with a nonzero count gives the
        // new-message text.
        if (rows != null && rows.size() > 0) {
            ForceNoticeBean.RowsBean rowsBean = rows.get(0);
            tv_message.setText(TextUtils.isEmpty(rowsBean.getTitle()) ? "暂无未读消息" : rowsBean.getTitle());
        } else {
            tv_message.setText(forceNotice.getUnreadCount() != 0 ? "您有新的未读消息！" : "暂无未读消息");
        }

    }

    @Override
    public void showProfitAmount(ProfitAmount profitAmount) {
        this.profitAmount = profitAmount;
        ProfitAmount.DataBean data = profitAmount.getData();

        // Amounts arrive in hundredths and are divided by 100.0 before formatting, so 12345
        // becomes 123.45 when it reaches FormatUtils.formatAmount.
        tv_account_balance.setText(FormatUtils.formatAmount(data.getProfitAmount() / 100.0));
        tv_withdrawal_balance.setText(FormatUtils.formatAmount(data.getBal() / 100.0));
        tv_balance_due.setText(FormatUtils.formatAmount(data.getNeedInvoiceBal() / 100.0));

    }


    /**
     * Reloads only the balances; the other loads run once, from initData.
     */
    @Override
    public void start() {
        ((HomeContract.Presenter) presenter).loadProfitAmount();
    }

    @Override
    protected void initData() {
        ((HomeContract.Presenter) presenter).loadProfitRules();
        // Created before checkJLInfo is called, so that showCheckJLInfo can clear it and fill it.
        bannerUrls = new ArrayList<>();
        ((HomeContract.Presenter) presenter).checkJLInfo();
        ((HomeContract.Presenter) presenter).loadCashOutInfo();
        ((HomeContract.Presenter) presenter).loadForceNotice();
        // This registration pairs with the unregister in onDestroyView and lets UpdateAccountInfo
        // events reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected HomeContract.Presenter buildPresenter() {
        return new HomePresenter(getActivity(), this);
    }

    @OnClick({R.id.ll_cash_out_check, R.id.ll_msg, R.id.rl_account_card, R.id.ll_equipment_fluctuate, R.id.ll_partner_share_profit, R.id.ll_auth_manager, R.id.ll_invite_partner, R.id.ll_merchant_addition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_merchant_addition:
                // Users with flag 8 get a message and no navigation, and this check comes before
                // the new-order permission check.
                if (UserSession.getInstance().getUserBean().getUserFlag() == 8) {
                    showToast("分公司进件请登录PC版合伙人平台");
                    break;
                }
                // newOrderEnabled stays false until showProfitRules has seen a rule of type "7",
                // so a tap before that response shows the not-enabled message and returns.
                if (!newOrderEnabled) {
                    ToastUtils.showMessage(getActivity(), "进件权限未开通");
                    return;
                }
                attachedActivity.startActivity(new Intent(attachedActivity, NewOrderActivity.class));
                break;

            case R.id.ll_cash_out_check:
                CashOutAuditActivity.start(getActivity());
                break;
            case R.id.ll_msg:
                MessageCenterActivity.start(getActivity());
                break;

            case R.id.ll_equipment_fluctuate:
                // Passes the same new-order flag on, so the device wave screen sees the state read
                // from the profit rules.
                Intent intent = new Intent(getActivity(), DevicrWaveActivity.class).putExtra("type", "poshome");
                intent.putExtra("isNewOeder",newOrderEnabled);
                getActivity().startActivity(intent);
                break;

            case R.id.ll_partner_share_profit:
                ShareProfitActivity.start(getActivity());
                break;

            case R.id.rl_account_card:
                // profitAmount stays null until showProfitAmount runs, so tapping the card earlier
                // shows a dialog instead of opening the detail screen; cashOutInfo may still be
                // null when it is passed on.
                if (profitAmount == null) {
                    TimingDialogFragment fragment = TimingDialogFragment.newInstance();
                    fragment.setContent("收益数据解析错误");
                    fragment.setPositiveText("确定");
                    fragment.setListener(new TimingDialogFragment.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
                    fragment.showAllowingStateLoss(getFragmentManager(), null);
                    return;
                }
                ProfitDetailActivity.start(getActivity(), profitAmount, cashOutInfo);
                break;
            case R.id.ll_auth_manager:
                DealProfitActivity.start(getActivity());
                break;
            case R.id.ll_invite_partner:
                getActivity().startActivity(new Intent(getActivity(), AddPartnerActivity.class));
                break;
        }
    }

    @Override
    public void loadBanner(final XBanner banner, Object model, final View view, final int position) {
        // Indexes bannerUrls with the banner's position, which relies on the list matching what
        // setData last received.
        Glide.with(this)
                .load(bannerUrls.get(position))
                .into((ImageView) view);
    }


    private void initBanner() {
        // Hides the banner when there are no URLs; the data, adapter and click listener are all
        // set again on each recommendation response.
        banner.setVisibility(bannerUrls.size() > 0 ? View.VISIBLE : View.GONE);
        banner.setData(bannerUrls, null);
        banner.setmAdapter(this);
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // The click position indexes recommends directly, which is valid because
                // bannerUrls was built from it in the same order; an empty title falls back to the
                // fixed detail label.
                String title = recommends.get(position).getTitle();
                WebviewActivity.start(getActivity(),
                        recommends.get(position).getContentUrl(),
                        TextUtils.isEmpty(title) ? "详情" : title
                );
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initData, so a recreated view can register again without
        // EventBus rejecting a second registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play runs only between onResume and onPause.
        banner.stopAutoPlay();

    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
    }

    /**
     * Any UpdateAccountInfo event reloads only the balances, and the event's contents are never
     * read.
     */
    @Subscribe
    public void onEventMainThread(UpdateAccountInfo info) {
        ((HomeContract.Presenter) presenter).loadProfitAmount();
    }


}
