/*
 * Pairs the order-list screen's presenter and view types; neither adds methods beyond the base
 * presenter and view contracts.
 */
package com.prisator.partner.ui.mine.order;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface MachineOrderContract {
    interface MachineOrderPresenter extends BasePresenter {
    }

    interface MachineOrderView extends BaseView<MachineOrderPresenter> {
    }
}
