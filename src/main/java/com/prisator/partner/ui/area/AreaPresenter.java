/*
 * Fetches region lists for the picker, one level per call, and passes each reply to the matching
 * view method. Each load builds a JSON body with the current user id and a regionLevel of "1", "2"
 * or "3"; levels 2 and 3 also carry the parent code. The body is sent to the "merRegGetArea"
 * endpoint through RetrofitClient. On success the AreaBean goes to showProvinces, showCities or
 * showAreas; on failure the server's message is only toasted. Every request is added to one
 * CompositeSubscription, which start() clears.
 */
package com.prisator.partner.ui.area;

import android.content.Context;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址选择Presenter
 */

public class AreaPresenter implements AreaContract.Presenter {
    /**
     * Clearing it unsubscribes all in-flight requests, so their callbacks no longer reach the
     * view.
     */
    private rx.subscriptions.CompositeSubscription mCompositeSubscription = new rx.subscriptions.CompositeSubscription();
    Context context;
    AreaContract.View2 view;

    public AreaPresenter(AreaContract.View2 view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadProvinces() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", UserSession.getInstance().getUserId());
            json.put("regionLevel", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mCompositeSubscription.add(RetrofitClient.getInstance().invoke("merRegGetArea", json.toString()).subscribe(new ResponseSubscriber<AreaBean>(context) {
            @Override
            public void onSuccess(AreaBean areaBean) {
                LogUtils.logError(areaBean.toString());
                view.showProvinces(areaBean);
            }

            @Override
            public void onFailure(String message, String code) {
                ToastUtils.showMessage(context, message);
            }
        }));
    }

    @Override
    public void loadCities(String regionCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", UserSession.getInstance().getUserId());
            // regionCode is the code of the first-level row picked in the view.
            json.put("regionParentCode", regionCode);
            json.put("regionLevel", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mCompositeSubscription.add(RetrofitClient.getInstance().invoke("merRegGetArea", json.toString()).subscribe(new ResponseSubscriber<AreaBean>(context) {
            @Override
            public void onSuccess(AreaBean areaBean) {
                LogUtils.logError(areaBean.toString());
                view.showCities(areaBean);
            }

            @Override
            public void onFailure(String message, String code) {
                ToastUtils.showMessage(context, message);
            }
        }));

    }

    @Override
    public void start() {
        // Cancels every pending load; the composite stays usable for later requests.
        mCompositeSubscription.clear();
    }

    @Override
    public void loadAreas(String regionCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", UserSession.getInstance().getUserId());
            json.put("regionParentCode", regionCode);
            // A level-3 reply goes to showAreas, which finishes the picker itself when the list is
            // empty.
            json.put("regionLevel", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCompositeSubscription.add(RetrofitClient.getInstance().invoke("merRegGetArea", json.toString()).subscribe(new ResponseSubscriber<AreaBean>(context) {
            @Override
            public void onSuccess(AreaBean areaBean) {
                LogUtils.logError(areaBean.toString());
                view.showAreas(areaBean);
            }

            @Override
            public void onFailure(String message, String code) {
                ToastUtils.showMessage(context, message);
            }
        }));
    }
}
