/*
 * Sends the login request and fills the session. login puts the account and the PasswordHasher
 * hash into JSON and sends it through RetrofitClient.login. On success the returned data is stored
 * as the token, along with the account and the password as entered, and then the view is told. A
 * failure message goes to the view's toast. Each request is held in subscriptions so start() can
 * drop it.
 */
package com.prisator.partner.ui.start;

import android.content.Context;

import com.prisator.partner.bean.LoginBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.PasswordHasher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends mobile/login and keeps the token, account and password in the session.
 */
public class LoginPresenter implements LoginContract.Presenter {
    LoginContract.View2 view;
    Context context;

    /**
     * Holds in-flight requests; start() unsubscribes them.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public LoginPresenter(LoginContract.View2 view, Context context) {
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
        this.context = context;
    }

    @Override
    public void login(final String account, final String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            // Only the hash goes into the request body; the unhashed password is what onSuccess
            // stores.
            jsonObject.put("password", PasswordHasher.hash(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance()
                .login(jsonObject.toString())
                .subscribe(new ResponseSubscriber<LoginBean>(context) {
                    @Override
                    public void onSuccess(LoginBean data) {
                        UserSession.getInstance().setToken(data.getData());
                        // This stored account is what LoginActivity fills in on its next start.
                        UserSession.getInstance().setUsername(account);
                        UserSession.getInstance().setUserPwd(password);
                        view.showLoginSuccess();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showToast(msg);
                    }
                }));
    }

    @Override
    public void start() {
        // clear() unsubscribes everything but leaves the composite usable for later login calls.
        subscriptions.clear();
    }
}
