package com.prisator.partner.ui.workorder.detail;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.NextUserQueryBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * Hands a work order on: who it can go to (the partner above, or the staff), and the transfer.
 */
public interface WorkOrderTransferContract {
    interface Presenter extends BasePresenter {
        /**
         * nextUserType "1" is the partner, "2" the staff; page is the 1-based page as text.
         */
        void queryNextUser(String merchNo, String nextUserType, String page);

        /**
         * op "1" transfers the work order to userId.
         */
        void operateWorkOrder(String workBillId, String op, String remark, String userId, String signAddress);
    }

    interface View2 extends BaseView<Presenter> {
        /**
         * The nextUserType handed back is the one the query was sent with, so a screen holding
         * both lists can tell which list a result or an error belongs to.
         */
        void onNextUsersLoaded(NextUserQueryBean bean, String nextUserType);

        void onQueryError(String errMsg, String nextUserType);

        void onOperateSuccess(BResponse response);
    }
}
