/*
 * Turns each queryDevices call into one JSON request for the ListPartnerDetailRpc call through the
 * shared RetrofitClient, asking for 20 rows per page, and sends the outcome back to the view. Each
 * request's subscription is added to one CompositeSubscription, which start clears.
 */
package com.prisator.partner.ui.device.list;

import android.content.Context;

import com.prisator.partner.bean.ListPartnerDetailRpcBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceListPresenterImpl implements DeviceListContract.DeviceListPresenter {

    DeviceListContract.DeviceListView view;

    Context context;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public DeviceListPresenterImpl(DeviceListContract.DeviceListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void queryDevices(String userId, String physnBegin, String physnEnd, JSONArray typeFilters, String actFilter, String disableFilter,String limit,String deviceType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("startPhysn", physnBegin);
            jsonObject.put("endPhysn", physnEnd);
            jsonObject.put("type", typeFilters);
            jsonObject.put("activateStatus", actFilter);
            jsonObject.put("bindStatus", disableFilter);
            // "0" when deviceType contains "my", as "mypos" does, and "1" otherwise.
            jsonObject.put("containNext", deviceType.contains("my")?"0":"1");
            jsonObject.put("pageIndex", limit);
            jsonObject.put("pageSize", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the object's JSON text; success hands the parsed bean to onListLoaded.
        subscriptions.add(RetrofitClient.getInstance().invoke("ListPartnerDetailRpc", jsonObject.toString())
                .subscribe(new ResponseSubscriber<ListPartnerDetailRpcBean>(context) {
                    @Override
                    public void onSuccess(ListPartnerDetailRpcBean bean) {
                        LogUtils.logInfo(bean.toString());
                        view.onListLoaded(bean);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // On failure only the message is shown; the view gives the page back.
                        view.onLoadFailed();
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }



    @Override
    public void start() {
        // Unsubscribes every pending query, so a reply that arrives afterwards no longer reaches
        // the view.
        subscriptions.clear();
    }

}
