/*
 * Defines the detail screen's two-way calls: the view asks the presenter for an order's image, and
 * the presenter answers with a URL through showImage.
 */
package com.prisator.partner.ui.mine.order.detail;

import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface MachineOrderDetailContract {
    interface MachineOrderDetailPresenter extends BasePresenter {
        void fetchOrderImage(MachineOrder order);
    }

    interface MachineOrderDetailView extends BaseView<MachineOrderDetailPresenter> {
        void showImage(String url);
    }
}
