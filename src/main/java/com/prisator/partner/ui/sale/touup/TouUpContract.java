/*
 * Pairs the top-up view, which receives CashOutInfo through showCashOutInfo, with the presenter
 * that loads it on request.
 */
package com.prisator.partner.ui.sale.touup;

import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface TouUpContract {

    interface CashOutView extends BaseView<CashOutPresenter> {
        void showCashOutInfo(CashOutInfo cashOutInfo);
    }

    interface CashOutPresenter extends BasePresenter {
        void loadCashOutInfo();
    }
}
