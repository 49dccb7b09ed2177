/*
 * Displays one month's profit or trade breakdown as text fields and a pie chart, and opens the
 * partner profit list for whichever of four category containers is tapped. The fragment's type
 * argument, read in initData, decides what the chart shows: 1 charts profit components, 2 charts
 * trade amounts, and any other value leaves the chart untouched. showProfit caches four profit
 * totals that onViewClicked later passes on, so a tap before showProfit has run sends totals of
 * zero.
 */
package com.prisator.partner.ui.home.deal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prisator.partner.R;
import com.prisator.partner.bean.DealProfit;
import com.prisator.partner.bean.PartnerProfit;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.home.deal.DealProfitActivity;
import com.prisator.partner.ui.partner.list.PartnerProfitActivity;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.widget.PieChartView;

import java.util.ArrayList;
import java.util.Date;

public class DealFragment extends BaseMvpFragment implements DealContract.View2 {
    @BindView(R.id.pie_chart_view)
    PieChartView pieChartView;
    @BindView(R.id.tv_pos_profit_self)
    TextView tvPosProfitSelf;
    @BindView(R.id.tv_pos_deal_self)
    TextView tvPosDealSelf;
    @BindView(R.id.tv_mpos_profit_self)
    TextView tvMposProfitSelf;
    @BindView(R.id.tv_mpos_deal_self)
    TextView tvMposDealSelf;
    @BindView(R.id.ll_seft_marketing_mpos_container)
    LinearLayout llSeftMarketingMposContainer;
    @BindView(R.id.tv_pos_profit_partner)
    TextView tvPosProfitPartner;
    @BindView(R.id.tv_pos_deal_partner)
    TextView tvPosDealPartner;
    @BindView(R.id.tv_mpos_profit_partner)
    TextView tvMposProfitPartner;
    @BindView(R.id.tv_mpos_deal_partner)
    TextView tvMposDealPartner;
    @BindView(R.id.ll_partner_mpos_container)
    LinearLayout llPartnerMposContainer;
    @BindView(R.id.ll_partner_pos_container)
    LinearLayout llPartnerPosContainer;
    @BindView(R.id.ll_seft_marketing_pos_container)
    LinearLayout llSeftMarketingPosContainer;
    Unbinder unbinder;
    /**
     * Filled from the "type" argument in initData; until then it is 0, and for 0 showProfit skips
     * the chart.
     */
    private int type = 0;
    /**
     * Cached by showProfit in the server's hundredths, without dividing by 100, and passed
     * unchanged to PartnerProfitActivity.
     */
    private double selfPosProfit;
    private double selfMPosProfit;
    private double partnerPosProfit;
    private double partnerMPosProfit;

    /**
     * Supplies the "type" argument that initData reads; initData needs these arguments to be
     * present.
     */
    public static DealFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        DealFragment fragment = new DealFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
    }

    public void showProfit(DealProfit profit) {
        this.selfPosProfit = profit.getSelfPosPProfitTotal();
        this.selfMPosProfit = profit.getSelfMPosProfitTotal();
        // Partner totals add the contribution share to the partner total; for example 1500 + 3500
        // gives 5000, which is displayed from 50.0.
        this.partnerPosProfit = profit.getPosPProfit() + profit.getPosPProfitTotal();
        this.partnerMPosProfit = profit.getmPosProfit() + profit.getmPosProfitTotal();
        //分润
        tvPosProfitSelf.setText(FormatUtils.formatAmount(profit.getSelfPosPProfitTotal() / 100.0));
        tvMposProfitSelf.setText(FormatUtils.formatAmount(profit.getSelfMPosProfitTotal() / 100.0));
        tvPosDealSelf.setText(FormatUtils.formatAmount(profit.getSelfPosPTradeAmount() / 100.0));
        tvMposDealSelf.setText(FormatUtils.formatAmount(profit.getSelfMPosTradeAmount() / 100.0));

        // These are the same sums as the cached partner fields, recomputed here and divided by 100
        // for display.
        tvPosProfitPartner.setText(FormatUtils.formatAmount((profit.getPosPProfit() + profit.getPosPProfitTotal()) / 100.0));
        tvMposProfitPartner.setText(FormatUtils.formatAmount((profit.getmPosProfit() + profit.getmPosProfitTotal()) / 100.0));
        tvPosDealPartner.setText(FormatUtils.formatAmount(profit.getPosPTradeAmount() / 100.0));
        tvMposDealPartner.setText(FormatUtils.formatAmount(profit.getmPosTradeAmount() / 100.0));
        ArrayList<PieChartView.Slice> slices = new ArrayList<>();
        PieChartView.Summary summary = null;
        // A slice is added only when its value is above zero, so zero or negative components leave
        // no slice, and an all-zero month passes an empty list to setData. Colors are given as
        // packed int values.
        if (type == 1) {
            if (profit.getPosPProfitTotal() > 0) {
                slices.add(new PieChartView.Slice("合伙人POS+分润", profit.getPosPProfitTotal() / 100.0, -1130411));
            }
            if (profit.getmPosProfitTotal() > 0) {
                slices.add(new PieChartView.Slice("合伙人MPOS分润", profit.getmPosProfitTotal() / 100.0, -550572));
            }
            if (profit.getmPosProfit() > 0) {
                slices.add(new PieChartView.Slice("合伙人MPOS贡献分润", profit.getmPosProfit() / 100.0, -1084608));
            }
            if (profit.getPosPProfit() > 0) {
                slices.add(new PieChartView.Slice("合伙人POS+贡献分润", profit.getPosPProfit() / 100.0, -4495402));
            }
            if (profit.getSelfMPosProfitTotal() > 0) {
                slices.add(new PieChartView.Slice("自营MPOS分润", profit.getSelfMPosProfitTotal() / 100.0, -11757569));
            }
            if (profit.getSelfPosPProfitTotal() > 0) {
                slices.add(new PieChartView.Slice("自营POS+分润", profit.getSelfPosPProfitTotal() / 100.0, -14633301));
            }
            // The summary uses the server's overall profit total, not the sum of the slices.
            summary = new PieChartView.Summary("分润总额", "" + FormatUtils.formatNumber(profit.getProfitTotal() / 100.00));
        } else if (type == 2) {
            if (profit.getSelfMPosTradeAmount() > 0) {
                slices.add(new PieChartView.Slice("自营MPOS交易", profit.getSelfMPosTradeAmount() / 100.0, -1130411));
            }
            if (profit.getmPosTradeAmount() > 0) {
                slices.add(new PieChartView.Slice("合伙人MPOS交易", profit.getmPosTradeAmount() / 100.0, -1084608));
            }
            if (profit.getPosPTradeAmount() > 0) {
                slices.add(new PieChartView.Slice("合伙人POS+交易", profit.getPosPTradeAmount() / 100.0, -4495402));
            }
            if (profit.getSelfPosPTradeAmount() > 0) {
                slices.add(new PieChartView.Slice("自营POS+交易", profit.getSelfPosPTradeAmount() / 100.0, -14633301));
            }
            // The trade summary likewise uses getTotalTradeAmount(); this chart has slices for
            // four trade categories, against six in the profit chart.
            summary = new PieChartView.Summary("交易总额", "" + FormatUtils.formatAmount(profit.getTotalTradeAmount() / 100.0));
        } else {
            // Any other type returns after the text fields are already filled, leaving the chart
            // with its previous data.
            return;
        }
        pieChartView.setData(slices, summary);
    }

    @Override
    public void start() {
    }

    @Override
    protected void initData() {
        type = getArguments().getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal_profit;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDealPresenter();
    }

    /**
     * Overridable factory used by createPresenter; it hands this fragment to DealPresenter as its
     * view.
     */
    protected DealContract.Presenter createDealPresenter() {
        return new DealPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release these bindings; the view fields
        // are usable only between these two calls.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the superclass has torn down its view, so the bound fields are null
        // afterwards and showProfit must not be called then.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_seft_marketing_pos_container, R.id.ll_seft_marketing_mpos_container, R.id.ll_partner_pos_container, R.id.ll_partner_mpos_container})
    public void onViewClicked(View view) {
        // The host must be DealProfitActivity: its selectedDate is read through a cast, which
        // fails for any other activity.
        Date date = ((DealProfitActivity) getActivity()).selectedDate;
        PartnerProfit profit = new PartnerProfit();
        double profitTotal = 0;
        // The self containers set selfManage to 1 and the partner containers set it to 0. The POS
        // containers use business type 3 and the MPOS containers use 1, each paired with its
        // cached total.
        switch (view.getId()) {
            case R.id.ll_seft_marketing_pos_container:
                profit.setDate(date);
                profit.setSelfManage(1);
                profit.setBusinessType(3);
                profitTotal = selfPosProfit;
                break;
            case R.id.ll_seft_marketing_mpos_container:
                profit.setDate(date);
                profit.setSelfManage(1);
                profit.setBusinessType(1);
                profitTotal = selfMPosProfit;
                break;
            case R.id.ll_partner_pos_container:
                profit.setDate(date);
                profit.setSelfManage(0);
                profit.setBusinessType(3);
                profitTotal = partnerPosProfit;
                break;
            case R.id.ll_partner_mpos_container:
                profit.setDate(date);
                profit.setSelfManage(0);
                profit.setBusinessType(1);
                profitTotal = partnerMPosProfit;
                break;
            default:
                // Unknown ids return without starting anything.
                return;
        }
        // profitTotal is the undivided cached value; for example, a partner POS total of 5000 is
        // passed as 5000.
        profit.setProfitTotal(profitTotal);
        PartnerProfitActivity.start(getActivity(), profit);
    }
}
