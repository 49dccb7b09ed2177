/*
 * Builds JSON request bodies for small-merchant registration and lease lookup, sends each through
 * RetrofitClient.invoke under a named service, and hands the parsed bean back to the View2. The
 * three request methods share one pattern: fill a JSONObject, add the resulting subscription to
 * the shared composite, then route success to a view method and failure to a toast of the server's
 * error message. Province, mcc and bank are read without null checks, so callers must always
 * supply them; only city and area may be null. start() unsubscribes every pending request while
 * leaving the composite usable for later calls.
 */
package com.prisator.partner.ui.neworder.small_micro;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.bean.MerRegLeaseQueryBean;
import com.prisator.partner.bean.MerRegMicroBean;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MicroRegPresenter implements SMNeworderContract.Presenter {

    /**
     * Receives every successful result; it is never called on failure.
     */
    SMNeworderContract.View2 view;
    /**
     * Used both to build each ResponseSubscriber and to show failure toasts.
     */
    Context context;

    public MicroRegPresenter(SMNeworderContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Holds every request subscription so start() can cancel them together when the view
     * goes away.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();


    /**
     * 查询租赁信息
     */
    @Override
    public void loadDetail(String autoid) {
        // With non-null literal keys, put does not throw here, so the catch only logs and the
        // request is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserSession.getInstance().getUserId());
            // Android's JSONObject.put removes the key when given a null value, so a null autoid
            // sends no autoId field at all.
            json.put("autoId", autoid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Service "merRegLeaseQuery"; on success the lease bean goes to showLeaseInfo.
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegLeaseQuery", json.toString())
                .subscribe(new ResponseSubscriber<MerRegLeaseQueryBean>(context) {
                    @Override
                    public void onSuccess(MerRegLeaseQueryBean bean) {
                        // The whole response is logged at error level before the view sees it.
                        LogUtils.logError(bean.toString());
                        view.showLeaseInfo(bean);

                    }

                    @Override
                    public void onFailure(String errMsg, String code) {
                        ToastUtils.showMessage(context, errMsg);
                    }
                }));


    }

    /**
     * 小微参数注册
     */
    @Override
    public void submitSmallMicro(String shopname, AreaBean.RowsBean province, AreaBean.RowsBean city, AreaBean.RowsBean area, String name, String idno, RowsBean mcc,
                               String address, String idcardEnd, String attach, String fee_1, String fee_2, String fee_3, String fee_4,String rentFeePackId,
                               String bankcard, BankBean.RowsBean bank, String phone,String clerkId) {


        JSONObject json = new JSONObject();

        try {
            json.put("userId", UserSession.getInstance().getUserId());
            json.put("shopname", shopname);
            // Province is dereferenced unconditionally, so a null province throws
            // NullPointerException before any request is sent.
            json.put("prov", province.getRegioncode());
            json.put("provdesc", province.getRegionname());
            // A missing city or area becomes empty strings rather than a null value, so these keys
            // are always present in the body.
            if (city != null) {
                json.put("city", city.getRegioncode());
                json.put("citydesc", city.getRegionname());
            } else {
                json.put("city", "");
                json.put("citydesc", "");
            }
            if (area != null) {
                json.put("area", area.getRegioncode());
                json.put("areadesc", area.getRegionname());
            } else {
                json.put("area", "");
                json.put("areadesc", "");
            }
            json.put("name", name);
            json.put("idno", idno);
            json.put("idcardEnd", idcardEnd);
            json.put("mcc", mcc.getId());
            json.put("mccdesc", mcc.getName());
            // certType is always the literal "01"; no parameter can change it.
            json.put("certType", "01");
            json.put("address", address);
            json.put("attach", attach);
            json.put("fee_1", fee_1);
            json.put("fee_2", fee_2);
            json.put("fee_3", fee_3);
            json.put("fee_4", fee_4);
            json.put("rentFeePackId",rentFeePackId);
            json.put("bankcard", bankcard);
            // Four bank fields come from one BankBean: name, code, getPrnBankNo and getBankCd, so
            // bank must be non-null.
            json.put("bankcardname", bank.getName());//开户行名称
            json.put("bankcode", bank.getCode());
            json.put("blabankcode", bank.getPrnBankNo());
            json.put("brhbankcode", bank.getBankCd());
            json.put("phone", phone);
            json.put("clerkId",clerkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Service "merRegMicro"; a successful response goes to showSubmitSuccess.
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegMicro", json.toString())
                .subscribe(new ResponseSubscriber<MerRegMicroBean>(context) {
                    @Override
                    public void onSuccess(MerRegMicroBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showSubmitSuccess(bean);
                    }

                    @Override
                    public void onFailure(String errMsg, String code) {
                        ToastUtils.showMessage(context, errMsg);

                    }
                }));


    }


    /**
     * 提交入网信息
     */
    @Override
    public void submitSmallMicroWithPics(String autoId,String name, AreaBean.RowsBean province, AreaBean.RowsBean city, AreaBean.RowsBean area, String bankcode, String bankcodename, RowsBean mcc,
                                      String bankcardname, String certexpiredate, JSONArray picList, String fee_1, String fee_2, String fee_3,
                                      String fee_4, String service_fee_id, String merchgroup, String agentno, String bankcard,
                                      BankBean.RowsBean bank, String mobile,String clerkId) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserSession.getInstance().getUserId());
            // The autoId key is sent only when the value is neither null nor "", so an empty id
            // leaves the field out entirely.
            if(!TextUtils.isEmpty(autoId)){
                json.put("autoId", autoId);
            }

            json.put("clerkId", clerkId);

            json.put("merchName", name);
            json.put("provCode", province.getRegioncode());
            json.put("provName", province.getRegionname());
            if (city != null) {
                json.put("cityCode", city.getRegioncode());
                json.put("cityName", city.getRegionname());
            } else {
                json.put("cityCode", "");
                json.put("cityName", "");
            }
            if (area != null) {
                json.put("areaCode", area.getRegioncode());
                json.put("areaName", area.getRegionname());
            } else {
                json.put("areaCode", "");
                json.put("areaName", "");
            }
            // Values map to keys by position, not by parameter name: bankcode fills certName,
            // bankcodename fills certNo, and bankcardname below fills detAddress.
            json.put("certName", bankcode);
            json.put("certNo", bankcodename);
            json.put("certExpireDate", certexpiredate);
            json.put("mccCode", mcc.getId());
            json.put("mccdesc", mcc.getName());
            json.put("certType", "01");
            json.put("detAddress", bankcardname);
            // picList is nested as a JSON array, not as a string, so the body carries the picture
            // entries inline.
            json.put("picList", picList);   //图片

            json.put("fee1", fee_1);
            json.put("fee2", fee_2);
            json.put("fee3", fee_3);
            json.put("fee4", fee_4);

            json.put("serviceFeeId", service_fee_id);

            // merchgroup and agentno travel as fee6 and fee7 next to the four fee values.
            json.put("fee6", merchgroup);
            json.put("fee7", agentno);
            json.put("accountNo", bankcard);
            json.put("mobile",mobile);


            // This mapping differs from merRegMicro: bankName comes from getBankName, unionBankNo
            // from getBankCd, unionBankName from getName, and getPrnBankNo is not sent.
            json.put("bankCode", bank.getCode());
            json.put("bankName", bank.getBankName());
            json.put("unionBankNo", bank.getBankCd());
            json.put("unionBankName", bank.getName());//开户行名称

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Service "filialeInMicro"; the response reuses MerRegMicroBean and the same showSubmitSuccess
        // path.
        subscriptions.add(RetrofitClient.getInstance().invoke("filialeInMicro", json.toString())
                .subscribe(new ResponseSubscriber<MerRegMicroBean>(context) {
                    @Override
                    public void onSuccess(MerRegMicroBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showSubmitSuccess(bean);
                    }

                    @Override
                    public void onFailure(String errMsg, String code) {
                        ToastUtils.showMessage(context, errMsg);
                    }
                }));
    }

    @Override
    public void start() {
        // clear() unsubscribes every added request and empties the composite, unlike
        // unsubscribe(), so later requests can still be added.
        subscriptions.clear();
    }

}
