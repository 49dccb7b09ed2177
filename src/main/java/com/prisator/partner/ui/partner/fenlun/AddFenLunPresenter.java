/*
 * Fetches the add-package screen's data through RetrofitClient: four config tables requested by
 * key through the configGetRpc method, the package list for one device type, and the user's own
 * profit rules. Each request gets its own ResponseSubscriber, which logs the result and passes it
 * to the matching view callback, or shows the error text as a toast and leaves the view untouched.
 * It also turns a JSON object string into a map of keys to string values, which the view uses for
 * name tables and package amounts.
 */
package com.prisator.partner.ui.partner.fenlun;

import android.content.Context;
import android.util.ArrayMap;

import com.prisator.partner.bean.CardTypeBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitBean;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.bean.RuleTypeBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFenLunPresenter implements AddFenLunContract.Presenter {

    /**
     * Callback target; context is also used to build subscribers and show toasts.
     */
    AddFenLunContract.View2 view;
    Context context;

    public AddFenLunPresenter(AddFenLunContract.View2 view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadPhysnTypes() {
        // The request body is a JSON object naming which config table to fetch; the catch only
        // prints, so the request is sent either way.
        JSONObject object = new JSONObject();
        try {
            object.put("key", "physn_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitClient.getInstance().invoke("configGetRpc", object.toString())
                .subscribe(new ResponseSubscriber<PhysnTypeBean>(context) {

                    @Override
                    public void onSuccess(PhysnTypeBean data) {
                        LogUtils.logError(data.toString());
                        view.onPhysnTypeLoaded(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                });
    }

    @Override
    public void loadProfitConfigs(String physnType) {
        JSONObject object = new JSONObject();
        try {
            // Packages are scoped to the signed-in user's id and one device type.
            object.put("user_id", UserSession.getInstance().getUserId());
            object.put("physn_type", physnType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitClient.getInstance().invoke("profitConfigList", object.toString())
                .subscribe(new ResponseSubscriber<ProfitConfigBean>(context) {

                    @Override
                    public void onSuccess(ProfitConfigBean data) {
                        LogUtils.logError(data.toString());
                        view.onProfitConfigLoaded(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                });
    }

    @Override
    public Map<String, String> parseJsonToMap(String json) {
        // Iteration follows ArrayMap's own ordering, not the order of keys in the JSON text.
        Map<String, String> map = new ArrayMap();
        try {
            JSONObject jObject = new JSONObject(json);
            Iterator iterator = jObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Every value is turned into a string, e.g. {"1":"A","2":5} gives "1"→"A" and
                // "2"→"5"; nested objects become their JSON text.
                String value = String.valueOf(jObject.get(key));
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadCardTypes() {
        JSONObject object = new JSONObject();
        try {
            // Same configGetRpc call as loadPhysnTypes, with the card_type table key.
            object.put("key", "card_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitClient.getInstance().invoke("configGetRpc", object.toString())
                .subscribe(new ResponseSubscriber<CardTypeBean>(context) {

                    @Override
                    public void onSuccess(CardTypeBean data) {
                        LogUtils.logError(data.toString());
                        view.onCardTypeLoaded(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                });
    }

    @Override
    public void loadRuleTypes() {
        JSONObject object = new JSONObject();
        try {
            // Same configGetRpc call, with the rule_key table key.
            object.put("key", "rule_key");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitClient.getInstance().invoke("configGetRpc", object.toString())
                .subscribe(new ResponseSubscriber<RuleTypeBean>(context) {

                    @Override
                    public void onSuccess(RuleTypeBean data) {
                        LogUtils.logError(data.toString());
                        view.onRuleTypeLoaded(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                });
    }

    @Override
    public void loadProfitTypes() {
        JSONObject object = new JSONObject();
        try {
            // Same configGetRpc call, with the profit key; AddFenLunActivity's onProfitLoaded does
            // nothing with the result.
            object.put("key", "profit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitClient.getInstance().invoke("configGetRpc", object.toString())
                .subscribe(new ResponseSubscriber<ProfitBean>(context) {

                    @Override
                    public void onSuccess(ProfitBean data) {
                        LogUtils.logError(data.toString());
                        view.onProfitLoaded(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                });
    }

    @Override
    public void loadFenlunRules() {
        // invokeCommand sends only the method name, with no parameters.
        RetrofitClient.getInstance().invokeCommand("myProfitRuleList")
                .subscribe(new ResponseSubscriber<FenlunBean>(context) {

                    @Override
                    public void onSuccess(FenlunBean data) {
                        // Logs at info level, while the other loads log their results at error
                        // level.
                        LogUtils.logInfo(data.toString());
                        view.onFenlunLoaded(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                });


    }
}
