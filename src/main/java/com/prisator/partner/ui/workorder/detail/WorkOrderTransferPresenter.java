/*
 * Builds JSON request bodies for two backend calls, the next-user lookup and the work-order
 * operation, and sends each by name through RetrofitClient's invoke. Results come back through
 * ResponseSubscriber callbacks that forward to the view. Lookup failures go to the view together
 * with the user type, while operation failures only raise a toast. Every request's subscription is
 * added to one shared CompositeSubscription, and start() clears it, which unsubscribes any request
 * still in flight.
 */
package com.prisator.partner.ui.workorder.detail;

import android.content.Context;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.NextUserQueryBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads who a work order can be handed to and sends the transfer; every call is kept in one
 * subscription set that start() clears.
 */
public class WorkOrderTransferPresenter implements WorkOrderTransferContract.Presenter {
    private WorkOrderTransferContract.View2 view;
    private Context context;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public WorkOrderTransferPresenter(WorkOrderTransferContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void queryNextUser(String merchNo, String nextUserType, final String page) {
        // The type is copied into a final local so the anonymous callbacks can hand it back,
        // letting the view tell partner results from staff results when both lists load.
        final String type = nextUserType;
        JSONObject json = new JSONObject();
        try {
            json.put("merchNo", merchNo);
            json.put("nextUserType", nextUserType);
            json.put("pageIndex", page);
            // The page size is fixed at 20 rows.
            json.put("pageSize", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("workBillNextUserRpc", json.toString())
                .subscribe(new ResponseSubscriber<NextUserQueryBean>() {
                    @Override
                    public void onSuccess(NextUserQueryBean bean) {
                        view.onNextUsersLoaded(bean, type);
                    }

                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.onQueryError(errMsg, type);
                    }
                }));
    }

    @Override
    public void operateWorkOrder(String workBillId, String op, String remark, String userId, String signAddress) {
        JSONObject json = new JSONObject();
        try {
            json.put("workBillId", workBillId);
            json.put("opType", op);
            json.put("remark", remark);
            json.put("targetUserId", userId);
            json.put("signAddress", signAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("workBillOperateRpc", json.toString())
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse response) {
                        view.onOperateSuccess(response);
                    }

                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        ToastUtils.showMessage(context, errMsg);
                    }
                }));
    }

    @Override
    public void start() {
        // clear() unsubscribes every pending request but leaves the set usable for later requests,
        // unlike unsubscribe().
        subscriptions.clear();
    }
}
