/*
 * Sends the three partner-detail requests through RetrofitClient and passes each parsed response
 * to the matching show method of the view. Every request body is a JSON string carrying the
 * logged-in user's id from UserSession; the statistics and agent requests also carry the partner's
 * subUserId. A success is logged and forwarded, while a failure only shows the returned message as
 * a toast and leaves the view as it was.
 */
package com.prisator.partner.ui.partner.detail;

import android.content.Context;

import com.prisator.partner.bean.AgentAccStatReqBean;
import com.prisator.partner.bean.AgentGetBean;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerDetailPresenter implements PartnerDetailContract.Presenter {
    PartnerDetailContract.View2 view;
    Context context;

    /**
     * context is used both for the toasts and to build each ResponseSubscriber.
     */
    public PartnerDetailPresenter(PartnerDetailContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {

    }


    @Override
    public void loadAccStat(String subUserId) {
        JSONObject jsonObject = new JSONObject();
        // The catch only prints the stack trace; the request is sent either way.
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("subUserId", subUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first argument names the server operation; the response is parsed as
        // AgentAccStatReqBean and handled by the subscriber below.
        RetrofitClient.getInstance().invoke("agentAccStatReq", jsonObject.toString())
               .subscribe(new ResponseSubscriber<AgentAccStatReqBean>(context) {
                   @Override
                   public void onSuccess(AgentAccStatReqBean bean) {
                       LogUtils.logError(bean.toString());
                       // Each success is logged through logError and then handed to the view
                       // unchanged.
                       view.showAccStat(bean);
                   }

                   @Override
                   public void onFailure(String msg, String code) {
                       // The failure code is ignored; only msg is shown.
                       ToastUtils.showMessage(context, msg);
                   }
               });
    }

    @Override
    public void loadAgentInfo(String subUserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("subUserId", subUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitClient.getInstance().invoke("agentGet", jsonObject.toString())
               .subscribe(new ResponseSubscriber<AgentGetBean>(context) {
                   @Override
                   public void onSuccess(AgentGetBean bean) {
                       LogUtils.logError(bean.toString());
                       view.showAgentInfo(bean);
                   }

                   @Override
                   public void onFailure(String msg, String code) {
                       ToastUtils.showMessage(context, msg);
                   }
               });
    }

    @Override
    public void loadProfitConfig() {
        JSONObject jsonObject = new JSONObject();
        try {
            // No subUserId is sent: the list is requested for the logged-in user, and the activity
            // picks out the partner's rows by config id.
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitClient.getInstance().invoke("profitConfigList", jsonObject.toString())
               .subscribe(new ResponseSubscriber<ProfitConfigBean>(context) {
                   @Override
                   public void onSuccess(ProfitConfigBean bean) {
                       LogUtils.logError(bean.toString());
                       view.showProfitConfig(bean);
                   }

                   @Override
                   public void onFailure(String msg, String code) {
                       ToastUtils.showMessage(context, msg);

                   }
               });
    }
}
