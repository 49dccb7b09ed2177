/*
 * Sends the replacement screen's two server requests through RetrofitClient.invoke, each as a
 * named method with a JSON string body, and reports the outcome to the view. Both requests join
 * one CompositeSubscription, which start() clears. A success is logged and passed to showExpandUrl
 * or onChangeSuccess, and a failure shows the server's message as a toast.
 */
package com.prisator.partner.ui.workorder.replacement;

import android.text.TextUtils;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplacementPresenterImpl implements ReplacementContract.ReplacementPresenter {

    private int pageNum = 1;
    private ReplacementContract.ReplacementView view;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private int pageSize = 20;

    public ReplacementPresenterImpl(ReplacementContract.ReplacementView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // clear() unsubscribes every pending request but keeps the set usable for new ones.
        subscriptions.clear();
    }

    @Override
    public void expandShortUrl(String urlCode) {
        JSONObject json = new JSONObject();
        try {
            // The user id is read from the UserSession singleton at call time.
            json.put("user_id", UserSession.getInstance().getOperatorInfo().getUserId());
            json.put("url", urlCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions
                .add(RetrofitClient
                        .getInstance().
                        invoke("expandShortURL", json.toString())
                        .subscribe(new ResponseSubscriber<BResponse>() {
                            @Override
                            public void onSuccess(BResponse data) {
                                LogUtils.logError(data.toString());
                                // The activity reads the expanded URL from this response's
                                // ret_msg.
                                view.showExpandUrl(data);
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                view.showToast(message);
                            }
                        }));
    }

    @Override
    public void changePhysn(String orgPhysn, String newPhysn, String md5) {

        JSONObject json = new JSONObject();
        try {
            json.put("orgPhysn", orgPhysn);
            json.put("newPhysn", newPhysn);
            // TextUtils.isEmpty covers both null and "", so the empty code set by the path-form
            // scan leaves the key out entirely.
            if (!TextUtils.isEmpty(md5)) {
                json.put("md5", md5);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The method name changePhysnRpc selects the server call; the result arrives later in
        // onSuccess or onFailure.
        subscriptions.add(RetrofitClient.getInstance().invoke("changePhysnRpc", json.toString())
                .subscribe(new ResponseSubscriber<BResponse>() {
                    @Override
                    public void onSuccess(BResponse data) {
                        LogUtils.logError(data.toString());
                        view.onChangeSuccess(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showToast(message);
                    }
                }));
    }
}
