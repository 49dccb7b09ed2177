/*
 * Loads the profit rules and the MCC catalogue through RetrofitClient and hands each successful
 * bean to the view. A failure shows its message as a toast and does not reach the view. Every
 * request's subscription goes into one CompositeSubscription, and start unsubscribes everything
 * held there. Several MCC requests can be in flight at once, and each response is delivered on its
 * own.
 */
package com.prisator.partner.ui.neworder;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.MerRegGetMCCBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewOrderPresenter implements NewOrderContract.Presenter {
    NewOrderContract.View2 view;
    Context context;
    /**
     * Holds every in-flight request so that start can cancel them together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public NewOrderPresenter(NewOrderContract.View2 view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadProfitRules() {
        // Sends the command with no payload; the session is not read here.
        subscriptions.add(RetrofitClient.getInstance().invokeCommand("myProfitRuleList").subscribe(new ResponseSubscriber<FenlunBean>(context) {
            @Override
            public void onSuccess(FenlunBean bean) {
                LogUtils.logInfo(bean.toString());
                view.onProfitRulesLoaded(bean);
            }


            @Override
            public void onFailure(String message, String code) {
                // On failure only the message is shown; the code is not used.
                ToastUtils.showMessage(context, message);
            }
        }));
    }

    /*加载MCC名录*/
    @Override
    public void loadMcc(final String nextLevel, final String categoryId) {
        // The request body always carries user_id, and it carries id only for a child request. For
        // example, loadMcc("2", "") sends just user_id, while loadMcc("2", "15") also sends id
        // "15".
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", UserSession.getInstance().getUserId());
            if (!TextUtils.isEmpty(categoryId))
                json.put("id", categoryId);
        } catch (JSONException e) {
            // If a put fails, the request is still sent with whichever fields were added before
            // the failure.
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegGetMCC", json.toString()).subscribe(new ResponseSubscriber<MerRegGetMCCBean>(context) {
            @Override
            public void onSuccess(MerRegGetMCCBean bean) {
                LogUtils.logError(bean.toString());
                // The final parameters are captured by the callback, so each response is matched
                // to the level and category of its own request.
                view.onMccLoaded(bean, nextLevel, categoryId);
            }

            @Override
            public void onFailure(String message, String code) {
                ToastUtils.showMessage(context, message);
            }
        }));

    }

    @Override
    public void start() {
        // clear unsubscribes and removes every held subscription, but the composite stays usable,
        // so later loads can still be added.
        subscriptions.clear();
    }
}
