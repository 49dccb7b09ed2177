/*
 * Requests the current user's clerk list through the "clerkListRpc" call. On success the result is
 * forwarded to the view's showClerks; on failure the message is shown as a toast. Each request's
 * subscription is kept in a CompositeSubscription, which start empties.
 */
package com.prisator.partner.ui.neworder.fragment.gathering_info;

import android.content.Context;

import com.prisator.partner.bean.ClerkBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GatheringInfoPresenter implements GatheringInfoContract.Presenter {

    GatheringInfoContract.View2 view;
    Context context;
    private rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    public GatheringInfoPresenter(GatheringInfoContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadClerks() {
        JSONObject param = new JSONObject();
        try {
            // Only the first page of 100 is requested, so any clerks beyond that are never loaded.
            param.put("s_user_id", UserSession.getInstance().getUserId());
            param.put("pageSize", "100");
            param.put("pageIndex", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        disposables.add(RetrofitClient.getInstance().invoke("clerkListRpc", param.toString())
                .subscribe(new ResponseSubscriber<ClerkBean>(context) {
                    @Override
                    public void onSuccess(ClerkBean clerkBean) {
                        LogUtils.logError(clerkBean.toString());
                        view.showClerks(clerkBean);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void start() {
        // CompositeSubscription.clear unsubscribes all pending requests but stays usable for later
        // adds.
        disposables.clear();
    }
}
