/*
 * Sends an audit decision for one cash-out application to the server and reacts to the reply.
 * submitAudit builds a JSON body, shows loading and subscribes to the withdrawAudit call. On
 * success it closes the detail activity and posts UpdateCashOutAuditList on EventBus; on failure
 * it shows a network error and the returned message. Every request's subscription is held in one
 * CompositeSubscription, which start empties.
 */
package com.prisator.partner.ui.home.cashaudit.detail;

import android.app.Activity;
import android.content.Context;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.CashOutApplyList;
import com.prisator.partner.bean.UpdateCashOutAuditList;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CashOutAuditDetailPresenterImpl implements CashOutAuditDetailContract.CashOutAuditDetailPresenter {

    private CashOutAuditDetailContract.CashOutAuditDetailView view;
    /**
     * Must be an Activity, because onSuccess casts it in order to finish the screen. The detail
     * activity passes itself here.
     */
    private Context context;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public CashOutAuditDetailPresenterImpl(Context context,CashOutAuditDetailContract.CashOutAuditDetailView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void submitAudit(CashOutApplyList.CashOutApplyBean bean, String status, String reason) {
        JSONObject object = new JSONObject();
        try {
            object.put("withdrawId",bean.getWithdrawId());
            object.put("status",status);
            // The reason is sent only with status "0", the refuse case, and every other status
            // leaves that key out.
            if("0".equals(status)){
                object.put("reason",reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.showLoading();
        subscriptions.add(RetrofitClient.getInstance().invoke("withdrawAudit",object.toString())
                .subscribe(new ResponseSubscriber<BResponse>() {
                    @Override
                    public void onSuccess(BResponse response) {
                        view.hideLoading();
                        ToastUtils.showMessage(PartnerApp.getAppContext(),response.getRet_msg());
                        ((Activity)context).finish();
                        // Posted after finish, so any subscriber to UpdateCashOutAuditList can
                        // reload its list.
                        EventBus.getDefault().post(new UpdateCashOutAuditList());
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showNetworkError();
                        ToastUtils.showMessage(PartnerApp.getAppContext(),msg);
                    }
                }));
    }

    @Override
    public void start() {
            // clear unsubscribes every held request, so a pending audit's callbacks no longer run.
            // The composite stays usable for later requests.
            subscriptions.clear();
    }
}
