/*
 * Checks the three real-name fields, sends them to the authMineRpc call and, on success, refreshes
 * the login token before closing the screen. Validation stops at the first empty field, so each
 * tap shows at most one hint. refreshLoginSession runs only after a successful submission, and it
 * finishes the activity whether or not the refresh succeeds.
 */
package com.prisator.partner.ui.mine.realname;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.EasyLoginBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RealnamePresenterImpl implements RealnameContract.RealnamePresenter {
    private rx.subscriptions.CompositeSubscription subscriptions;
    private RealnameContract.RealnameView view;
    /**
     * Used for hint strings and cast to Activity when the screen is closed, so it must be an
     * Activity.
     */
    private Context context;

    public RealnamePresenterImpl(Context context, RealnameContract.RealnameView view) {
        this.context = context;
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
    }

    /**
     * Requests a new login through easyLogin, stores the returned token in UserSession and then
     * closes the screen.
     */
    private void refreshLoginSession() {
        subscriptions.add(RetrofitClient.getInstance().easyLogin()
                .subscribe(new ResponseSubscriber<EasyLoginBean>() {
                    @Override
                    public void onSuccess(EasyLoginBean bean) {
                        UserSession.getInstance().setToken(bean.getData());
                        ((Activity) context).finish();
                    }

                    @Override
                    public void onFailure(String errMsg, String code) {
                        // A failed refresh still closes the screen, and the stored token stays as
                        // it was.
                        ToastUtils.showMessage(PartnerApp.getAppContext(), errMsg);
                        ((Activity) context).finish();
                    }
                }));
    }

    @Override
    public void submitRealname(String realname, String idNo, String bankCardNo) {
        // Checks run in the order name, ID number, bank card number; with the name and ID both
        // empty, only the name hint appears. TextUtils.isEmpty treats null and "" as empty, so
        // input made only of spaces passes.
        if (TextUtils.isEmpty(realname)) {
            view.showToast(context.getString(R.string.realname_name_hint));
        } else if (TextUtils.isEmpty(idNo)) {
            view.showToast(context.getString(R.string.realname_id_card_numb_hint));
        } else if (TextUtils.isEmpty(bankCardNo)) {
            view.showToast(context.getString(R.string.realname_name_bank_card_numb_hint));
        } else {
            // Sends {"realName":…,"idNo":…,"bankCardNo":…} as a JSON string. A JSONException is
            // only printed, and the request still goes out.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("realName", "" + realname);
                jsonObject.put("idNo", "" + idNo);
                jsonObject.put("bankCardNo", "" + bankCardNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            view.hideLoading();
            subscriptions.add(RetrofitClient.getInstance().invoke("authMineRpc",
                    jsonObject.toString())
                    .subscribe(new ResponseSubscriber<BResponse>() {
                        @Override
                        public void onSuccess(BResponse bResponse) {
                            view.hideLoading();
                            ToastUtils.showMessage(PartnerApp.getAppContext(), "实名认证成功");
                            refreshLoginSession();
                        }

                        @Override
                        public void onFailure(String errMsg, String code) {
                            // On failure the screen stays open, so the user can correct the fields
                            // and tap Next again.
                            view.showNetworkError();
                            ToastUtils.showMessage(PartnerApp.getAppContext(), errMsg);
                        }
                    }));
        }
    }

    @Override
    public void start() {
        // Clearing unsubscribes both a pending submission and a pending refresh, so neither
        // callback runs and neither finishes the screen.
        subscriptions.clear();
    }
}
