/*
 * Loads one work order for the detail screen. loadDetail wraps the id in JSON and sends it through
 * invoke as "workBillDetailRpc". A successful bean goes whole to view.showDetail; a failure
 * message is toasted here and never reaches the view. Requests are collected so start() can cancel
 * them.
 */
package com.prisator.partner.ui.workorder.detail;

import android.content.Context;

import com.prisator.partner.bean.WorkBillDetailBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one work order with its history; start() drops a request still in flight.
 */
public class WorkBillDetailPresenter implements WorkBillDetailContract.Presenter {
    private WorkBillDetailContract.View2 view;
    private Context context;
    /**
     * Collects every loadDetail request, including the reloads after a hand-on.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public WorkBillDetailPresenter(WorkBillDetailContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadDetail(String workBillId) {
        JSONObject json = new JSONObject();
        try {
            json.put("workBillId", workBillId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each call adds a new subscription, so a reload while one request is pending leaves both
        // running.
        subscriptions.add(RetrofitClient.getInstance().invoke("workBillDetailRpc", json.toString())
                .subscribe(new ResponseSubscriber<WorkBillDetailBean>(context) {
                    @Override
                    public void onSuccess(WorkBillDetailBean bean) {
                        // The whole bean is passed on, and the view reads both getData() and
                        // getRows() from it.
                        view.showDetail(bean);
                    }

                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        ToastUtils.showMessage(context, errMsg);
                    }
                }));
    }

    @Override
    public void start() {
        // clear() cancels pending loads but lets later loadDetail calls add new ones.
        subscriptions.clear();
    }
}
