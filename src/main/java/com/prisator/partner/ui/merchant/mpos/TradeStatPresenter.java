/*
 * Builds a JSON request for one page of merchant trade statistics and sends it through the shared
 * Retrofit client as the merchTradeStatList call. The parsed list goes to the view on success. On
 * failure the view is told and the server message is toasted. Each request's subscription is held
 * in one composite, so start() cancels every load still in flight.
 */
package com.prisator.partner.ui.merchant.mpos;

import android.content.Context;

import com.prisator.partner.bean.TradeStatListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeStatPresenter implements TradeStatContract.Presenter {

    /**
     * Holds every pending request; clear() unsubscribes them all but, unlike unsubscribe(), leaves
     * the composite able to take later loads.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    TradeStatContract.View2 view;
    Context context;

    public TradeStatPresenter(TradeStatContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadTradeStats(String pageIndex, String merchantFlag, String orderField) {
        JSONObject object = new JSONObject();
        try {
            // businessType is fixed to "1" and pageSize to "10", so callers only choose the page,
            // flag and sort order, and every value is sent as a string.
            object.put("businessType", "1");
                    object.put("pageSize", "10");
            object.put("pageIndex", pageIndex);
            object.put("merchantFlag",merchantFlag);
            object.put("orderField", orderField);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("merchTradeStatList", object.toString())
                .subscribe(new ResponseSubscriber<TradeStatListBean>(context) {
                    @Override
                    public void onSuccess(TradeStatListBean bean) {
                        // The whole bean is written through the error log before it is shown.
                        LogUtils.logError(bean.toString());
                        view.showTradeStats(bean);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the message text is shown to the user; the failure code is ignored.
                        view.onLoadFailed();
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void start() {
        subscriptions.clear();
    }
}
