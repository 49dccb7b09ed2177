/*
 * Defines the two sides of the share-profit screen: the presenter loads the rule list and pages of
 * profit records, and the view receives each result or a load failure.
 */
package com.prisator.partner.ui.home.shareprofit;

import com.prisator.partner.bean.MyProfitRuleListBean;
import com.prisator.partner.bean.ShareProfitBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.Date;

public interface ShareProfitContract {

    interface View2 extends BaseView<Presenter> {
        void showRuleList(MyProfitRuleListBean ruleListBean);

        void showShareProfits(ShareProfitBean shareProfitBean);

        void onLoadFailed();
    }

    interface Presenter extends BasePresenter {
        void loadRuleList();
        /**
         * pageIndex travels as a string, and selectedDate picks the month to query.
         */
        void loadShareProfits(String busiType, String pageIndex,Date selectedDate);
    }
}
