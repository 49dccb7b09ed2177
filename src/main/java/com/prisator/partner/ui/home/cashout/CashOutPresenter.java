/*
 * Presenter of the cash-out screen. Both loaders post the user id to a named command through
 * RetrofitClient and pass the returned CashOutInfo to the view. submitCashOut checks the amount
 * and posts it in fen, with the type and an optional subject. On success it posts
 * UpdateAccountInfo on the event bus, opens TouUpSuccessActivity and finishes the current
 * activity. Every request joins one CompositeSubscription, which start() clears.
 */
package com.prisator.partner.ui.home.cashout;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.bean.UpdateAccountInfo;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.sale.touup.TouUpSuccessActivity;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the cash-out info and submits a withdrawal (amount sent in fen). On success the account
 * screens are told to reload and the success screen is shown in place of this one.
 */
public class CashOutPresenter implements CashOutContract.Presenter {

    private CashOutContract.View2 view;
    private Context context;
    /**
     * clear() unsubscribes pending requests but leaves the container usable, so requests made
     * after start() still run.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public CashOutPresenter(CashOutContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadCashOutInfo() {
        loadInfo("withdrawGetInfo");
    }

    @Override
    public void loadMarketCashOutInfo() {
        loadInfo("withdrawMarketBasicInfo");
    }

    /**
     * The two loaders differ only in the command name; both send the same body, holding only
     * s_user_id.
     */
    private void loadInfo(String command) {
        JSONObject object = new JSONObject();
        try {
            object.put("s_user_id", UserSession.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke(command, object.toString())
                .subscribe(new ResponseSubscriber<CashOutInfo>(context) {
                    @Override
                    public void onSuccess(CashOutInfo info) {
                        view.showCashOutInfo(info);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Failures are toasted here and not passed to the view.
                        ToastUtils.showMessage(context, msg);
                    }
                }));
    }

    @Override
    public void submitCashOut(CashOutInfo info, final double amount, String type, String subject) {
        // A zero or negative amount stops here with a toast, and no request is sent.
        if (amount <= 0) {
            view.showToast("请输入提现金额");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("s_user_id", UserSession.getInstance().getUserId());
            // Converts yuan to fen as a string: 12.34 becomes "1234", and rounding absorbs any
            // floating-point error in the product.
            object.put("amount", Math.round(amount * 100) + "");
            object.put("type", type);
            // An empty or null subject leaves the key out, which is the case for the marketing
            // account.
            if (!TextUtils.isEmpty(subject)) {
                object.put("subject", subject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("withdrawApply", object.toString())
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse response) {
                        EventBus.getDefault().post(new UpdateAccountInfo());
                        // The context must be an Activity, since it is cast and finished once the
                        // success screen has been started.
                        TouUpSuccessActivity.start(context, FormatUtils.formatNumber(amount), "0");
                        ((Activity) context).finish();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showMessage(context, msg);
                    }
                }));
    }

    @Override
    public void start() {
        subscriptions.clear();
    }
}
