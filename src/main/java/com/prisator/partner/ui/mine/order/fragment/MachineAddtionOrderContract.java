/*
 * Declares the per-tab order list contract: the view asks for a first or next page through
 * requestOrders, and the presenter answers through showOrderList, passing null rows when the
 * request failed.
 */
package com.prisator.partner.ui.mine.order.fragment;

import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.ArrayList;

public class MachineAddtionOrderContract {
    interface MachineAddtionOrderPresenter extends BasePresenter {
        void requestOrders(boolean refresh);
    }

    interface MachineAddtionOrderView extends BaseView<MachineAddtionOrderPresenter> {
        void showOrderList(boolean refresh, ArrayList<MachineOrder> orders);
    }
}
