/*
 * Defines the link between the POS merchant screen and its presenter: the screen requests a page
 * of trade stats, and the presenter returns the result or reports a failure.
 */
package com.prisator.partner.ui.merchant.pos;

import com.prisator.partner.bean.TradeStatListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface PosMerchantContract {
    interface Presenter extends BasePresenter{
        /**
         * All three arguments are strings, including the page number.
         */
        void loadTradeStats(String page,String merchantFlag,String orderField);
    }

    interface View2 extends BaseView<PosMerchantContract.Presenter> {
        void showTradeStats(TradeStatListBean t);

        /**
         * Called in place of showTradeStats when the request fails.
         */
        void onLoadFailed();
    }
}
