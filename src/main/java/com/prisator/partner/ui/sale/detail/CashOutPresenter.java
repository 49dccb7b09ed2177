/*
 * Sends the two remote calls behind the bill list through the shared client. One fetches the
 * bill-type config, and the other fetches a page of bills for the signed-in user. Each success is
 * logged and handed to the view. Each failure passes the call name to showError and shows the
 * server message as a toast. All subscriptions collect in one CompositeSubscription, which start()
 * clears.
 */
package com.prisator.partner.ui.sale.detail;

import android.content.Context;

import com.prisator.partner.bean.BillTypeBean;
import com.prisator.partner.bean.ProfitBillListRpcBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutPresenter implements CashOutContract.Presenter {

    CashOutContract.View2 view;
    Context context;
    /**
     * Collects every request so that start() can unsubscribe them all at once, and the container
     * can still be used afterwards.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public CashOutPresenter(CashOutContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadBillTypes() {
        JSONObject params = new JSONObject();
        try {
            // Asks for the "bill_type" config entry. The view parses its rows as a JSON object of
            // code to label.
            params.put("key", "bill_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("configGetRpc", params.toString())
                .subscribe(new ResponseSubscriber<BillTypeBean>(context) {


                    @Override
                    public void onSuccess(BillTypeBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showBillTypes(bean);
                    }

                    @Override
                    public void onFailure(String message, String errorCode) {
                        // The call name, not the message, lets the activity tell a failed type
                        // load from a failed page load.
                        view.showError("configGetRpc");
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void loadBills(String page) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", UserSession.getInstance().getUserId());
            // The page size is fixed at 20 and is sent as a string. The page index is passed
            // through unchanged, so "2" is sent as "2". The subject value is fixed.
            params.put("pageSize", "20");
            params.put("pageIndex", page);
            params.put("subject", "2001");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("profitBillListRpc", params.toString())
                .subscribe(new ResponseSubscriber<ProfitBillListRpcBean>(context) {


                    @Override
                    public void onSuccess(ProfitBillListRpcBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showBills(bean);
                    }

                    @Override
                    public void onFailure(String message, String errorCode) {
                        // On this failure the activity steps page back if a next page was loading.
                        view.showError("profitBillListRpc");
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void start() {
        // Unsubscribes every pending request, so replies that have not arrived yet never reach the
        // view.
        subscriptions.clear();
    }
}
