/*
 * Sends the audit-detail screen's three network requests and hands each parsed result back to the
 * view. Each method builds a JSON body, calls RetrofitClient.invoke with an action name, and
 * subscribes with a ResponseSubscriber. Its onSuccess logs the response and forwards it to the
 * view, and its onFailure shows the server message as a toast. Every subscription goes into one
 * shared CompositeSubscription, which start clears.
 */
package com.prisator.partner.ui.partner.audit.detail;

import android.content.Context;

import com.prisator.partner.bean.AgentGetBean;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForDetailPresenter implements ApplyForDetailContract.Presenter {
    /**
     * Holds every in-flight request. Clearing it unsubscribes them all and, in RxJava 1, leaves it
     * usable for later requests.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    ApplyForDetailContract.View view;
    Context context;

    /**
     * The activity passes itself as both the view and the context.
     */
    public ApplyForDetailPresenter(ApplyForDetailContract.View view , Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadProfitConfigs() {
        // The body carries only the session user's id, so this request is the same whichever
        // application is shown.
        JSONObject jsonObject = new JSONObject();
            try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(
                RetrofitClient.getInstance().invoke("profitConfigList", jsonObject.toString())
                        .subscribe(new ResponseSubscriber<ProfitConfigBean>(context) {

                            @Override
                            public void onSuccess(ProfitConfigBean bResponse) {
                                LogUtils.logError(bResponse.toString());
                                view.showProfitConfig(bResponse);
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                ToastUtils.showMessage(context, message);
                            }
                        })
        );
    }

    @Override
    public void loadAgentInfo(String subUserId) {
        // Sends the session user's id together with the sub-user whose application is shown.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("subUserId", subUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(
                RetrofitClient.getInstance().invoke("agentGet", jsonObject.toString())
                        .subscribe(new ResponseSubscriber<AgentGetBean>(context) {

                            @Override
                            public void onSuccess(AgentGetBean bResponse) {
                                LogUtils.logError(bResponse.toString());
                                view.showAgentInfo(bResponse);
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                ToastUtils.showMessage(context, message);
                            }
                        })
        );
    }

    @Override
    public void submitAudit(String subUserId, String pass) {
        // No session user id is added here. pass is "0" to refuse or "1" to agree, as chosen in
        // the activity's dialog.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subUserId", subUserId);
            jsonObject.put("pass", pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(
                RetrofitClient.getInstance().invoke("agentAuditReq", jsonObject.toString())
                        .subscribe(new ResponseSubscriber<BResponse>(context) {

                            @Override
                            public void onSuccess(BResponse bResponse) {
                                LogUtils.logError(bResponse.toString());
                                // The view finishes its screen on this callback.
                                view.onAuditSuccess(bResponse);
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                ToastUtils.showMessage(context, message);
                            }
                        })
        );
    }

    @Override
    public void start() {
        // clear unsubscribes any pending request without disposing the container, so later loads
        // still work.
        subscriptions.clear();
    }
}
