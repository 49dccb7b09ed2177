/*
 * Fetches one order's current status through the "filialeInGetStatus" remote call and passes the
 * decoded bean to the view's showOrderStatus. The request body carries the session user id and the
 * order's autoId. The request's subscription joins a CompositeSubscription, which start() clears
 * so that a pending reply no longer reaches the view. A JSONException while building the body is
 * printed, and the request is still sent.
 */
package com.prisator.partner.ui.neworder.detail;

import android.content.Context;

import com.prisator.partner.bean.MerRegGetStatusBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPresenter implements OrderDetailContract.Presenter{

    /**
     * Holds every pending status request so that start() can unsubscribe them together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    OrderDetailContract.View2 view;
    Context context;

    public OrderDetailPresenter(OrderDetailContract.View2 view, Context context) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = context;
        this.view = view;
    }

    @Override
    public void queryOrderStatus(String autoId) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserSession.getInstance().getUserId());
            json.put("autoId", autoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each call starts a new request, so calling twice delivers two replies to the view.
        subscriptions.add(RetrofitClient.getInstance().invoke("filialeInGetStatus", json.toString())
                .subscribe(new ResponseSubscriber<MerRegGetStatusBean>(context) {
                    @Override
                    public void onSuccess(MerRegGetStatusBean data) {
                        // The reply is logged through the error-level logger before being handed
                        // on.
                        LogUtils.logError(data.toString());

                        view.showOrderStatus(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Failures only show the message in a toast; the view gets no callback and
                        // keeps its initial layout.
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void start() {
        // clear() unsubscribes pending requests but keeps the composite usable for later queries.
        subscriptions.clear();
    }
}
