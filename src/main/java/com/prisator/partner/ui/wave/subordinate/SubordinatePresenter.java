/*
 * Sends the partner-list and device-transfer requests through the shared RPC client and passes
 * each response to the view. Each call builds a JSON parameter object, invokes a named method with
 * its string form, and adds the resulting subscription to one CompositeSubscription. start clears
 * that set, which unsubscribes any request still in flight. Page failures are reported to the view
 * and shown as a toast; transfer failures only show a toast, so the view stays open.
 */
package com.prisator.partner.ui.wave.subordinate;

import android.content.Context;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.GetChildRpcBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class SubordinatePresenter implements SubordinateContract.Presenter {

    private CompositeSubscription subscriptions;
    SubordinateContract.View view;
    Context context;

    public SubordinatePresenter(SubordinateContract.View view,Context context) {
        this.subscriptions = new CompositeSubscription();
        this.view=view;
        this.context=context;
    }

    @Override
    public void loadPage(String  pageIndex) {
        // A JSONException from put is only logged, and the request is still sent with whatever
        // keys were added. Every page uses a fixed page size of 20 and status "1".
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex",pageIndex);
            params.put("pageSize","20");
            params.put("status","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("GetChildRpc", params.toString())
                .subscribe(new ResponseSubscriber<GetChildRpcBean>(context) {
                    @Override
                    public void onSuccess(GetChildRpcBean getChildRpcBean) {
                        LogUtils.logError(getChildRpcBean.toString());
                        // The view decides whether to append or replace the rows, based on its own
                        // pageIndex.
                        view.showChildren(getChildRpcBean);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // On failure the view gives the page back, and a toast is shown.
                        view.onLoadFailed();
                        ToastUtils.showMessage(context,msg);

                    }
                }));

    }

    @Override
    public void transferPhysns(String userId,JSONArray physnses,String merchno) {

        JSONObject params = new JSONObject();
        try {
            params.put("userId",userId);
            // physns is nested as a JSON array, not a string, so the device numbers keep their
            // array form in the payload.
            params.put("physns",physnses);
            params.put("merchno",merchno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("PhysnTransferRpc", params.toString())
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse response) {
                        LogUtils.logError(response.toString());
                        view.showTransferResult(response);
                    }
                    @Override
                    public void onFailure(String msg, String code) {
                        // The view is not told about the failure, so the activity stays open and
                        // the user can try again.
                        ToastUtils.showMessage(context,msg);

                    }
                }));

    }

    @Override
    public void start() {
        // clear unsubscribes every added subscription, so their responses are dropped. The
        // composite stays usable for later calls.
        subscriptions.clear();
    }
}
