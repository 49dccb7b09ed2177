/*
 * Builds JSON request bodies for lease-mode merchant registration and sends them through
 * RetrofitClient.invoke, which names the remote method by a string. Each call adds the session
 * user id, copies the caller's form values and the chosen area and bank rows into keys, and
 * subscribes a ResponseSubscriber. On success the parsed bean goes to the view; on failure the
 * server message is shown as a toast. queryLease loads a saved record, while submitLeaseBasic and
 * submitLeaseExtended post to different methods with different key names but report through the
 * same onSubmitSuccess. All requests share one CompositeSubscription, which start() empties.
 */
package com.prisator.partner.ui.neworder.lease;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.bean.MerRegLease1Bean;
import com.prisator.partner.bean.MerRegLeaseQueryBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 租赁模式
 */
public class LeasePresenter implements LeaseContract.LeasePresenter {

    /**
     * Holds every request subscription this presenter makes so that start() can cancel them
     * together; clear() unsubscribes them but leaves the composite usable for later calls.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Only success callbacks reach the view; failures go to a toast instead.
     */
    LeaseContract.LeaseView view;

    /**
     * Passed to each ResponseSubscriber and used for the failure toasts.
     */
    Context context;

    public LeasePresenter(LeaseContract.LeaseView view, Context context) {

        this.view = view;

        this.context = context;
    }

    /**
     * Asks merRegLeaseQuery for the record identified by autoId and hands the result to
     * view.onQueryLoaded. Unlike the submit methods, autoId is put without an emptiness check; on
     * Android a null value makes put drop the key, so a null autoId sends only userId.
     */
    @Override
    public void queryLease(String autoId) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userId", UserSession.getInstance().getUserId());
            jsonObject.put("autoId", autoId);

        } catch (JSONException e) {
            // A failing put is only printed; the request below still goes out with whatever keys
            // were added before it.
            e.printStackTrace();
        }

        // Adding the subscription lets a later start() cancel this call before its response
        // arrives.
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegLeaseQuery",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<MerRegLeaseQueryBean>(context)
                {
                    @Override
                    public void onSuccess(MerRegLeaseQueryBean merRegLeaseQueryBean) {

                        // Every successful response is written to the log at error level.
                        LogUtils.logError(merRegLeaseQueryBean.toString());

                        view.onQueryLoaded(merRegLeaseQueryBean);
                    }

                    @Override
                    public void onFailure(String msg, String code) {

                        ToastUtils.showMessage(context, msg);
                    }
                }));
    }

    /**
     * Posts the first lease form to merRegLease1 and reports through onSubmitSuccess. The province
     * row is read without a null check, so it is required: a NullPointerException there is not
     * caught by the JSONException handler. City and area may be null.
     */
    @Override
    public void submitLeaseBasic(String autoId, String clerkId, String lessorType, String lessorCompanyName, String lessorCertNo, String lessorName, String certName, String certNo, String certExpireDate, AreaBean.RowsBean provinceRowsBean, AreaBean.RowsBean cityRowsBean, AreaBean.RowsBean areaRowsBean, String detAddress, String merchName, String accountNo, String mobile, BankBean.RowsBean bankRowsBean, String mcc, JSONArray jsonArray, String fee1, String fee2, String fee3, String fee4, String rentFeePackId) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", UserSession.getInstance().getUserId());
            // A non-empty autoId such as "123" is sent as is; null or "" leaves the key out of the
            // body.
            if (!TextUtils.isEmpty(autoId)){
            jsonObject.put("autoId", autoId);
            }
            jsonObject.put("clerkId", clerkId);
            jsonObject.put("lessorType", lessorType);
            jsonObject.put("lessorCompanyName", lessorCompanyName);
            jsonObject.put("lessorCertNo", lessorCertNo);
            jsonObject.put("lessorName", lessorName);
            jsonObject.put("certName", certName);
            jsonObject.put("certNo", certNo);
            jsonObject.put("certExpireDate", certExpireDate);
            jsonObject.put("provCode", provinceRowsBean.getRegioncode());
            // A missing city or area still produces the key with an empty string, so cityCode and
            // areaCode are always present.
            if (cityRowsBean != null) {
                jsonObject.put("cityCode", cityRowsBean.getRegioncode());
            } else {
                jsonObject.put("cityCode", "");
            }
            if (areaRowsBean != null) {
                jsonObject.put("areaCode", areaRowsBean.getRegioncode());
            } else {
                jsonObject.put("areaCode", "");
            }
            jsonObject.put("detAddress", detAddress);
            jsonObject.put("merchName", merchName);
            jsonObject.put("accountNo", accountNo);
            jsonObject.put("mobile", mobile);
            // Three values come from the bank row: its name, its code, and getPrnBankNo as
            // unionBankNo.
            jsonObject.put("unionBankName", bankRowsBean.getName());
            jsonObject.put("bankCode", bankRowsBean.getCode());
            jsonObject.put("unionBankNo", bankRowsBean.getPrnBankNo());
            jsonObject.put("mcc", mcc);
            // The attachment array is nested as a JSON array, not as a string.
            jsonObject.put("attach", jsonArray);
            jsonObject.put("fee_1", fee1);
            jsonObject.put("fee_2", fee2);
            jsonObject.put("fee_3", fee3);
            jsonObject.put("fee_4", fee4);
            // The fee pack id is specific to this variant; the extended variant sends
            // serviceFeeId, fee_6 and fee_7 instead.
            jsonObject.put("rentFeePackId", rentFeePackId);

        } catch (JSONException e) {

            e.printStackTrace();

        }
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegLease1",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<MerRegLease1Bean>(context)
                {
                    @Override
                    public void onSuccess(MerRegLease1Bean merRegLease1Bean) {

                        LogUtils.logError(merRegLease1Bean.toString());

                        // Both submit variants end in this same callback, so it does not tell the
                        // view which endpoint ran.
                        view.onSubmitSuccess(merRegLease1Bean);

                    }

                    @Override
                    public void onFailure(String msg, String code) {

                        ToastUtils.showMessage(context, msg);

                    }
                }));
    }

    /**
     * Posts the lease form to filialeInLease. It shares the userId, autoId, lessor, certificate,
     * region and contact keys with submitLeaseBasic. It also renames mcc to mccCode and attach to
     * picList, adds bankName, and replaces the fee pack with serviceFeeId, fee_6 and fee_7.
     */
    @Override
    public void submitLeaseExtended(String autoId, String clerkId, String lessorType, String lessorCompanyName, String lessorCertNo, String lessorName, String certName, String certNo, String certExpireDate, AreaBean.RowsBean provinceRowsBean, AreaBean.RowsBean cityRowsBean, AreaBean.RowsBean areaRowsBean, String detAddress, String merchName, String accountNo, String mobile, BankBean.RowsBean bankRowsBean, String mcc, JSONArray jsonArray, String fee1, String fee2, String fee3, String fee4, String serviceFeeId, String fee6, String fee7) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", UserSession.getInstance().getUserId());
            if (!TextUtils.isEmpty(autoId)){
                jsonObject.put("autoId", autoId);
            }
            jsonObject.put("clerkId", clerkId);
            jsonObject.put("lessorType", lessorType);
            jsonObject.put("lessorCompanyName", lessorCompanyName);
            jsonObject.put("lessorCertNo", lessorCertNo);
            jsonObject.put("lessorName", lessorName);
            jsonObject.put("certName", certName);
            jsonObject.put("certNo", certNo);
            jsonObject.put("certExpireDate", certExpireDate);
            jsonObject.put("provCode", provinceRowsBean.getRegioncode());
            if (cityRowsBean != null) {
                jsonObject.put("cityCode", cityRowsBean.getRegioncode());
            } else {
                jsonObject.put("cityCode", "");
            }
            if (areaRowsBean != null) {
                jsonObject.put("areaCode", areaRowsBean.getRegioncode());
            } else {
                jsonObject.put("areaCode", "");
            }
            jsonObject.put("detAddress", detAddress);
            jsonObject.put("merchName", merchName);
            jsonObject.put("accountNo", accountNo);
            jsonObject.put("mobile", mobile);
            jsonObject.put("bankCode", bankRowsBean.getCode());
            jsonObject.put("bankName", bankRowsBean.getBankName());
            // Here unionBankNo is taken from getBankCd, while submitLeaseBasic takes it from
            // getPrnBankNo. The two mappings are separate, so changing one leaves the other
            // unchanged.
            jsonObject.put("unionBankNo", bankRowsBean.getBankCd());
            jsonObject.put("unionBankName", bankRowsBean.getName());
            jsonObject.put("mccCode", mcc);
            jsonObject.put("picList", jsonArray);
            jsonObject.put("fee_1", fee1);
            jsonObject.put("fee_2", fee2);
            jsonObject.put("fee_3", fee3);
            jsonObject.put("fee_4", fee4);
            jsonObject.put("serviceFeeId", serviceFeeId);
            jsonObject.put("fee_6", fee6);
            jsonObject.put("fee_7", fee7);

        } catch (JSONException e) {

            e.printStackTrace();

        }
        subscriptions.add(RetrofitClient.getInstance().invoke("filialeInLease",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<MerRegLease1Bean>(context)
                {
                    @Override
                    public void onSuccess(MerRegLease1Bean merRegLease1Bean) {

                        LogUtils.logError(merRegLease1Bean.toString());

                        view.onSubmitSuccess(merRegLease1Bean);

                    }

                    @Override
                    public void onFailure(String msg, String code) {

                        ToastUtils.showMessage(context, msg);

                    }
                }));
    }

    /**
     * Despite its name, this cancels every request still in flight. Calling it after a submit
     * discards that submit's callbacks, so it belongs before new requests are issued.
     */
    @Override
    public void start() {
        subscriptions.clear();
    }

}
