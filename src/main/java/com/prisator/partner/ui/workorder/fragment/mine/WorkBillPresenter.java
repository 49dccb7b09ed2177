/*
 * Builds a paged work-bill query as JSON, sends it through the shared RetrofitClient as the
 * "workBillQueryRpc" call, and passes the parsed WorkBillListBean or the failure message to the
 * view. Each request's subscription goes into one composite, so start() can cancel every pending
 * request at once.
 */
package com.prisator.partner.ui.workorder.fragment.mine;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.WorkBillListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.prisator.partner.ui.workorder.fragment.mine
 * @Description: 工单信息Presenter
 */
public class WorkBillPresenter implements WorkOrderContract.WorkOrderPresenter {
    /**
     * Collects the subscription of every loadWorkBills call; clear() unsubscribes them all but
     * leaves the composite usable for later calls.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    WorkOrderContract.WorkOrderView view;
    Context context;

    public WorkBillPresenter(WorkOrderContract.WorkOrderView view, Context context) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadWorkBills(String finishFlag, String dispatchFlag, String agentFlag, String pageIndex) {
        JSONObject json = new JSONObject();
        try {
            json.put("dispatchFlag", dispatchFlag);
            // TextUtils.isEmpty is true for both null and "", so in either case these flags are
            // left out of the body instead of being sent empty; dispatchFlag gets no such check.
            if (!TextUtils.isEmpty(agentFlag)) {
                json.put("agentFlag", agentFlag);
            }
            if (!TextUtils.isEmpty(finishFlag)) {
                json.put("finishFlag", finishFlag);
            }
            json.put("pageIndex", pageIndex);
            // Page size is fixed at 20 whatever the caller wants.
            json.put("pageSize", "20");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("workBillQueryRpc", json.toString()).subscribe(new ResponseSubscriber<WorkBillListBean>() {
            @Override
            public void onSuccess(WorkBillListBean data) {
                view.showWorkBills(data);
            }

            @Override
            public void onFailure(String message, String code) {
                // Only the message text reaches the view; the code is dropped.
                view.showError(message);
            }
        }));
    }

    @Override
    public void start() {
        // Unsubscribes pending queries, so responses that arrive afterwards no longer reach the
        // view.
        subscriptions.clear();
    }
}
