/*
 * Builds a JSON body for each of three remote calls and sends it through RetrofitClient.invoke
 * under a call name. The calls expand a short URL, query a device, and bind a device to a
 * merchant. The decoded reply goes to the matching view callback. Every request's subscription
 * joins one CompositeSubscription, and start() clears it so earlier replies stop reaching the
 * view. On failure all three toast the server message, but only the device query also notifies the
 * view. A JSONException while filling a body is printed, and the partly filled body is still sent.
 */
package com.prisator.partner.ui.neworder.add_machine;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.BindMachineQueryBean;
import com.prisator.partner.bean.MerRegBindMachineBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMachinePresenter implements AddMachineContract.Presenter {

    AddMachineContract.View2 view;
    Context context;

    /**
     * Holds every request started here so start() can drop them all at once.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public AddMachinePresenter(AddMachineContract.View2 view, Context context) {
        // Created before any request can be added; clear() in start() empties it but keeps it
        // usable for later requests.
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = context;
        this.view = view;
    }

    @Override
    public void expandShortUrl(String url) {

        JSONObject json = new JSONObject();
        try {
            json.put("user_id", UserSession.getInstance().getUserId());
            json.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The call name picks the server operation, and the JSON string is its whole payload.
        subscriptions.add(RetrofitClient.getInstance().invoke("expandShortURL", json.toString())
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse shortUrl) {

                        // Every successful reply is logged through the error-level logger before
                        // the view sees it.
                        LogUtils.logError(shortUrl.toString());

                        view.showShortUrl(shortUrl);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the message is shown to the user; the code is discarded.
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void queryBindMachine(String deviceNumber, String verifyCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("posno", deviceNumber);
            // TextUtils.isEmpty treats null and "" alike, so in both cases no md5 key is sent.
            if (!TextUtils.isEmpty(verifyCode)) {
                json.put("md5", verifyCode);
            }
            // The fixed "v" value of "2" goes with every device query.
            json.put("v", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("bindMachineQuery", json.toString())
                .subscribe(new ResponseSubscriber<BindMachineQueryBean>(context) {
                    @Override
                    public void onSuccess(BindMachineQueryBean bindMachineQueryBean) {

                        LogUtils.logError(bindMachineQueryBean.toString());

                        view.showBindMachineQuery(bindMachineQueryBean);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);

                        // Unlike the other two calls, a failed query also calls back into the
                        // view.
                        view.onQueryError();
                    }
                }));
    }

    @Override
    public void bindMerchantMachine(String f42id, String customerId, String deviceNumber, String customerName, String payMethod, String verifyCode, AreaBean.RowsBean province, AreaBean.RowsBean city, AreaBean.RowsBean area, String address, String method, String machineExpense) {

        JSONObject json = new JSONObject();
        try {
            // The user id is read from the session singleton at call time, not stored in the
            // presenter.
            json.put("userId", UserSession.getInstance().getUserId());
            json.put("f42id", f42id);
            json.put("customerId", customerId);
            json.put("posno", deviceNumber);
            json.put("prtname", customerName);
            json.put("remark", payMethod);
            if (!TextUtils.isEmpty(verifyCode)) {
                json.put("md5", verifyCode);
            }
            // Province is dereferenced without a null check, so a null province throws
            // NullPointerException here and no request is sent.
            json.put("prov", province.getRegioncode());
            json.put("provdesc", province.getRegionname());

            // Empty strings keep the city keys present in the body even when no city was chosen.
            if (city != null) {
                json.put("city", city.getRegioncode());
                json.put("citydesc", city.getRegionname());
            } else {
                json.put("city", "");
                json.put("citydesc", "");
            }

            // Same rule as city: a null area still sends both area keys, as empty strings.
            if (area != null) {
                json.put("area", area.getRegioncode());
                json.put("areadesc", area.getRegionname());
            } else {
                json.put("area", "");
                json.put("areadesc", "");
            }

            json.put("address", address);

            // The provision method and the service fee are passed through as given, with no checks
            // or conversion.
            json.put("provideForm", method);

            json.put("serviceFee", machineExpense);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("merRegBindMachine", json.toString())
                .subscribe(new ResponseSubscriber<MerRegBindMachineBean>(context) {
                    @Override
                    public void onSuccess(MerRegBindMachineBean bindMachineBean) {

                        LogUtils.logError(bindMachineBean.toString());

                        view.showBindResult(bindMachineBean);
                    }

                    // A failed bind only shows a toast; showBindResult is not called, so the view
                    // is left as it was.
                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void start() {
        // clear() is used instead of unsubscribe() so that the same composite can still accept new
        // requests afterwards.
        subscriptions.clear();
    }
}
