package com.prisator.partner.ui.bank;

import com.prisator.partner.bean.BankBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * Contract between the bank branch picker and its presenter.
 */
public interface BankContract {
    interface Presenter extends BasePresenter {
        /**
         * Branches whose bank or branch name contains the keyword; an empty keyword lists all.
         */
        void loadBanks(String keyword);
    }

    interface View2 extends BaseView<Presenter> {
        /**
         * Receives the whole response. The view reads its rows and reports an empty result itself.
         */
        void showBanks(BankBean bankBean);
    }
}
