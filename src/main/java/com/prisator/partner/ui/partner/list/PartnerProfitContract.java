/*
 * Pairs the profit screen with its presenter: requestProfit is answered with showProfit on
 * success, and hideLoading ends a failed request.
 */
package com.prisator.partner.ui.partner.list;

import com.prisator.partner.bean.PartnerProfit;
import com.prisator.partner.bean.PartnerProfitBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface PartnerProfitContract {
  interface View extends BaseView<Presenter> {
    void showProfit(PartnerProfitBean profitBean);

    void hideLoading();
  }

  interface Presenter extends BasePresenter {
    void requestProfit(PartnerProfit profit);
  }
}
