/*
 * Carries out the device detail requests: each method builds a small JSON object of parameters,
 * calls a named remote method through RetrofitClient and passes the typed reply to the view. Every
 * request's subscription goes into one shared CompositeSubscription, which start clears,
 * cancelling whatever is still running. Most failures appear as a toast. queryNowFeeRate instead
 * reads the raw response body itself, so that several return codes count as results worth showing.
 */
package com.prisator.partner.ui.device.detail;

import android.content.Context;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.BackMachineQueryBean;
import com.prisator.partner.bean.MerRegGetPackageBean;
import com.prisator.partner.bean.QueryNowFeeRateRpcBean;
import com.prisator.partner.bean.SnMerchantReqBean;
import com.prisator.partner.net.JsonUtils;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class DeviceDetailPresenter implements DeviceDetailContract.Presenter {
    /**
     * view and context are package-private and are set once by the constructor.
     */
    DeviceDetailContract.View2 view;
    Context context;
    /**
     * Clearing this composite unsubscribes every request added to it, and it stays usable for
     * later requests.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public DeviceDetailPresenter(DeviceDetailContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadPackage() {
        JSONObject params = new JSONObject();
        // If put fails, the exception is only printed and the request is still sent, without that
        // field.
        try {

            params.put("userId", UserSession.getInstance().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The remote method is picked by name, and the parameters travel as a JSON string.
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("merRegGetPackage", params.toString())
                .subscribe(new ResponseSubscriber<MerRegGetPackageBean>(context) {
                    @Override
                    public void onSuccess(MerRegGetPackageBean data) {
                        // The reply is logged at error level before it reaches the view.
                        LogUtils.logError(data.toString());
                        view.showPackage(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void querySnMerchant(String sn) {
        JSONObject params = new JSONObject();
        try {

            params.put("sn", sn);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance()
                .invoke("snMerchantReq", params.toString())
                .subscribe(new ResponseSubscriber<SnMerchantReqBean>(context) {
                    @Override
                    public void onSuccess(SnMerchantReqBean data) {
                        LogUtils.logError(data.toString());
                        view.showSnMerchant(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void queryNowFeeRate(String physn,String code) {
        JSONObject params = new JSONObject();
        try {

            params.put("physn", physn);
            params.put("s_user_id", UserSession.getInstance().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance()
                .invoke("queryNowFeeRateRpc", params.toString())
                .subscribe(new ResponseSubscriber<QueryNowFeeRateRpcBean>() {
                    // Results for this request come from handleResponse below instead.
                    @Override
                    public void onSuccess(QueryNowFeeRateRpcBean data) {

                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showError(message);
                    }

                    // Parses the raw body and shows the rate info when ret_code is one of 00, 10,
                    // S2, S0 or S3; any other code, for example S1, sends ret_msg to showError.
                    @Override
                    public void handleResponse(ResponseBody response) {
                        try {
                            // The body can be read only once, and the finally block below closes
                            // it.
                            String json = response.string();
                            QueryNowFeeRateRpcBean data = JsonUtils.fromJson(json, QueryNowFeeRateRpcBean.class);
                            if (data == null) {
                                // A body that fails to parse becomes an exception here, so it
                                // takes the same onError path as any other failure.
                                throw new JSONException("解析异常");
                            }
                            if ("00".equals(data.getRet_code()) || "10".equals(data.getRet_code()) || "S2".equals(data.getRet_code())||"S0".equals(data.getRet_code())||"S3".equals(data.getRet_code())) {
                                view.showRateInfo( data);
                            } else {
                                view.showError(data.getRet_msg());
                            }
                            // Completes and then unsubscribes, so the subscriber stops after the
                            // single reply has been handled.
                            onCompleted();
                            if (!isUnsubscribed()) {
                                unsubscribe();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        } finally {
                            // Closing in finally frees the response whether parsing worked or
                            // threw.
                            response.close();
                        }
                    }
                }));
    }

    @Override
    public void loadPackageWithCodes(String[] codes) {
        JSONObject params = new JSONObject();
        try {

            params.put("userId", UserSession.getInstance().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance()
                .invoke("merRegGetPackage", params.toString())
                .subscribe(new ResponseSubscriber<MerRegGetPackageBean>(context) {
                    @Override
                    public void onSuccess(MerRegGetPackageBean data) {
                        LogUtils.logError(data.toString());
                        // codes is captured from the method parameter and passed through
                        // untouched.
                        view.showPackageWithCodes(data, codes);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void start() {
        // Requests made before start is called are cancelled here, so start must come before any
        // request that should survive.
        subscriptions.clear();
    }

    @Override
    public void queryBackMachine(String physn) {
        JSONObject params = new JSONObject();
        try {

            params.put("physn", physn);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("backMachineQuery", params.toString())
                .subscribe(new ResponseSubscriber<BackMachineQueryBean>(context) {
                    @Override
                    public void onSuccess(BackMachineQueryBean data) {
                        LogUtils.logError(data.toString());
                        view.showBackMachineQuery(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {

                    }
                }));
    }

    @Override
    public void checkRateFixable(String physn, String code) {
        JSONObject params = new JSONObject();
        try {

            params.put("physn", physn);
            params.put("s_user_id", UserSession.getInstance().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("checkRateFixableRpc", params.toString())
                .subscribe(new ResponseSubscriber<SnMerchantReqBean>(context) {
                    @Override
                    public void onSuccess(SnMerchantReqBean data) {
                        LogUtils.logError(data.toString());
                        view.showSnMerchant(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // A failure is both reported to the view and shown as a toast.
                        view.showCheckError(message);
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void returnMachine(String physn) {
        JSONObject params = new JSONObject();
        try {

            params.put("physn", physn);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance()
                .invoke("backMachine", params.toString())
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse data) {
                        LogUtils.logError(data.toString());
                        view.showBackMachineResult(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }
}
