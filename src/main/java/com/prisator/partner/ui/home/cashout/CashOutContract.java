package com.prisator.partner.ui.home.cashout;

import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * Contract of the cash-out screen: the presenter loads the account's cash-out info (branch
 * accounts for type "0", the marketing account otherwise) and submits the withdrawal.
 */
public interface CashOutContract {

    /**
     * One view serves both accounts. The presenter is told which account by which load method is
     * called.
     */
    interface View2 extends BaseView<Presenter> {
        /**
         * This is called once per successful load. A failed load only shows a toast.
         */
        void showCashOutInfo(CashOutInfo info);
    }

    interface Presenter extends BasePresenter {
        void loadCashOutInfo();

        void loadMarketCashOutInfo();

        /**
         * amount is in yuan; subject is "1001"/"3001" for type "0" and empty for the marketing
         * account.
         */
        void submitCashOut(CashOutInfo info, double amount, String type, String subject);
    }
}
