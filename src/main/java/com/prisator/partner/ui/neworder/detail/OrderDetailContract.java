/*
 * Pairs a presenter that looks up an order's review status by its autoId with a view that receives
 * the returned status bean.
 */
package com.prisator.partner.ui.neworder.detail;

import com.prisator.partner.bean.MerRegGetStatusBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface OrderDetailContract {
    interface Presenter extends BasePresenter {

        void queryOrderStatus(String autoId);
    }

    interface View2 extends BaseView<Presenter> {

        void showOrderStatus(MerRegGetStatusBean data);
    }
}
