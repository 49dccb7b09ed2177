/*
 * Sends each step of a business-license merchant registration to the server as a JSON body and
 * reports the result to the View2. Every method adds the session user id, copies form values and
 * the chosen area, mcc and bank rows into keys, and posts through RetrofitClient.invoke under a
 * step name. The two chains use different key names for similar data: merRegLicense1,
 * merRegLicense2 and merRegLicense3 for the licence flow, and filialeInStepOne, filialeInStepTwo
 * and licenseStepFinal for the filiale flow. Successes go to the matching view callback, and
 * failures only show the server message as a toast. Pending requests live in one
 * CompositeSubscription that start() clears.
 */
package com.prisator.partner.ui.neworder.legal_person;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.bean.MerRegLicenseBean;
import com.prisator.partner.bean.MerRegLicenseQueryBean;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegalPersonPresenter implements LegalPersonContract.Presenter
{

    /**
     * Collects each request's subscription so that start() can cancel all pending calls at once;
     * clear() keeps the composite reusable for later requests.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Only success callbacks reach the view.
     */
    LegalPersonContract.View2 view;

    /**
     * Given to each ResponseSubscriber and used for failure toasts.
     */
    Context context;

    public LegalPersonPresenter(LegalPersonContract.View2 view, Context context)
    {

        this.view = view;

        this.context = context;
    }

    /**
     * Loads the saved registration for autoId via merRegLicenseQuery and passes it to
     * showLicenseInfo. autoId is put without an emptiness check; on Android a null value makes put
     * drop the key rather than fail.
     */
    @Override
    public void queryLicense(String autoId) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userId", UserSession.getInstance().getUserId());
            jsonObject.put("autoId", autoId);

        } catch (JSONException e) {
            // Any put failure is only printed; the request is still sent with the keys added so
            // far.
            e.printStackTrace();
        }

        // Adding the subscription lets start() cancel the call while it is still pending.
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegLicenseQuery",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<MerRegLicenseQueryBean>(context) {
                    @Override
                    public void onSuccess(MerRegLicenseQueryBean merRegLicenseQueryBean) {
                        LogUtils.logError(merRegLicenseQueryBean.toString());

                        view.showLicenseInfo(merRegLicenseQueryBean);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showMessage(context, msg);
                    }
                }));
    }

    /**
     * Licence-chain basic step, posted to merRegLicense1 and reported through showBasicInfoSaved.
     * provinceRowsBean and mcc are used without checks and must be non-null, because a
     * NullPointerException escapes the JSONException handler. City and area may be null.
     */
    @Override
    public void submitLicenseInfo(String autoId, String bussnName, String bussno, AreaBean.RowsBean provinceRowsBean, AreaBean.RowsBean cityRowsBean, AreaBean.RowsBean areaRowsBean, String name, String idno, RowsBean mcc, String address, String idcardEnd, String certType, JSONArray jsonArray, String fee_1, String fee_2, String fee_3, String fee_4, String rentFeePackId, String clerkId) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userId", UserSession.getInstance().getUserId());
            // A non-empty autoId such as "42" is sent; null or "" leaves the key out.
            if (!TextUtils.isEmpty(autoId)){
                jsonObject.put("autoId", autoId);
            }
            jsonObject.put("companyName", bussnName);
            jsonObject.put("bussno", bussno);
            // This chain sends region codes under prov, city and area and their names under the
            // desc keys. The filiale chain uses provCode and provName style keys for the same
            // rows.
            jsonObject.put("prov", provinceRowsBean.getRegioncode());
            jsonObject.put("provdesc", provinceRowsBean.getRegionname());
            // A null city or area still yields both keys with empty strings, so the server always
            // receives the code and desc pair.
            if (cityRowsBean != null){
                jsonObject.put("city", cityRowsBean.getRegioncode());
                jsonObject.put("citydesc", cityRowsBean.getRegionname());
            }else{
                jsonObject.put("city", "");
                jsonObject.put("citydesc", "");
            }
            if (areaRowsBean != null){
                jsonObject.put("area", areaRowsBean.getRegioncode());
                jsonObject.put("areadesc", areaRowsBean.getRegionname());
            }else{
                jsonObject.put("area", "");
                jsonObject.put("areadesc", "");
            }
            jsonObject.put("name", name);
            jsonObject.put("idno", idno);
            jsonObject.put("idcardEnd", idcardEnd);
            // The mcc row supplies the code from getId and the label from getName.
            jsonObject.put("mcc", mcc.getId());
            jsonObject.put("mccdesc", mcc.getName());
            jsonObject.put("certType", certType);//证件类型
            jsonObject.put("address", address);
            // Attachments go under attach here, but under picList in the filiale chain.
            jsonObject.put("attach", jsonArray);
            // Fee keys in this chain use underscores (fee_1 to fee_4), while
            // submitFilialeLicenseInfo sends fee1 to fee4 without them.
            jsonObject.put("fee_1", fee_1);
            jsonObject.put("fee_2", fee_2);
            jsonObject.put("fee_3", fee_3);
            jsonObject.put("fee_4", fee_4);
            jsonObject.put("rentFeePackId", rentFeePackId);
            jsonObject.put("clerkId", clerkId);

        } catch (JSONException e) {

            e.printStackTrace();

        }
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegLicense1",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<MerRegLicenseBean>(context)
                {
                    @Override
                    public void onSuccess(MerRegLicenseBean merRegLicenseBean) {

                        LogUtils.logError(merRegLicenseBean.toString());

                        view.showBasicInfoSaved(merRegLicenseBean);

                    }

                    @Override
                    public void onFailure(String msg, String code) {

                        ToastUtils.showMessage(context, msg);

                    }
                }));

    }

    /**
     * Filiale-chain basic step, posted to filialeInStepOne and reported through the same
     * showBasicInfoSaved as submitLicenseInfo. Province and mcc must again be non-null. bussName,
     * licenseNo, name, idno and idcardEnd are sent as merchName, licenseNo, certName, certNo and
     * certExpireDate.
     */
    @Override
    public void submitFilialeLicenseInfo(String autoId, String bussName, String licenseNo, AreaBean.RowsBean provinceRowsBean, AreaBean.RowsBean cityRowsBean, AreaBean.RowsBean areaRowsBean, String name, String idno, RowsBean mcc, String detAddress, String idcardEnd, String certType, JSONArray jsonArray, String fee1, String fee2, String fee3, String fee4, String serviceFeeId, String fee6, String fee7, String clerkId) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userId", UserSession.getInstance().getUserId());
            if (!TextUtils.isEmpty(autoId)){
            jsonObject.put("autoId", autoId);
            }
            jsonObject.put("merchName", bussName);
            jsonObject.put("licenseNo", licenseNo);
            jsonObject.put("provCode", provinceRowsBean.getRegioncode());
            jsonObject.put("provName", provinceRowsBean.getRegionname());
            // A missing city or area becomes empty code and name values rather than absent keys.
            if (cityRowsBean != null){
            jsonObject.put("cityCode", cityRowsBean.getRegioncode());
            jsonObject.put("cityName", cityRowsBean.getRegionname());
            }else{
                jsonObject.put("cityCode", "");
                jsonObject.put("cityName", "");
            }
            if (areaRowsBean != null){
            jsonObject.put("areaCode", areaRowsBean.getRegioncode());
            jsonObject.put("areaName", areaRowsBean.getRegionname());
            }else{
                    jsonObject.put("areaCode", "");
                    jsonObject.put("areaName", "");
            }
            jsonObject.put("certName", name);
            jsonObject.put("certNo", idno);
            jsonObject.put("certExpireDate", idcardEnd);
            jsonObject.put("mccCode", mcc.getId());
            jsonObject.put("mccDesc", mcc.getName());
            jsonObject.put("certType", certType);
            jsonObject.put("detAddress", detAddress);
            jsonObject.put("picList", jsonArray);
            jsonObject.put("fee1", fee1);
            jsonObject.put("fee2", fee2);
            jsonObject.put("fee3", fee3);
            jsonObject.put("fee4", fee4);
            // serviceFeeId, fee6 and fee7 take the place of the licence chain's rentFeePackId.
            jsonObject.put("serviceFeeId", serviceFeeId);
            jsonObject.put("fee6", fee6);
            jsonObject.put("fee7", fee7);
            jsonObject.put("clerkId", clerkId);

        } catch (JSONException e) {

            e.printStackTrace();

        }
        subscriptions.add(RetrofitClient.getInstance().invoke("filialeInStepOne",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<MerRegLicenseBean>(context)
                {
                    @Override
                    public void onSuccess(MerRegLicenseBean merRegLicenseBean) {

                        LogUtils.logError(merRegLicenseBean.toString());

                        view.showBasicInfoSaved(merRegLicenseBean);

                    }

                    @Override
                    public void onFailure(String msg, String code) {

                        ToastUtils.showMessage(context, msg);

                    }
                }));

    }

    /**
     * Filiale-chain picture step, posted to filialeInStepTwo with the pictures under picList.
     * autoId is put unconditionally, so a null value drops the key.
     */
    @Override
    public void submitFilialePictures(String autoId, JSONArray jsonArray) {
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userId", UserSession.getInstance().getUserId());
            jsonObject.put("autoId", autoId);
            jsonObject.put("picList", jsonArray);

        } catch (JSONException e) {

            e.printStackTrace();

        }
        subscriptions.add(RetrofitClient.getInstance().invoke("filialeInStepTwo",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<MerRegLicenseBean>(context)
                {
                    @Override
                    public void onSuccess(MerRegLicenseBean merRegLicenseBean) {

                        LogUtils.logError(merRegLicenseBean.toString());

                        view.showPicturesSaved(merRegLicenseBean);

                    }

                    @Override
                    public void onFailure(String msg, String code) {

                        ToastUtils.showMessage(context, msg);

                    }
                }));
    }

    /**
     * Licence-chain bank step, posted to merRegLicense3 and reported through showAccountSaved.
     * bank must be non-null. autoId is always put here, unlike submitAccountInfo, which omits an
     * empty one.
     */
    @Override
    public void submitBankInfo(String autoId, JSONArray jsonArray, String type, String bankcard, BankBean.RowsBean bank, String phone) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userId", UserSession.getInstance().getUserId());
            jsonObject.put("autoId", autoId);
            jsonObject.put("attach", jsonArray);
            jsonObject.put("type", type);//账户类型
            jsonObject.put("bankcard", bankcard);
            // Four values come from the bank row: the name as brhbankname, the code as bankcode,
            // getPrnBankNo as blabankcode and getBankCd as brhbankcode.
            jsonObject.put("brhbankname", bank.getName());
            jsonObject.put("bankcode", bank.getCode());
            jsonObject.put("blabankcode", bank.getPrnBankNo());
            jsonObject.put("brhbankcode", bank.getBankCd());
            jsonObject.put("phone", phone);

        } catch (JSONException e) {

            e.printStackTrace();

        }

        subscriptions.add(RetrofitClient.getInstance().invoke("merRegLicense3",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<MerRegLicenseBean>(context)
                {
                    @Override
                    public void onSuccess(MerRegLicenseBean merRegLicenseBean) {
                        LogUtils.logError(merRegLicenseBean.toString());
                        view.showAccountSaved(merRegLicenseBean);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showMessage(context, msg);
                    }
                }));
    }

    /**
     * Final filiale-chain step, posted to licenseStepFinal. It shares showAccountSaved with
     * submitBankInfo, so the view gets the same callback for the last step of either chain.
     */
    @Override
    public void submitAccountInfo(String autoId, JSONArray jsonArray, String accountType, String accountName, String accountNo, BankBean.RowsBean bank, String mobile) {
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userId", UserSession.getInstance().getUserId());
            if(!TextUtils.isEmpty(autoId)){
            jsonObject.put("autoId", autoId);
            }
            jsonObject.put("accountType", accountType);//账户类型
            jsonObject.put("accountName", accountName);
            jsonObject.put("picList", jsonArray);
            jsonObject.put("accountNo", accountNo);
            // In this chain bankName comes from getBankName and unionBankNo from getBankCd, under
            // camel-case keys that differ from submitBankInfo's lowercase ones.
            jsonObject.put("bankCode", bank.getCode());
            jsonObject.put("bankName", bank.getBankName());
            jsonObject.put("unionBankNo", bank.getBankCd());
            jsonObject.put("unionBankName", bank.getName());
            jsonObject.put("mobile", mobile);

        } catch (JSONException e) {

            e.printStackTrace();

        }

        subscriptions.add(RetrofitClient.getInstance().invoke("licenseStepFinal",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<MerRegLicenseBean>(context)
                {
                    @Override
                    public void onSuccess(MerRegLicenseBean merRegLicenseBean) {
                        LogUtils.logError(merRegLicenseBean.toString());
                        view.showAccountSaved(merRegLicenseBean);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showMessage(context, msg);
                    }
                }));
    }
    /**
     * Cancels every request still in flight and empties the set. Invoking it after a submit
     * discards that submit's result, so call it before issuing requests.
     */
    @Override
    public void start() {
        subscriptions.clear();
    }

    /**
     * Licence-chain picture step, posted to merRegLicense2 with the pictures under attach and
     * reported through showPicturesSaved.
     */
    @Override
    public void submitLicensePictures(String autoId, JSONArray jsonArray) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userId", UserSession.getInstance().getUserId());
            jsonObject.put("autoId", autoId);
            jsonObject.put("attach", jsonArray);

        } catch (JSONException e) {

            e.printStackTrace();

        }
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegLicense2",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<MerRegLicenseBean>(context)
                {
                    @Override
                    public void onSuccess(MerRegLicenseBean merRegLicenseBean) {

                        LogUtils.logError(merRegLicenseBean.toString());

                        view.showPicturesSaved(merRegLicenseBean);

                    }

                    @Override
                    public void onFailure(String msg, String code) {

                        ToastUtils.showMessage(context, msg);

                    }
                }));
    }

}
