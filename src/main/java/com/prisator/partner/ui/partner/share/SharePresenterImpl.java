/*
 * Sends the share request to the backend and hands the returned ShareBean to the view, or shows a
 * toast when the call fails.
 */
package com.prisator.partner.ui.partner.share;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.ShareBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePresenterImpl implements ShareContract.SharePresenter {

    ShareContract.ShareView view;

    Context context;

    public SharePresenterImpl(ShareContract.ShareView view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void requestShare(String rule, String withdraw, String point, String profitRuleConfigId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rule", rule);
            // withdraw is left out when null or empty, whereas a null point simply removes the
            // taxPoint key.
            if(!TextUtils.isEmpty(withdraw)) {
                jsonObject.put("withdraw", withdraw);
            }
            jsonObject.put("taxPoint", point);
            jsonObject.put("profitRuleConfigId", profitRuleConfigId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RetrofitClient.getInstance()
                .invoke("sharedAgentAddOne", jsonObject.toString())
                .subscribe(new ResponseSubscriber<ShareBean>(context) {
                    @Override
                    public void onSuccess(ShareBean bean) {
                        // The response is logged at error level before the view is updated.
                        LogUtils.logError(bean.toString());
                        view.showShare(bean);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showMessage(context, msg);
                    }
                });
    }
}
