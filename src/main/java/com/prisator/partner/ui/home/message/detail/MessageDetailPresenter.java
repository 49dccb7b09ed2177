/*
 * Sends the mark-read request for one message and passes the reply to the view: a parsed
 * MessageCenterBean goes to showMessage and a failure text to showError. Each request's
 * subscription is held in a CompositeSubscription, which start clears.
 */
package com.prisator.partner.ui.home.message.detail;

import android.content.Context;

import com.prisator.partner.bean.MessageCenterBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link MessageDetailActivity}的P层
 */

public class MessageDetailPresenter implements MessageDetailContract.Presenter {
    MessageDetailContract.View view;
    Context context;
    private rx.subscriptions.CompositeSubscription subscriptions;


    public MessageDetailPresenter(MessageDetailContract.View view, Context context) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
        this.context = context;
    }

    @Override
    public void markRead(String noticeId) {
        JSONObject object = new JSONObject();
        try {
            // If put threw, the request would still be sent with the object as built so far.
            object.put("noticeId", noticeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The string names the remote method; the request body is the JSON text holding only
        // noticeId.
        subscriptions.add(RetrofitClient
                .getInstance()
                .invoke("SetNoticeReadedRpc", object.toString())
                .subscribe(new ResponseSubscriber<MessageCenterBean>() {
                    @Override
                    public void onSuccess(MessageCenterBean bean) {
                        view.showMessage(bean);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the message is passed on; the code is dropped.
                        view.showError(message);
                    }
                }));
    }


    @Override
    public void start() {

        // clear unsubscribes every tracked request, so replies still in flight no longer reach the
        // view.
        subscriptions.clear();
    }
}
