/*
 * Fetches the image for one order over the getOrderImgRpc call and hands its URL to the view. Each
 * request is kept in a CompositeSubscription so that start can unsubscribe every pending one.
 */
package com.prisator.partner.ui.mine.order.detail;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.bean.OrderImage;
import com.prisator.partner.net.DataSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MachineOrderDetailPresenterImpl implements MachineOrderDetailContract.MachineOrderDetailPresenter {
    private MachineOrderDetailContract.MachineOrderDetailView view;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public MachineOrderDetailPresenterImpl(MachineOrderDetailContract.MachineOrderDetailView view) {
        this.view = view;
    }

    @Override
    public void fetchOrderImage(MachineOrder order) {
        // Builds a JSON body holding only voucherId; a JSONException is printed and the request is
        // still sent with whatever was put.
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("voucherId", order.getVoucherId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.hideLoading();
        subscriptions.add(RetrofitClient.getInstance().invoke("getOrderImgRpc", paramsJson.toString())
                .subscribe(new DataSubscriber<OrderImage>() {
                    @Override
                    public void onSuccess(OrderImage orderImage) {
                        view.hideLoading();
                        view.showImage(orderImage.getUrl());
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showNetworkError();
                        // Shows the message text, not the failure code.
                        ToastUtils.showMessage(PartnerApp.getAppContext(), message);
                    }
                }));
    }

    @Override
    public void start() {
        // clear unsubscribes all held requests, so callbacks from earlier fetches no longer reach
        // the view, and the composite stays usable for new ones.
        subscriptions.clear();
    }
}
