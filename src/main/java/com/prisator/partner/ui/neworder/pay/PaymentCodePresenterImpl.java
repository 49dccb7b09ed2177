/*
 * Fetches the payment URL for one voucher and hands it to the view. requestPaymentCode builds a
 * JSON body of the form {"ids":[{"voucherId":id}],"payMode":mode} and sends it as the
 * "getOrderUrlRpc" call through RetrofitClient. On success it passes the response's data string to
 * showPaymentCode. On failure it shows the network-error state and toasts the message.
 */
package com.prisator.partner.ui.neworder.pay;

import android.content.Context;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.PayUrl;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCodePresenterImpl implements PaymentCodeContract.PaymentCodePresenter {
    private Context context;
    private PaymentCodeContract.PaymentCodeView view;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public PaymentCodePresenterImpl(PaymentCodeContract.PaymentCodeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void requestPaymentCode(String voucherId, int payMode) {
        JSONObject params = new JSONObject();
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // set before it.
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("voucherId", voucherId);
            jsonArray.put(jsonObject);

            params.put("ids", jsonArray);
            params.put("payMode", payMode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.hideLoading();
        // The call is kept in subscriptions so start() can cancel it when the view goes away.
        subscriptions.add(RetrofitClient.getInstance().invoke("getOrderUrlRpc", params.toString())
                .subscribe(new ResponseSubscriber<PayUrl>(context) {
                    @Override
                    public void onSuccess(PayUrl data) {
                        view.hideLoading();
                        view.showPaymentCode(data.getData());
                    }

                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.showNetworkError();
                        ToastUtils.showMessage(PartnerApp.getAppContext(), errMsg);
                    }
                }));
    }

    @Override
    public void start() {
        // clear() unsubscribes every pending request but leaves the CompositeSubscription usable,
        // so later requestPaymentCode calls still work.
        subscriptions.clear();
    }
}
