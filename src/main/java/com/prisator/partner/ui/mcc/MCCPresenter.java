/*
 * Fetches merchant categories for the MCC screen and passes each response to the view. Both load
 * methods send the same "merRegGetMCC" call with the session user id and netType, and a
 * sub-category request also adds the parent "id". On success the data goes to showCategories or
 * showSubCategories, and on failure the server message is shown as a toast. Each pending request
 * is kept in one composite subscription so that start() can cancel them together.
 */
package com.prisator.partner.ui.mcc;

import android.content.Context;

import com.prisator.partner.bean.MerRegGetMCCBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MCCPresenter implements MCCContract.MCCContractPresenter {

    MCCContract.MCCContractView view;
    Context context;

    /**
     * Holds every in-flight request; clearing it unsubscribes them, so replies to cleared requests
     * no longer reach the view.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public MCCPresenter(MCCContract.MCCContractView view,Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadCategories(String netType) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", UserSession.getInstance().getUserId());
            object.put("netType", netType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(
                RetrofitClient.getInstance().invoke("merRegGetMCC", object.toString())
                        .subscribe(new ResponseSubscriber<MerRegGetMCCBean>(context) {
                            @Override
                            public void onSuccess(MerRegGetMCCBean data) {
                                LogUtils.logError(data.toString());
                                view.showCategories(data);
                            }

                            @Override
                            public void onFailure(String msg, String code) {
                                // The code argument is not used; only msg is shown.
                                ToastUtils.showMessage(context, msg);
                            }
                        }));
    }

    @Override
    public void loadSubCategories(String id,String netType) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", UserSession.getInstance().getUserId());
            object.put("netType", netType);
            object.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same endpoint as loadCategories; the added "id" field is the only difference in the
        // request body.
        subscriptions.add(
                RetrofitClient.getInstance().invoke("merRegGetMCC", object.toString())
                        .subscribe(new ResponseSubscriber<MerRegGetMCCBean>(context) {
                            @Override
                            public void onSuccess(MerRegGetMCCBean data) {
                                LogUtils.logError(data.toString());
                                view.showSubCategories(data);
                            }

                            @Override
                            public void onFailure(String msg, String code) {
                                ToastUtils.showMessage(context, msg);
                            }
                        }));
    }


    @Override
    public void start() {
        // clear() unsubscribes pending requests but leaves the composite usable, so later loads
        // can still be added to it.
        subscriptions.clear();
    }
}
