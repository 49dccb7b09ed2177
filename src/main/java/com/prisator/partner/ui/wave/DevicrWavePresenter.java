/*
 * Device-range lookup for the transfer screen. queryDevices packs the start and end device numbers
 * and the bind status into JSON and sends it through the generic invoke call as "ListPhysnRpc". A
 * successful bean is logged and handed to view.onDevicesLoaded. A failure is toasted here and
 * never reaches the view. start() drops any request still pending.
 */
package com.prisator.partner.ui.wave;

import android.content.Context;

import com.prisator.partner.bean.ListPhysnRpcBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class DevicrWavePresenter implements DevicrWaveContract.Presenter {

    /**
     * Created with the presenter, so requests can be added from the first queryDevices call on.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    DevicrWaveContract.View view;
    Context context;

    public DevicrWavePresenter(DevicrWaveContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void queryDevices(String startPhysn, String endPhysn, String bindStatus) {
        JSONObject params = new JSONObject();
        try {
            params.put("startPhysn", startPhysn);
            params.put("endPhysn", endPhysn);
            params.put("bindStatus", bindStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // invoke takes the RPC name and the JSON string; ResponseSubscriber delivers the typed
        // ListPhysnRpcBean or a message.
        subscriptions.add(RetrofitClient.getInstance().invoke("ListPhysnRpc", params.toString())
                .subscribe(new ResponseSubscriber<ListPhysnRpcBean>(context) {
                    @Override
                    public void onSuccess(ListPhysnRpcBean bean) {
                        // The whole bean's toString goes to the log before the view sees it.
                        LogUtils.logInfo(bean.toString());
                        view.onDevicesLoaded(bean);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // On failure the view is not called, so no list screen opens.
                        ToastUtils.showMessage(context, msg);
                    }
                }));
    }

    @Override
    public void start() {
        // Unsubscribes pending requests while keeping the composite usable.
        subscriptions.clear();
    }
}
