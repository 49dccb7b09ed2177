/*
 * Runs the two network calls behind the wave list screen through RetrofitClient.invoke, each with
 * a JSON string body. Success is reported to the view, and failure only shows a toast. Every
 * request's subscription goes into one CompositeSubscription, so start() can cancel all pending
 * requests at once.
 */
package com.prisator.partner.ui.wave.list;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.SnMerchantReqBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaveListPresenter implements WaveListContract.Presenter {
    Context context;
    WaveListContract.View2 view;
    private rx.subscriptions.CompositeSubscription subscriptions;


    public WaveListPresenter(WaveListContract.View2 view, Context context) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
        this.context=context;
    }

    @Override
    public void querySn(String physn, String type) {
        JSONObject jsonObject=new JSONObject();
        try {
            // A JSONException is only printed, and the request is still sent with whatever the
            // object holds.
            jsonObject.put("sn",physn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add( RetrofitClient.getInstance().invoke("snMerchantReq",jsonObject.toString())
                .subscribe(new ResponseSubscriber<SnMerchantReqBean>(context) {
                    @Override
                    public void onSuccess(SnMerchantReqBean rsp) {
                        LogUtils.logError(rsp.toString());
                        // type is captured from the querySn arguments and handed back to the view
                        // as it was given.
                        view.onSnQueried(rsp,type);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // On failure the view is not called, so the screen stays open with its
                        // selection intact.
                        ToastUtils.showMessage(context,msg);
                    }
                }));



    }
    @Override
    public void transfer(JSONArray physns, String merchno)
    {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("physns",physns);
            // merchno is left out when null or empty: transfer(["A","B"], "") sends
            // {"physns":["A","B"]}, and a non-empty merchant number adds a "merchno" key.
            if (!TextUtils.isEmpty(merchno))
            jsonObject.put("merchno",merchno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add( RetrofitClient.getInstance().invoke("PhysnTransferRpc",jsonObject.toString())
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse rsp) {
                        LogUtils.logError(rsp.toString());
                        // The view's onResult closes the activity.
                        view.onResult(rsp);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showMessage(context,msg);
                    }
                }));

    }


    @Override
    public void start() {
        // clear() unsubscribes and removes every pending request while leaving the composite
        // usable for later calls.
        subscriptions.clear();
    }
}
