/*
 * Fetches profit statistics for the screen by sending a start and end date to the
 * "agentProfitStatReq" call through RetrofitClient and handing the result back to the view. Both
 * load methods build the same JSON body, show the loading indicator and add their subscription to
 * one shared CompositeSubscription. On success the view receives the DealProfit; on failure a
 * toast shows the returned message, and either way the loading indicator is hidden.
 */
package com.prisator.partner.ui.home.deal;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.DealProfit;
import com.prisator.partner.net.DataSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.ToastUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易分润统计Presenter
 */

public class DealPresenterImpl implements DealContract.DealPresenter {

    private DealContract.DealView view;
    /**
     * Collects in-flight requests so start() can cancel them all at once.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public DealPresenterImpl(DealContract.DealView view) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
    }

    @Override
    public void start() {
        // Unsubscribes every pending request; the composite stays usable, so later loads can still
        // add to it.
        subscriptions.clear();
    }

    @Override
    public void loadProfitByDate(Date date) {
        JSONObject json = new JSONObject();
        try {
            // The month holding the given date becomes the range: its first and last day, in
            // whatever form DateUtils returns.
            json.put("startDate", DateUtils.firstDayOfMonth(date));
            json.put("endDate", DateUtils.lastDayOfMonth(date));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.showLoading();
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("agentProfitStatReq", json.toString())
                .subscribe(new DataSubscriber<DealProfit>() {
                    @Override
                    public void onSuccess(DealProfit data) {
                        view.hideLoading();
                        view.showProfit(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.hideLoading();
                        ToastUtils.showMessage(PartnerApp.getAppContext(), message);
                    }
                }));

    }

    @Override
    public void loadProfitByRange(String startDate, String endDate) {
        JSONObject json = new JSONObject();
        try {
            // The strings are passed through unchanged, so the caller decides their format.
            json.put("startDate", startDate);
            json.put("endDate", endDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.showLoading();
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("agentProfitStatReq", json.toString())
                .subscribe(new DataSubscriber<DealProfit>() {
                    @Override
                    public void onSuccess(DealProfit data) {
                        view.hideLoading();
                        view.showProfit(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.hideLoading();
                        ToastUtils.showMessage(PartnerApp.getAppContext(), message);
                    }
                }));
    }
}
