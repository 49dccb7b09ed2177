/*
 * Implements the presenter for the second package-creation screen. Each load method builds a small
 * JSON request and sends it through the shared RetrofitClient. On success it logs the typed bean
 * and passes it to the view; on failure it only shows a toast with the returned message. Four of
 * the loads call configGetRpc and differ only in their key value. loadFenlunRules calls a command
 * with no request object, and saveProfitConfig posts to profitConfigSet. Every subscription goes
 * into one CompositeSubscription, and start clears it, so calling start cancels any request that
 * is still pending.
 */
package com.prisator.partner.ui.packagemanage.create_second;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.CardTypeBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitBean;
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

public class CreatePackage2PresenterImpl implements CreatePackage2Contract.CreatePackage2Presenter {

    Context context;

    CreatePackage2Contract.CreatePackage2View view;

    /**
     * Collects every in-flight request; clearing it in start unsubscribes them so their callbacks
     * no longer reach the view.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();


    public CreatePackage2PresenterImpl(CreatePackage2Contract.CreatePackage2View view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadPhysnTypes() {

        JSONObject jo = new JSONObject();
        try {
            jo.put("key","physn_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The key field tells configGetRpc which setting to return; ResponseSubscriber parses the
        // reply into PhysnTypeBean before onSuccess runs.
        subscriptions.add(RetrofitClient.getInstance().invoke("configGetRpc", jo.toString())
                .subscribe(new ResponseSubscriber<PhysnTypeBean>(context) {
                    @Override
                    public void onSuccess(PhysnTypeBean typeBean) {
                        LogUtils.logError(typeBean.toString());
                        view.showPhysnTypes(typeBean);
                    }

                    @Override
                    public void onFailure(String msg, String resultCode) {
                        ToastUtils.showMessage(context, msg);
                    }
                }));
    }

    @Override
    public Map<String, String> parseParams(String str) {
        // Values of any JSON type become strings through String.valueOf, e.g. {"a":1,"b":"x"}
        // gives a→"1" and b→"x"; malformed input fails in the JSONObject constructor, so the
        // caller then gets an empty map, not null.
        Map<String, String> params = new ArrayMap<>();
        try {
            JSONObject jo = new JSONObject(str);
            Iterator<String> keys = jo.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String value = String.valueOf(jo.get(key));
                params.put(key, value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;

    }


    @Override
    public void saveProfitConfig(String name, String value, String val_key, String physn_type) {
        JSONObject jo = new JSONObject();
        try {
            // The user id is taken from the current session at call time, so it reflects whoever
            // is logged in when saving.
            jo.put("user_id",UserSession.getInstance().getUserId());
            jo.put("name",name);
            jo.put("value",value);
            // config_id is added only for a non-empty val_key, so null and "" both leave the field
            // out of the request.
            if(!TextUtils.isEmpty(val_key))
                jo.put("config_id",val_key);
            jo.put("physn_type",physn_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole BResponse is handed to the view, which decides how to report the save.
        subscriptions.add(RetrofitClient.getInstance().invoke("profitConfigSet", jo.toString())
                .subscribe(new ResponseSubscriber<BResponse>(context) {
                    @Override
                    public void onSuccess(BResponse response) {
                        LogUtils.logInfo(response.toString());
                        view.showSaveResult(response);
                    }

                    @Override
                    public void onFailure(String msg, String resultCode) {
                        ToastUtils.showMessage(context,msg);
                    }
                }));

    }


    @Override
    public void start() {
        // clear unsubscribes and removes pending requests but leaves the composite usable, so
        // loads issued after start still run.
        subscriptions.clear();
    }

    @Override
    public void loadCardTypes() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("key","card_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same configGetRpc call as the physn load; only the key and the result bean type differ.
        subscriptions.add(RetrofitClient.getInstance().invoke("configGetRpc", jo.toString())
                .subscribe(new ResponseSubscriber<CardTypeBean>(context) {
                    @Override
                    public void onSuccess(CardTypeBean cardTypeBean) {
                        LogUtils.logError(cardTypeBean.toString());
                        view.showCardTypes(cardTypeBean);
                    }

                    @Override
                    public void onFailure(String msg, String resultCode) {
                        ToastUtils.showMessage(context,msg);
                    }
                }));
    }

    @Override
    public void loadRuleTypes() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("key","rule_key");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the key rule_key and parses the reply as RuleTypeBean.
        subscriptions.add(RetrofitClient.getInstance().invoke("configGetRpc", jo.toString())
                .subscribe(new ResponseSubscriber<RuleTypeBean>(context) {
                    @Override
                    public void onSuccess(RuleTypeBean ruleTypeBean) {
                        LogUtils.logError(ruleTypeBean.toString());
                        view.showRuleTypes(ruleTypeBean);
                    }

                    @Override
                    public void onFailure(String msg, String resultCode) {
                        ToastUtils.showMessage(context,msg);
                    }
                }));
    }

    @Override
    public void loadProfitConfig() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("key","profit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the key profit; the result goes to showProfitConfig.
        subscriptions.add(RetrofitClient.getInstance().invoke("configGetRpc", jo.toString())
                .subscribe(new ResponseSubscriber<ProfitBean>(context) {
                    @Override
                    public void onSuccess(ProfitBean profitBean) {
                        LogUtils.logError(profitBean.toString());
                        view.showProfitConfig(profitBean);
                    }

                    @Override
                    public void onFailure(String msg, String resultCode) {
                        ToastUtils.showMessage(context,msg);
                    }
                }));

    }

    @Override
    public void loadFenlunRules() {
        // invokeCommand takes only the command name here, unlike the configGetRpc loads, which
        // send a JSON string.
        subscriptions.add(RetrofitClient.getInstance().invokeCommand("myProfitRuleList")
                .subscribe(new ResponseSubscriber<FenlunBean>(context) {
                    @Override
                    public void onSuccess(FenlunBean fenlunBean) {
                        LogUtils.logInfo(fenlunBean.toString());
                        view.showFenlunRules(fenlunBean);
                    }

                    @Override
                    public void onFailure(String msg, String resultCode) {
                        ToastUtils.showMessage(context,msg);
                    }
                }));

    }
}
