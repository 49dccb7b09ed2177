/*
 * Builds a paged query for the current user's merchant registration records and sends it as the
 * "merRegList" call. The parsed result or the failure goes back to the record view. Each request's
 * subscription is collected in one composite, so start() can cancel any request still pending.
 */
package com.prisator.partner.ui.neworder.record;

import android.content.Context;

import com.prisator.partner.bean.MerRegListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordPresenter implements NewOrderRecordContract.RecordPresenter {

    Context context;
    NewOrderRecordContract.RecordView view;
    /**
     * Collects the subscription of each records request so that all of them can be cancelled
     * together.
     */
    private rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();

    public RecordPresenter(NewOrderRecordContract.RecordView view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {
        // clear() unsubscribes every pending request, so its response no longer reaches the view,
        // and the composite stays usable for later loads.
        compositeSubscription.clear();
    }

    @Override
    public void loadRecords(String page, String type, String month, String status) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserSession.getInstance().getUserId());
            // Page size is fixed at ten rows, so only the page index changes between calls for the
            // same filters.
            params.put("pageSize", "10");
            params.put("pageIndex", page);
            params.put("type", type);
            params.put("month", month);
            params.put("status", status);
            params.put("ver","2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subscription is added to the composite so that start() can cancel this request.
        compositeSubscription.add(RetrofitClient.getInstance()
                .invoke("merRegList", params.toString())
                .subscribe(new ResponseSubscriber<MerRegListBean>(context) {
                    @Override
                    public void onSuccess(MerRegListBean merRegListBean) {
                        LogUtils.logError(merRegListBean.toString());
                        view.showRecords(merRegListBean);
                    }

                    @Override
                    public void onFailure(String msg, String s) {
                        // The view is told about the failure before the server's message is shown
                        // as a toast.
                        view.onLoadFailed();
                        ToastUtils.showMessage(context, msg);
                    }
                }));
    }
}
