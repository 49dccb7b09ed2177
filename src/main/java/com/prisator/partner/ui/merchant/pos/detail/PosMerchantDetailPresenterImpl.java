/*
 * Sends the POS merchant detail screen's remote calls and passes the replies to the view. Each
 * request method builds a small JSON object, invokes a named RPC through RetrofitClient and
 * subscribes with a ResponseSubscriber. Its onSuccess hands the reply to the view, and its
 * onFailure shows the message as a toast. Every subscription goes into one CompositeSubscription,
 * so start() cancels all requests still in flight. queryNowFeeRate overrides handleResponse to
 * parse the raw body itself and checks the return code before anything reaches the view.
 */
package com.prisator.partner.ui.merchant.pos.detail;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.BusinessDetail3Bean;
import com.prisator.partner.bean.QueryNowFeeRateRpcBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.JsonUtils;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PosMerchantDetailPresenterImpl implements PosMerchantDetailContract.PosMerchantDetailPresenter {
    PosMerchantDetailContract.PosMerchantDetailView view;
    Context context;
    /**
     * Collects the subscription of every request so that start() can cancel them all together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public PosMerchantDetailPresenterImpl(PosMerchantDetailContract.PosMerchantDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void expandShortUrl(String shortUrl) {
        JSONObject jsonObject = new JSONObject();
        // The keys are literal strings, so these puts cannot fail on a null key. Any JSONException
        // is only printed, and the request still goes out with whatever fields were added before
        // it.
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("url", shortUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Adding the subscription to the composite is what lets start() cancel this call later.
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("expandShortURL", jsonObject.toString())
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse response) {
                        LogUtils.logError(response.toString());
                        view.showShortUrl(response);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showMessage(context, msg);

                    }
                }));
    }

    @Override
    public void queryBusinessDetail(String cid, String mno) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserSession.getInstance().getUserId());
            jsonObject.put("cid", cid);
            jsonObject.put("mno", mno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("businessDetail3", jsonObject.toString())
                .subscribe(new ResponseSubscriber<BusinessDetail3Bean>(context) {
                    @Override
                    public void onSuccess(BusinessDetail3Bean response) {
                        LogUtils.logError(response.toString());
                        view.showBusinessDetail(response);
                    }
                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showMessage(context, msg);
                    }
                }));
    }

    @Override
    public void changePhysn(String orgPhysn, String newPhysn, String md5) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orgPhysn", orgPhysn);
            jsonObject.put("newPhysn", newPhysn);
            // md5 is optional. TextUtils.isEmpty is true for both null and "", so in either case
            // the key is left out rather than sent empty.
            if(!TextUtils.isEmpty(md5))
                jsonObject.put("md5", md5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("changePhysnRpc", jsonObject.toString())
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse response) {
                        LogUtils.logError(response.toString());
                        view.showChangePhysn(response);

                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showMessage(context, msg);

                    }
                }));
    }

    @Override
    public void start() {
        // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
        // composite usable, so requests made after start() are still tracked. A query issued
        // before start() is cancelled by it.
        subscriptions.clear();
    }

    @Override
    public void queryNowFeeRate(String mno) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The merchant number goes under the key merNo here, not mno as in
            // queryBusinessDetail.
            jsonObject.put("merNo", mno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("queryNowFeeRateByMerRpc", jsonObject.toString())
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse response) {
                        LogUtils.logError(response.toString());
                        view.showChangePhysn(response);
                    }
                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showMessage(context, msg);

                    }

                    // Parses the raw body into the fee rate bean instead of the default handling
                    @Override
                    public void handleResponse(ResponseBody wResponse) {
                        try {
                            // string() reads the whole body in one go. An IOException from it
                            // falls into the catch below and goes to onError.
                            String json = wResponse.string();
                            QueryNowFeeRateRpcBean bean = JsonUtils.fromJson(json, QueryNowFeeRateRpcBean.class);
                            // A null parse result is turned into an exception so it takes the
                            // onError path like other parse failures.
                            if (bean == null) {
                                throw new JSONException("解析异常");
                            }
                            // Only the two accepted return codes reach showNowFeeRate. Any other
                            // code, including a null one since equals is called on the literal,
                            // goes to this subscriber's own onFailure and ends as a toast.
                            if ("S2".equals(bean.getRet_code()) || "S0".equals(bean.getRet_code())) {
                                view.showNowFeeRate(bean);
                            } else {
                                onFailure(bean.getRet_msg(), bean.getRet_code());
                            }
                            // onCompleted and unsubscribe run on both success and failure, so the
                            // subscriber ends after one reply.
                            onCompleted();
                            if (!isUnsubscribed()) {
                                unsubscribe();
                            }
                        }
                        catch (Exception e) {
                            // Every exception ends here and goes to onError rather than onFailure,
                            // including the JSONException raised for a null parse result.
                            e.printStackTrace();
                            onError(e);
                        }
                        finally {
                            // Runs in finally so the body is closed whether parsing succeeded or
                            // threw.
                            wResponse.close();
                        }
                    }
                }));
    }


}
