/*
 * Sends two RPC calls for the current session user with businessType "1" through RetrofitClient
 * and passes the parsed beans to the view. Every request's subscription joins one
 * CompositeSubscription, which start clears. Failures show a toast with the server message; only
 * list failures also call the view so it can restore its paging state.
 */
package com.prisator.partner.ui.device.mpos;

import android.content.Context;

import com.prisator.partner.bean.AgentDeviceStatBean;
import com.prisator.partner.bean.ChildAgentStatListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MPosDevicePresenterImpl implements MPosDeviceContract.MPosDevicePresenter {


    Context context;
    MPosDeviceContract.MPosDeviceView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public MPosDevicePresenterImpl(MPosDeviceContract.MPosDeviceView view, Context context) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = context;
        this.view = view;

    }


    @Override
    public void loadDeviceStat() {
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("businessType", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The RPC method name and the JSON body string go to invoke together; the subscriber
        // parses the reply into the given bean type.
        subscriptions.add(RetrofitClient.getInstance().invoke("agentDirectDeviceStat", jsonObject.toString())
                .subscribe(new ResponseSubscriber<AgentDeviceStatBean>(context) {
                    @Override
                    public void onSuccess(AgentDeviceStatBean bean) {
                        LogUtils.logError(bean.toString());
                        MPosDevicePresenterImpl.this.view.showDeviceStat(bean);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // A failed totals request only shows a toast, so the view's paging state
                        // is left as it was.
                        ToastUtils.showMessage(MPosDevicePresenterImpl.this.context, msg);
                    }
                }));
    }


    @Override
    public void loadChildAgentList(String pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("businessType", "1");
            // The page size is fixed at 20 rows per request.
            jsonObject.put("pageSize", "20");
            jsonObject.put("pageIndex", pageIndex);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("childAgentDeviceStatList", jsonObject.toString())
                .subscribe(new ResponseSubscriber<ChildAgentStatListBean>(context) {
                    @Override
                    public void onSuccess(ChildAgentStatListBean bean) {
                        LogUtils.logError(bean.toString());
                        MPosDevicePresenterImpl.this.view.showChildAgentList(bean);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Clears the view's loading flag and gives the page back first, so a
                        // later scroll can retry the page.
                        MPosDevicePresenterImpl.this.view.onLoadFailed();
                        ToastUtils.showMessage(MPosDevicePresenterImpl.this.context, msg);
                    }
                }));
    }

    @Override
    public void start() {
        // clear() unsubscribes every held request but leaves the composite usable for later adds,
        // unlike unsubscribe().
        subscriptions.clear();
    }
}
