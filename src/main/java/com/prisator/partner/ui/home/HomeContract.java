/*
 * Pairs the home screen's view and presenter. In HomePresenter, each load method here answers
 * through the matching View2 show method; for example, loadCashOutInfo feeds showCashOutInfo and
 * checkJLInfo feeds showCheckJLInfo.
 */
package com.prisator.partner.ui.home;

import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.bean.CheckJLInfoBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.ForceNoticeBean;
import com.prisator.partner.bean.ProfitAmount;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface HomeContract {

    interface View2 extends BaseView<Presenter> {
        void showProfitAmount(ProfitAmount amount);

        void showCashOutInfo(CashOutInfo info);

        void showForceNotice(ForceNoticeBean bean);

        void showProfitRules(FenlunBean bean);

        void showCheckJLInfo(CheckJLInfoBean bean);
    }

    /**
     * Adds five requests to BasePresenter. HomePresenter implements the inherited start to cancel
     * pending calls.
     */
    interface Presenter extends BasePresenter {
        void loadProfitAmount();

        void checkJLInfo();

        void loadCashOutInfo();

        void loadForceNotice();

        void loadProfitRules();
    }
}
