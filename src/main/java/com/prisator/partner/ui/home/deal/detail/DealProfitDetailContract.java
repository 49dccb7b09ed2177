/*
 * Pairs the detail screen's view and presenter: the presenter's loadDetails fetches a page, and
 * the view's showDetails receives it, with null rows meaning the request failed.
 */
package com.prisator.partner.ui.home.deal.detail;

import com.prisator.partner.bean.DealProfitData;
import com.prisator.partner.bean.DealProfitDetail;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.ArrayList;

public interface DealProfitDetailContract {
    interface DetailViewContract extends BaseView<DetailPresenterContract> {
        void showDetails(boolean refresh, ArrayList<DealProfitDetail.RowsBeanX.RowsBean> details);
    }

    interface DetailPresenterContract extends BasePresenter {
        void loadDetails(boolean refresh,DealProfitData data);
    }
}
