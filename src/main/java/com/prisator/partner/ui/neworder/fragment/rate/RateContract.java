/*
 * Declares the two sides of the rate page: a presenter that fetches a package and the profit
 * rules, and a view that is handed each result to show.
 */
package com.prisator.partner.ui.neworder.fragment.rate;

import com.prisator.partner.bean.MerRegGetPackageBean;
import com.prisator.partner.bean.MyProfitRuleListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface RateContract {

    interface RatePresenterContract extends BasePresenter {
        void requestPackage();

        void requestProfitRules();
    }

    interface RateViewContract extends BaseView<RatePresenterContract> {
        void showPackage(MerRegGetPackageBean packageBean);

        void showProfitRules(MyProfitRuleListBean profitRuleListBean);
    }

}
