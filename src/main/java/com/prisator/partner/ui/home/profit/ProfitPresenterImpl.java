/*
 * Fetches the trade total with a command call, hands it to the view, and only then requests
 * cash-out info for the session's user id. Either failure calls showNetworkError on the view.
 * Every subscription goes into one composite.
 */
package com.prisator.partner.ui.home.profit;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.bean.TradeTotal;
import com.prisator.partner.net.DataSubscriber;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the trade total and then the cash-out info for a ProfitView. Requests are gathered so
 * start can cancel them together.
 */
public class ProfitPresenterImpl implements ProfitContract.ProfitPresenter {

    private ProfitContract.ProfitView view;
    /**
     * In RxJava 1, clear() unsubscribes current members but still accepts later adds, so loadData
     * keeps working after start.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public ProfitPresenterImpl(ProfitContract.ProfitView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.hideLoading();
        subscriptions.add(RetrofitClient.getInstance().invokeCommand("getTradeTotalRpc")
                .subscribe(new DataSubscriber<TradeTotal>() {
                    @Override
                    public void onSuccess(TradeTotal t) {
                        view.showTradeTotal(t);
                        // Cash-out info is requested only after the trade total succeeds, so the
                        // view always receives showTradeTotal before showCashOutInfo. A
                        // trade-total failure skips this request.
                        loadCashOutInfo();

                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showNetworkError();
                        // Only a trade-total failure also shows the server message. A cash-out
                        // failure just reports the network error.
                        ToastUtils.showMessage(PartnerApp.getAppContext(), message);
                    }
                }));
    }

    @Override
    public void start() {
        subscriptions.clear();
    }

    public void loadCashOutInfo() {
        // The body is {"s_user_id": id}. If put throws, the error is printed and the request is
        // sent without the key.
        JSONObject obj = new JSONObject();
        try {
            obj.put("s_user_id", UserSession.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("withdrawGetInfo", obj.toString())
                .subscribe(new ResponseSubscriber<CashOutInfo>() {
            @Override
            public void onSuccess(CashOutInfo response) {
                view.showCashOutInfo(response);
            }

            @Override
            public void onFailure(String message, String code) {
                view.showNetworkError();
            }
        }));
    }
}
