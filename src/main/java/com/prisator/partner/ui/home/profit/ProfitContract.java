/*
 * Declares the view and presenter pair for the profit detail screen: the view receives cash-out
 * info and a trade total, and the presenter exposes one loadData call that fetches them.
 */
package com.prisator.partner.ui.home.profit;

import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.bean.TradeTotal;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * 收益概览合同
 */
public interface ProfitContract {

    interface ProfitView extends BaseView<ProfitPresenter> {
        void showCashOutInfo(CashOutInfo info);

        void showTradeTotal(TradeTotal tradeTotal);
    }

    interface ProfitPresenter extends BasePresenter {
        void loadData();
    }
}
