/*
 * Turns a page request into a JSON body for the "merchTradeStatList" call and passes the parsed
 * result back to the view. Each request's subscription goes into a shared CompositeSubscription,
 * so start can cancel all outstanding requests together.
 */
package com.prisator.partner.ui.merchant.pos;

import android.content.Context;

import com.prisator.partner.bean.TradeStatListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PosMerchantPresenter implements PosMerchantContract.Presenter {

    Context context;

    PosMerchantContract.View2 view;

    /**
     * Holds every outstanding request, so clearing it unsubscribes them all and still lets the set
     * accept new requests.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public PosMerchantPresenter(PosMerchantContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadTradeStats(String page,String merchantFlag,String orderField) {
        // The page size is fixed at 10, so a page shorter than that is the last one. If putting a
        // field fails, the error is printed and the request is still sent with whatever fields
        // were already added.
        JSONObject json = new JSONObject();
        try {
            json.put("businessType", "3");
            json.put("pageSize", "10");
            json.put("pageIndex", page);
            json.put("merchantFlag",merchantFlag);
            json.put("orderField",orderField);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("merchTradeStatList", json.toString())
                .subscribe(new ResponseSubscriber<TradeStatListBean>(context){

                    @Override
                    public void onSuccess(TradeStatListBean t) {
                        LogUtils.logError(t.toString());
                        // The view decides whether to replace or append, based on its own page
                        // counter.
                        view.showTradeStats(t);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // The view is notified before the toast, so its page rollback and spinner
                        // stop happen whatever the toast does.
                        view.onLoadFailed();
                        ToastUtils.showMessage(context,message);
                    }
                }));
    }

    /**
     * Called when the screen is destroyed, so no answer reaches it afterwards.
     */
    @Override
    public void start() {
        subscriptions.clear();
    }
}
