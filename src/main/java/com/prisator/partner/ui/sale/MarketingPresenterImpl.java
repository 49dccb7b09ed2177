/*
 * Fetches the signed-in user's marketing cash-out info and passes it to the view, with the view's
 * loading indicator shown for the length of the request.
 */
package com.prisator.partner.ui.sale;

import android.content.Context;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketingPresenterImpl implements MarketingContract.MarketingPresenter {

    /**
     * Each load adds its subscription here.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private MarketingContract.MarketingView view;

    private Context context;

    public MarketingPresenterImpl(Context context, MarketingContract.MarketingView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadCashOutInfo() {
        // Loading is shown before the request and hidden in both callbacks, so the indicator
        // clears whether the call succeeds or fails.
        view.showLoading();

        JSONObject param = new JSONObject();
        try {
            // The user id comes from the UserSession singleton and is sent as s_user_id to
            // withdrawMarketBasicInfo.
            param.put("s_user_id", UserSession.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("withdrawMarketBasicInfo", param.toString())
                .subscribe(new ResponseSubscriber<CashOutInfo>() {
                    @Override
                    public void onSuccess(CashOutInfo data) {
                        view.hideLoading();

                        view.showCashOutInfo(data);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();

                        // The failure toast uses the application context rather than the context
                        // held in this presenter.
                        ToastUtils.showMessage(PartnerApp.getAppContext(), msg);
                    }
                }));
    }
}
