/*
 * Pairs the presenter call that asks for a payment code with the view callback that receives its
 * URL.
 */
package com.prisator.partner.ui.neworder.pay;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface PaymentCodeContract {

    interface PaymentCodePresenter extends BasePresenter {
        void requestPaymentCode(String voucherId ,int payMode);
    };

    interface PaymentCodeView extends BaseView<PaymentCodePresenter> {
        void showPaymentCode(String url);
    };
}
