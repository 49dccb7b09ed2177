/*
 * Drives the home screen. Each load method sends one request through RetrofitClient, and its
 * ResponseSubscriber either hands the parsed bean to the matching View2 show method or reports the
 * failure. Four of the five requests share one CompositeSubscription. checkJLInfo instead reads
 * the raw response body itself and parses it with JsonUtils. Only loadProfitAmount shows the
 * loading indicator, while the cash-out and notice requests hide it on both outcomes.
 */
package com.prisator.partner.ui.home;

import android.content.Context;

import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.bean.CheckJLInfoBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.ForceNoticeBean;
import com.prisator.partner.bean.ProfitAmount;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.JsonUtils;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches home screen data and passes the results to the view. Calls kept in subscriptions are
 * cancelled together in start.
 */
public class HomePresenter implements HomeContract.Presenter {
    /**
     * Holds every request except the one from checkJLInfo. Calling clear unsubscribes them and,
     * unlike unsubscribe, leaves the composite usable for later adds.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private HomeContract.View2 view;
    /**
     * Used for the string resource in checkJLInfo, the subscribers it is passed to, and the
     * failure toast in loadProfitRules.
     */
    Context context;
    public HomePresenter(Context context, HomeContract.View2 view){
        this.context=context;
        this.view=view;
        subscriptions=new rx.subscriptions.CompositeSubscription();
    }

    /**
     * showLoading is paired with hideLoading on both outcomes. A failure toasts the server message
     * through the application context rather than through this.context.
     */
    @Override
    public void loadProfitAmount() {
        view.showLoading();
        subscriptions.add(RetrofitClient.getInstance().invokeCommand("getAmountRpc")
                .subscribe(new ResponseSubscriber<ProfitAmount>() {
                    @Override
                    public void onSuccess(ProfitAmount amount) {
                        view.hideLoading();
                        view.showProfitAmount(amount);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.hideLoading();
                        ToastUtils.showMessage(PartnerApp.getAppContext(), message);
                    }
                }));

    }

    /**
     * Unsubscribes every request still held, so their callbacks no longer reach view.
     */
    @Override
    public void start() {
        subscriptions.clear();
    }

    @Override
    public void checkJLInfo() {
        // This call is not added to subscriptions, so start does not cancel it.
        RetrofitClient.getInstance().download(context.getString(R.string.checkJLInfo))
                .subscribe(new ResponseSubscriber<CheckJLInfoBean>(context) {

                    @Override
                    public void onSuccess(CheckJLInfoBean bean) {
                    }

                    // Reads the whole body as text, parses it into a CheckJLInfoBean and shows it.
                    // A null parse result is turned into a JSONException, so it takes the same
                    // onError path as an I/O or parse error.
                    @Override
                    public void handleResponse(ResponseBody response) {
                        try {
                            String responseString = response.string();
                            CheckJLInfoBean bean = JsonUtils.fromJson(responseString, CheckJLInfoBean.class);
                            if (bean == null)
                                throw new JSONException("解析异常");
                            view.showCheckJLInfo(bean);
                            // After a successful show, this completes the subscriber and
                            // unsubscribes it. The isUnsubscribed check avoids unsubscribing
                            // twice.
                            onCompleted();
                            if (!isUnsubscribed())
                                unsubscribe();
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        } finally {
                            // Closes the body on every path, failures included, which releases the
                            // underlying OkHttp connection.
                            response.close();
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                    }

                });
    }

    /**
     * Sends the logged-in user's ID as s_user_id. If put throws, the error is only printed and the
     * request still goes out without that key.
     */
    @Override
    public void loadCashOutInfo() {
        JSONObject object=new JSONObject();
        try {
            object.put("s_user_id",UserSession.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("withdrawGetInfo",object.toString())
                .subscribe(new ResponseSubscriber<CashOutInfo>() {
                    // hideLoading runs on both outcomes, and a failure shows no message here.
                    @Override
                    public void onSuccess(CashOutInfo cashOutInfo) {
                        view.hideLoading();
                        view.showCashOutInfo(cashOutInfo);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.hideLoading();
                    }
                }));
    }

    /**
     * Follows the same pattern as loadCashOutInfo but sends no parameters.
     */
    @Override
    public void loadForceNotice() {
        subscriptions.add(RetrofitClient.getInstance().invokeCommand("ForceNoticeQueryRpc")
                .subscribe(new ResponseSubscriber<ForceNoticeBean>() {
                    @Override
                    public void onSuccess(ForceNoticeBean bean) {
                        view.hideLoading();
                        view.showForceNotice(bean);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.hideLoading();
                    }
                }));
    }

    /**
     * Logs the bean before passing it on. On failure it toasts the message using this presenter's
     * context.
     */
    @Override
    public void loadProfitRules() {
        subscriptions.add(RetrofitClient.getInstance().invokeCommand("myProfitRuleList")
                .subscribe(new ResponseSubscriber<FenlunBean>(context) {
                    @Override
                    public void onSuccess(FenlunBean bean) {
                        LogUtils.logInfo(bean.toString());
                        view.showProfitRules(bean);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }
}
