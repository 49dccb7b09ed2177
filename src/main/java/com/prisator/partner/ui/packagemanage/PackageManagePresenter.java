/*
 * Sends two requests through RetrofitClient: configGetRpc with key physn_type, and
 * profitConfigList with the user's id. Each success goes to the matching view method and each
 * failure to a toast. parseConfig flattens a JSON object's top-level entries into a string map for
 * the view. Both requests join one CompositeSubscription, and start() clears it.
 */
package com.prisator.partner.ui.packagemanage;

import android.content.Context;
import android.util.ArrayMap;

import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageManagePresenter implements PackageManageContract.Presenter {

    PackageManageContract.View2 view;
    Context context;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public PackageManagePresenter(PackageManageContract.View2 view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadPhysnType() {
        JSONObject object = new JSONObject();
        try {
            // The config key is the fixed string "physn_type"; only this entry is requested.
            object.put("key", "physn_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("configGetRpc", object.toString())
                .subscribe(new ResponseSubscriber<PhysnTypeBean>(context) {
                    @Override
                    public void onSuccess(PhysnTypeBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showPhysnType(bean);
                    }

                    @Override
                    public void onFailure(String errMsg, String code) {
                        ToastUtils.showMessage(context, errMsg);
                    }
                }));

    }

    @Override
    public void loadProfitConfig() {
        JSONObject object = new JSONObject();
        try {
            // This service takes the id as "user_id", not the "userId" used elsewhere.
            object.put("user_id", UserSession.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("profitConfigList", object.toString())
                .subscribe(new ResponseSubscriber<ProfitConfigBean>(context) {
                    @Override
                    public void onSuccess(ProfitConfigBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showProfitConfig(bean);
                    }

                    @Override
                    public void onFailure(String errMsg, String code) {
                        ToastUtils.showMessage(context, errMsg);
                    }
                }));

    }

    @Override
    public Map<String, String> parseConfig(String rows) {
        Map<String, String> map = new ArrayMap<>();
        try {
            // Invalid JSON throws before any put, so the result is either every entry or an empty
            // map.
            JSONObject object = new JSONObject(rows);
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // String.valueOf turns each value into text: {"a":1,"b":"x"} gives a→"1" and
                // b→"x", and a nested object gives its JSON text.
                map.put(key,String.valueOf(object.get(key)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void start() {
        // Unsubscribes both pending requests; the composite stays usable for later loads.
        subscriptions.clear();
    }
}
