/*
 * Sends the rate screen's four remote calls through RetrofitClient, naming each by method and
 * passing its parameters as a JSON string. It then hands the parsed body to the view, or toasts
 * the failure message. All subscriptions go into one CompositeSubscription, and start() clears it,
 * so any request made before start() is cancelled by it. The presenter keeps the view and context
 * it was built with for as long as those requests run.
 */
package com.prisator.partner.ui.device.rate;

import android.content.Context;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.MerRegGetPackageBean;
import com.prisator.partner.bean.MyProfitRuleListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RatePresenter implements RateContract.Presenter {


    /**
     * clear() unsubscribes the current members but leaves the composite usable, unlike
     * unsubscribe(), after which every added subscription would be cancelled at once.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    RateContract.View2 view;
    Context context;

    public RatePresenter(RateContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadMerchantPackage() {
        JSONObject param = new JSONObject();
        // A JSONException is only printed; the request is still sent with whatever keys were put.
        try {
            param.put("userId", UserSession.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegGetPackage", param.toString())
                .subscribe(new ResponseSubscriber<MerRegGetPackageBean>(context) {
                    @Override
                    public void onSuccess(MerRegGetPackageBean list) {
                        // The parsed body is logged through LogUtils.logError before it reaches
                        // the view.
                        LogUtils.logError(list.toString());
                        RatePresenter.this.view.showMerchantPackage(list);

                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // The toast shows the message, not the code.
                        ToastUtils.showMessage(RatePresenter.this.context, message);

                    }
                }));
    }

    /**
     * 修改商户费率
     */
    @Override
    public void modifyFeeRate(String merNo, String rate) {
        JSONObject param = new JSONObject();
        try {
            param.put("merNo", merNo);
            param.put("rate", rate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is parsed as MerRegGetPackageBean and then handed on, cast to BResponse.
        subscriptions.add(RetrofitClient.getInstance().invoke("modifyFeeRateByMerRpc", param.toString())
                .subscribe(new ResponseSubscriber<MerRegGetPackageBean>(context) {
                    @Override
                    public void onSuccess(MerRegGetPackageBean list) {
                        LogUtils.logError(list.toString());
                        // Merchant-rate results go to showFeeRateResult and terminal-rate results
                        // go to showModifyResult, so the view can tell which change finished.
                        RatePresenter.this.view.showFeeRateResult((BResponse) list);

                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(RatePresenter.this.context, message);

                    }
                }));
    }

    /**
     * 修改终端费率
     */
    @Override
    public void modifyTerminalFeeRate(String physn, String rate, String physnType) {
        // physnType is sent as given beside physn and rate, and the server method called is
        // modifyFeeRateRpc, not the merchant one.
        JSONObject param = new JSONObject();
        try {
            param.put("physn", physn);
            param.put("rate", rate);
            param.put("physnType", physnType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("modifyFeeRateRpc", param.toString())
                .subscribe(new ResponseSubscriber<MerRegGetPackageBean>(context) {
                    @Override
                    public void onSuccess(MerRegGetPackageBean list) {
                        LogUtils.logError(list.toString());
                        RatePresenter.this.view.showModifyResult((BResponse) list);

                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(RatePresenter.this.context, message);

                    }
                }));
    }

    // Cancels all pending requests of this presenter
    @Override
    public void start() {
        // Cleared subscriptions no longer deliver onSuccess or onFailure, so no result from an
        // earlier request reaches the view afterwards.
        subscriptions.clear();
    }

    /**
     * 查询分润规则
     */
    @Override
    public void loadProfitRules() {
        // No parameters are set, so the request body is the empty object "{}".
        JSONObject param = new JSONObject();
        subscriptions.add(RetrofitClient.getInstance().invoke("myProfitRuleList", param.toString())
                .subscribe(new ResponseSubscriber<MyProfitRuleListBean>(context) {
                    @Override
                    public void onSuccess(MyProfitRuleListBean list) {
                        LogUtils.logError(list.toString());
                        RatePresenter.this.view.showProfitRules(list);

                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(RatePresenter.this.context, message);

                    }
                }));
    }


}
