/*
 * Pairs the payment screen, which only needs to show a QR code string, with a presenter that
 * requests that string for an order and pay mode.
 */
package com.prisator.partner.ui.mine.order.pay;

import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface PaymentContract {
    interface PaymentView extends BaseView<PaymentPresenter> {
        void showQrCode(String qrStr);
    }

    interface PaymentPresenter extends BasePresenter {
        void requestPayment(MachineOrder machineOrder, int payMode);
    }
}
