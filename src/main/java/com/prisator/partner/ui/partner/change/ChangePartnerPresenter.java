/*
 * Sends the edited partner configuration to the server through the "agentEdit" call and reports
 * back to the view. saveConfig packs the current user's id with the sub-user id, rule string,
 * withdraw flag, tax point and config-ID string into one JSON object, sends it as a string, and
 * subscribes to the reply. Success logs the response and calls onSaveSuccess, which closes the
 * screen. Failure shows the server's reason as a toast and leaves the screen open, so the user can
 * try again.
 */
package com.prisator.partner.ui.partner.change;

import android.content.Context;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePartnerPresenter implements ChangePartnerContract.Presenter {

    /**
     * Held for the presenter's lifetime and called back from the network subscriber.
     */
    ChangePartnerContract.View2 view;
    Context context;

    public ChangePartnerPresenter(ChangePartnerContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {

    }

    /**
     * @param withdraw            1:允许提现 0:不允许提现
     * @param taxPoint            开票点
     */
    @Override
    public void saveConfig(String subUserId, String rule, String withdraw, String taxPoint, String profitRuleConfigId) {
        // If any put throws, the exception is only printed and the request still goes out with the
        // keys added so far.
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", UserSession.getInstance().getUserId());
            param.put("subUserId", subUserId);
            param.put("rule", rule);
            param.put("withdraw", withdraw);
            param.put("taxPoint", taxPoint);
            // The activity passes the string form of its physnType-to-configID JSON map here, not
            // a single ID.
            param.put("profitRuleConfigId", profitRuleConfigId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RetrofitClient.getInstance().invoke("agentEdit", param.toString())
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse response) {
                        LogUtils.logError(response.toString());
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onFailure(String reason, String code) {
                        ToastUtils.showMessage(context, reason);
                    }
                });
    }
}
