/*
 * Fetches the rate page's data from the server and passes it to the view. Each request method
 * builds a JSON body, calls a named remote method through the shared RetrofitClient instance, and
 * adds the resulting subscription to one composite. On success the bean is logged and handed to
 * the matching show method on the view; on failure the message is shown as a toast. start empties
 * the composite, which cancels any request still pending.
 */
package com.prisator.partner.ui.neworder.fragment.rate;

import android.content.Context;

import com.prisator.partner.bean.MerRegGetPackageBean;
import com.prisator.partner.bean.MyProfitRuleListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RatePresenter implements RateContract.RatePresenterContract {

    /**
     * Holds every request still in flight; clear cancels them all but leaves the composite usable
     * for later requests.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    RateContract.RateViewContract view;
    Context context;

    public RatePresenter(RateContract.RateViewContract view, Context context) {
        this.view = view;
        this.context = context;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void start() {
        // Runs when the page's view goes, so no answer reaches it afterwards.
        subscriptions.clear();
    }

    @Override
    public void requestPackage() {
        JSONObject obj = new JSONObject();
        try {
            // If put fails, the exception is only printed and the request still goes out without
            // userId.
            obj.put("userId", UserSession.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegGetPackage", obj.toString())
                .subscribe(new ResponseSubscriber<MerRegGetPackageBean>(context) {
                    @Override
                    public void onSuccess(MerRegGetPackageBean merRegGetPackageBean) {
                        LogUtils.logError(merRegGetPackageBean.toString());
                        RatePresenter.this.view.showPackage(merRegGetPackageBean);
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        ToastUtils.showMessage(RatePresenter.this.context, msg);
                    }
                }));
    }

    @Override
    public void requestProfitRules() {
        JSONObject obj = new JSONObject();

        // The body has no fields, so the profit rules request sends an empty JSON object.
        subscriptions.add(RetrofitClient.getInstance().invoke("myProfitRuleList", obj.toString())
                .subscribe(new ResponseSubscriber<MyProfitRuleListBean>(context) {
                    @Override
                    public void onSuccess(MyProfitRuleListBean profitRuleListBean) {
                        LogUtils.logError(profitRuleListBean.toString());
                        RatePresenter.this.view.showProfitRules(profitRuleListBean);
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        ToastUtils.showMessage(RatePresenter.this.context, msg);
                    }
                }));
    }
}
