/*
 * Fetches bank branches for the picker and hands each reply to the view. loadBanks builds a JSON
 * request with the user id, the keyword and a fixed first page of 100, sends it as merRegGetBank,
 * and keeps the subscription in a shared set. Successes go to showBanks and failures to a toast.
 */
package com.prisator.partner.ui.bank;

import android.content.Context;

import com.prisator.partner.bean.BankBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the bank branch list (merRegGetBank) for the picker.
 */
public class BankPresenter implements BankContract.Presenter {
    BankContract.View2 view;
    Context context;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public BankPresenter(BankContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadBanks(String keyword) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", UserSession.getInstance().getUserId());
            json.put("keyword", keyword);
            // Only page 1 with up to 100 entries is requested, so any match past the 100th never
            // reaches the list.
            json.put("pageSize", "100");
            json.put("pageIndex", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegGetBank", json.toString())
                .subscribe(new ResponseSubscriber<BankBean>(context) {
                    @Override
                    public void onSuccess(BankBean bean) {
                        view.showBanks(bean);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showMessage(context, msg);
                    }
                }));
    }

    @Override
    public void start() {
        // Clearing the set unsubscribes every request added to it so far, so a reply that arrives
        // afterwards is not delivered to the view.
        subscriptions.clear();
    }
}
