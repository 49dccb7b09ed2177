/*
 * Pairs the subordinate-partner list screen with the presenter that pages through partners and
 * transfers devices to one of them.
 */
package com.prisator.partner.ui.wave.subordinate;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.GetChildRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import org.json.JSONArray;

public interface SubordinateContract {
    interface View extends BaseView<Presenter> {
        void showTransferResult(BResponse transferRpcBean);

        void showChildren(GetChildRpcBean getChildRpcBean);

        /**
         * Called when a page request fails, so the view can undo its paging state.
         */
        void onLoadFailed();
    }

    interface Presenter extends BasePresenter {

        /**
         * The page number is passed as a string; the activity counts pages from 1.
         */
        void loadPage(String pageIndex);

        /**
         * @param userId   转给的用户
         * @param physnses 设备号列表
         */
        void transferPhysns(String userId,JSONArray physnses,String merchno);


    }
}
