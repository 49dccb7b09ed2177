/*
 * Pairs the marketing balance screen with a presenter that fetches cash-out info and returns it
 * through showCashOutInfo.
 */
package com.prisator.partner.ui.sale;

import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface MarketingContract {
    interface MarketingView extends BaseView<MarketingPresenter> {
        void showCashOutInfo(CashOutInfo data);
    }

    interface MarketingPresenter extends BasePresenter {

        void loadCashOutInfo();
    }
}
