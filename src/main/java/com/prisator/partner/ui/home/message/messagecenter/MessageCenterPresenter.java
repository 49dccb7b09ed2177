/*
 * Fetches one page of the current user's notices and passes the reply to the view: the parsed bean
 * goes to showNotices and the failure message to showError. Requests are tracked in a
 * CompositeSubscription, so start can cancel all of them at once.
 */
package com.prisator.partner.ui.home.message.messagecenter;

import android.content.Context;

import com.prisator.partner.bean.MessageCenterBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link MessageCenterActivity}中的P层
 */

public class MessageCenterPresenter implements MessageCenterContract.Presenter {

    MessageCenterContract.View view;
    Context context;
    private rx.subscriptions.CompositeSubscription subscriptions ;

    public MessageCenterPresenter(MessageCenterContract.View view, Context context) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadNotices(String page) {

        JSONObject object = new JSONObject();
        try {
            object.put("s_user_id", UserSession.getInstance().getUserId());
            // The page size is fixed at 20 and sent as a string, like the page number, so the
            // server receives both as text.
            object.put("pageSize", "20");
            object.put("pageIndex", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each call adds one subscription and nothing here removes it when the request completes,
        // so the set grows until start clears it.
        subscriptions.add(RetrofitClient
                .getInstance()
                .invoke("NoticeListRpc", object.toString())
                .subscribe(new ResponseSubscriber<MessageCenterBean>() {
                    @Override
                    public void onSuccess(MessageCenterBean bean) {

                        view.showNotices(bean);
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

        // Unsubscribing here stops late replies from calling showNotices or showError.
        subscriptions.clear();
    }
}
