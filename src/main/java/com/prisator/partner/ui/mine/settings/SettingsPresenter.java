/*
 * Presenter shared by the settings and set-password screens. Each method sends a request through
 * RetrofitClient and shows the server's message or error as a toast on the view. setPassword
 * chains two requests: it verifies the code and only on success sends the reset with the hashed
 * password. Logout and a successful reset both end in SessionHandler.jumpToLogin. All requests
 * join one CompositeSubscription, which start() clears.
 */
package com.prisator.partner.ui.mine.settings;

import android.content.Context;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.LogoutBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.net.SessionHandler;
import com.prisator.partner.utils.PasswordHasher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs out (mobile/logout), and sets a new password through mobile/fpwd/send, verify and reset.
 * Both end on the login screen with the session cleared.
 */
public class SettingsPresenter implements SettingsContract.Presenter {
    private SettingsContract.View2 view;
    private Context context;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public SettingsPresenter(SettingsContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void logout() {
        subscriptions.add(RetrofitClient.getInstance().logout()
                .subscribe(new ResponseSubscriber<LogoutBean>(context) {
                    @Override
                    public void onSuccess(LogoutBean data) {
                        SessionHandler.jumpToLogin();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showToast("登出失败:" + msg);
                    }
                }));
    }

    @Override
    public void sendCode(String phone) {
        // params(phone, null, null) yields only the phone key, because JSONObject.put with a null
        // value removes the key.
        subscriptions.add(RetrofitClient.getInstance().sendResetCode(params(phone, null, null))
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse data) {
                        view.showToast(data.getRet_msg());
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showToast(msg);
                    }
                }));
    }

    @Override
    public void setPassword(final String phone, final String code, final String password) {
        // Sends phone and code; the reset request below sends the same code again.
        subscriptions.add(RetrofitClient.getInstance().verifyResetCode(params(phone, code, null))
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse data) {
                        // Runs only after the code has been accepted, so a wrong code ends with a
                        // toast and no reset.
                        resetPassword(phone, code, password);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showToast(msg);
                    }
                }));
    }

    private void resetPassword(String phone, String code, String password) {
        // Only the PasswordHasher hash goes into the request, not the plain password.
        subscriptions.add(RetrofitClient.getInstance().resetPassword(params(phone, code, PasswordHasher.hash(password)))
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse data) {
                        view.showToast(data.getRet_msg());
                        SessionHandler.jumpToLogin();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showToast(msg);
                    }
                }));
    }

    /**
     * Builds the request body for all three code and password calls. Any argument passed as null
     * is left out of the JSON.
     */
    private String params(String phone, String code, String password) {
        JSONObject param = new JSONObject();
        try {
            param.put("phone", phone);
            param.put("code", code);
            param.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param.toString();
    }

    @Override
    public void start() {
        // Cancels pending requests so that their callbacks no longer reach a destroyed view.
        subscriptions.clear();
    }
}
