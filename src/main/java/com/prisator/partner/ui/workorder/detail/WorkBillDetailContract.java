package com.prisator.partner.ui.workorder.detail;

import com.prisator.partner.bean.WorkBillDetailBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * Contract between the work-order detail screen and the presenter that loads one work order.
 */
public interface WorkBillDetailContract {
    interface Presenter extends BasePresenter {
        /**
         * The ID is sent as given. The answer reaches showDetail only on success.
         */
        void loadDetail(String workBillId);
    }

    interface View2 extends BaseView<Presenter> {
        void showDetail(WorkBillDetailBean bean);
    }
}
