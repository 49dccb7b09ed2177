/*
 * Pairs a presenter that asks for one page of trade statistics by page, merchant flag and sort
 * field with a view that shows the page or reports failure.
 */
package com.prisator.partner.ui.merchant.mpos;

import com.prisator.partner.bean.TradeStatListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface TradeStatContract {
    interface Presenter extends BasePresenter {
        void loadTradeStats(String pageIndex, String merchantFlag, String orderField);
    }

    interface View2 extends BaseView<Presenter>{
        void showTradeStats(TradeStatListBean bean);

        void onLoadFailed();
    }
}
