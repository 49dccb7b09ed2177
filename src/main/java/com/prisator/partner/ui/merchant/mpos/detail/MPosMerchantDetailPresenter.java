/*
 * Sends the merchant detail request as the businessDetail1 call, keyed by the session user id, cid
 * and merchant number, and passes the response to the view. On failure it only toasts the message,
 * so the view is not told and keeps what it showed before. Subscriptions go into one composite
 * that start() clears.
 */
package com.prisator.partner.ui.merchant.mpos.detail;

import android.content.Context;

import com.prisator.partner.bean.BusinessDetail1Bean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MPosMerchantDetailPresenter implements MPosMerchantDetailContract.Presenter {
    /**
     * Holds pending requests; clear() cancels them while leaving the composite able to take new
     * ones.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    MPosMerchantDetailContract.View2 view;
    Context context;

    public MPosMerchantDetailPresenter(MPosMerchantDetailContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadDetail(String cid, String merchantNo) {
        JSONObject object = new JSONObject();
        try {
            // The user id is read from the session at call time, so the request uses whoever is
            // signed in then.
            object.put("userId", UserSession.getInstance().getUserId());
            object.put("cid",cid);
            object.put("mno",merchantNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("businessDetail1", object.toString())
                .subscribe(new ResponseSubscriber<BusinessDetail1Bean>(context) {
                    @Override
                    public void onSuccess(BusinessDetail1Bean bean) {
                        // The whole bean is written through the error log before it is displayed.
                        LogUtils.logError(bean.toString());
                        view.showDetail(bean);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the message text is shown; the failure code is ignored.
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void start() {
        subscriptions.clear();
    }
}
