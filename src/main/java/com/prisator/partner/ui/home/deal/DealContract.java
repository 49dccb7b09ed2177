/*
 * Pairs a presenter that loads profit for a month or a start/end range with a view that displays
 * the returned DealProfit.
 */
package com.prisator.partner.ui.home.deal;

import com.prisator.partner.bean.DealProfit;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.Date;

public interface DealContract {
    interface DealPresenter extends BasePresenter {
        void loadProfitByDate(Date date);

        void loadProfitByRange(String startDate, String endDate);
    }

    interface DealView extends BaseView<DealPresenter> {

        void showProfit(DealProfit data);


    }
}
