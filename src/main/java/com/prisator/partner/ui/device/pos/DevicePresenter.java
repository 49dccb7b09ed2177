/*
 * Sends two JSON requests through RetrofitClient, both with businessType "3" and the session user
 * id. One fetches the agent's device summary and the other fetches a 10-row page of child agents;
 * each result goes to the matching view method. Every subscription is added to one
 * CompositeSubscription, which start() clears. Both requests toast the failure message. Only the
 * list request also calls onLoadFailed, so the view can undo its paging state.
 */
package com.prisator.partner.ui.device.pos;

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

/**
 * POS设备管理Presenter
 */

public class DevicePresenter implements DeviceContract.Presenter {

    /**
     * Holds the in-flight request subscriptions so that start() can cancel all of them together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    Context context;
    DeviceContract.View2 view;

    public DevicePresenter(DeviceContract.View2 view, Context context) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = context;
        this.view = view;

    }

    @Override
    public void loadDeviceStat() {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the stack trace is printed and the request is still sent with the
        // fields set so far.
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("businessType", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The first argument selects the server operation, and the JSON body is passed as a
        // string.
        subscriptions.add(RetrofitClient.getInstance().invoke("agentDirectDeviceStat", jsonObject.toString()).subscribe(
                new ResponseSubscriber<AgentDeviceStatBean>(context) {
                    @Override
                    public void onSuccess(AgentDeviceStatBean data) {
                        LogUtils.logError(data.toString());
                      view.showDeviceStat(data);


                    }

                    @Override
                    public void onFailure(String message, String code) {
                         // Only the message is shown to the user. The code is not used.
                         ToastUtils.showMessage(context,message);
                    }
                }));
    }

    @Override
    public void loadChildList(String pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("businessType", "3");
            // The page size is fixed at 10 rows. The page number comes from the caller, and the
            // activity starts counting at 1.
            jsonObject.put("pageSize", "10");
            jsonObject.put("pageIndex", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("childAgentDeviceStatList", jsonObject.toString()).subscribe(
                new ResponseSubscriber<ChildAgentStatListBean>(context) {
                    @Override
                    public void onSuccess(ChildAgentStatListBean data) {
                        LogUtils.logError(data.toString());
                        view.showChildList(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // The view is told before the toast so that it can roll back its page
                        // number and stop the refresh spinner.
                        view.onLoadFailed();
                        ToastUtils.showMessage(context,message);
                    }
                }));
    }

    @Override
    public void start() {
        // clear() unsubscribes every pending request but leaves the composite usable, so later
        // loads can still be added to it.
        subscriptions.clear();
    }
}
