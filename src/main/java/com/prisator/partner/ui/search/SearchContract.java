/*
 * Declares the two sides of the search screen's contract: a view that receives one result type per
 * query plus an error message, and a model that issues those queries. In the implementation each
 * request method ends in its matching show method; for example, requestStaffList leads to
 * showStaffList. Adding a query therefore means adding a request and show pair.
 */
package com.prisator.partner.ui.search;

import com.prisator.partner.bean.ChildAgentStatListBean;
import com.prisator.partner.bean.ListPartnerDetailRpcBean;
import com.prisator.partner.bean.MerRegListBean;
import com.prisator.partner.bean.PartnerListBean;
import com.prisator.partner.bean.PartnerProfit;
import com.prisator.partner.bean.PartnerProfitBean;
import com.prisator.partner.bean.ShareProfitBean;
import com.prisator.partner.bean.StaffListBean;
import com.prisator.partner.bean.TradeStatListBean;
import com.prisator.partner.bean.WorkBillListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.Date;

import org.json.JSONArray;

public interface SearchContract {

    interface SearchView extends BaseView<SearchModel> {
        void showPartnerList(PartnerListBean bean);
        void showPartnerProfit(PartnerProfitBean bean);
        void showPartnerDetails(ListPartnerDetailRpcBean bean);
        /**
         * Only the work-bill query reports failure through this; the other queries show a toast
         * instead.
         */
        void showError(String errorMsg);
        void showShareProfit(ShareProfitBean bean);
        void showWorkBills(WorkBillListBean bean);
        void showMerRegList(MerRegListBean bean);
        void showStaffList(StaffListBean bean);
        void showTradeStats(TradeStatListBean bean);
        void showChildAgentStats(ChildAgentStatListBean bean);
    }

    interface SearchModel extends BasePresenter {
        void requestPartnerList(String nameOrAccount);
        /**
         * The profit object supplies the month, the selfManage flag and the business type; only
         * the name or phone comes as its own argument.
         */
        void requestPartnerProfit(String nameOrPhone, PartnerProfit profit);
        void requestPartnerDetails(String userId, String startPhysn, String endPhysn, JSONArray type, String activateStatus, String bindStatus, String pageIndex, String listType);
        /**
         * The date selects a whole calendar month, and pageIndex allows paging past the first
         * page, which most queries here do not.
         */
        void requestShareProfit(String busiType, String pageIndex, String subAccount, Date date);
        /**
         * Empty agentFlag or finishFlag values leave those filters out of the request entirely.
         */
        void requestWorkBills(String finishFlag, String dispatchFlag, String agentFlag, String pageIndex, String merch);
        void requestMerRegList(String merPhone, String merName);
        void requestStaffList(String nameOrPhone);
        void requestTradeStats(String nameOrPhone, String businessType);
        void requestChildAgentDevices(String nameOrAccount, String businessType);
    }
}
