/*
 * Fetches the account's cash-out information for a view. loadCashOutInfo builds a JSON body
 * holding the session's user id and sends it through RetrofitClient under the name
 * withdrawMarketBasicInfo. It then hands the parsed CashOutInfo to the view, or reports a network
 * error. Each request's subscription goes into one CompositeSubscription, which start clears.
 */
package com.prisator.partner.ui.sale.touup;

import android.content.Context;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutPresenterImpl implements TouUpContract.CashOutPresenter {

    private Context context;
    private TouUpContract.CashOutView view;
    /**
     * Holds every in-flight request subscription; clear() unsubscribes them all and leaves the
     * container usable for later adds.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;


    public CashOutPresenterImpl(Context context, TouUpContract.CashOutView view) {
        this.context = context;
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void loadCashOutInfo() {
        view.hideLoading();
        JSONObject obj = new JSONObject();
        try {
            // If put throws, the stack trace is printed and the request still goes out with
            // whatever the object holds, possibly an empty body.
            obj.put("s_user_id", UserSession.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("withdrawMarketBasicInfo", obj.toString())
                .subscribe(new ResponseSubscriber<CashOutInfo>() {
                    @Override
                    public void onSuccess(CashOutInfo response) {
                        // The loading indicator is hidden before the data is shown.
                        view.hideLoading();
                        view.showCashOutInfo(response);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // On failure the view shows its error state and the server's message
                        // appears alongside it.
                        view.showNetworkError();
                        // The toast shows the message, not the error code, and uses the
                        // application context.
                        ToastUtils.showMessage(PartnerApp.getAppContext(), message);
                    }
                }));
    }

    @Override
    public void start() {
        subscriptions.clear();
    }
}
