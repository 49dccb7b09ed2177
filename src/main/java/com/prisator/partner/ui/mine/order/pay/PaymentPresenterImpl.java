/*
 * Requests a payment string for a machine order through the getOrderUrlRpc call and hands the
 * result to the payment view, which shows it as a QR code. Each request's subscription is kept in
 * one CompositeSubscription, which start() clears.
 */
package com.prisator.partner.ui.mine.order.pay;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.bean.PayUrl;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenterImpl implements PaymentContract.PaymentPresenter {
    private PaymentContract.PaymentView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public PaymentPresenterImpl(PaymentContract.PaymentView view) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
    }

    @Override
    public void requestPayment(MachineOrder machineOrder, int payMode) {
        // Builds {"ids":[{"voucherId":…}],"payMode":n}, a one-element list holding this order's
        // voucher id. A JSONException is only printed, and the request still goes out with
        // whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("voucherId", machineOrder.getVoucherId());
            jsonArray.put(object);
            jsonObject.put("ids", jsonArray);

            jsonObject.put("payMode", payMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        view.hideLoading();
        subscriptions.add(RetrofitClient.getInstance().invoke("getOrderUrlRpc", jsonObject.toString())
                .subscribe(new ResponseSubscriber<PayUrl>() {
                    @Override
                    public void onSuccess(PayUrl payUrl) {
                        view.hideLoading();
                        // The data string of the returned PayUrl goes to showQrCode unchanged.
                        view.showQrCode(payUrl.getData());
                    }

                    @Override
                    public void onFailure(String errMsg, String code) {
                        // On failure no QR code is drawn; the view shows its network error state
                        // and the server's message is toasted.
                        view.showNetworkError();
                        ToastUtils.showMessage(PartnerApp.getAppContext(), errMsg);
                    }
                }));
    }

    @Override
    public void start() {
        // Clearing unsubscribes every pending request, so a later reply reaches neither callback.
        subscriptions.clear();
    }
}
