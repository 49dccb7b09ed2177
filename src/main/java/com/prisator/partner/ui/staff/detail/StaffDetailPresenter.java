/*
 * Fetches one staff member's details for the detail screen. loadStaffDetail wraps the id in a JSON
 * object under "staffId" and sends it as the "staffDetail" call through RetrofitClient. The
 * subscription is added to a CompositeSubscription. A successful reply is logged and passed to
 * showStaffDetail, while a failure message appears as a toast; start() unsubscribes pending calls.
 */
package com.prisator.partner.ui.staff.detail;

import android.content.Context;

import com.prisator.partner.bean.StaffDetailBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffDetailPresenter implements StaffDetailContract.Presenter {
    StaffDetailContract.View2 view;

    Context context;

    private rx.subscriptions.CompositeSubscription subscriptions;

    public StaffDetailPresenter(StaffDetailContract.View2 view, Context context) {
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadStaffDetail(String staffId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null staffId makes JSONObject.put remove the key rather than add it, so the
            // request goes out without it.
            jsonObject.put("staffId", staffId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("staffDetail", jsonObject.toString())
                .subscribe(new ResponseSubscriber<StaffDetailBean>(context) {
                    @Override
                    public void onSuccess(StaffDetailBean staffDetailBean) {
                        LogUtils.logError(staffDetailBean.toString());
                        view.showStaffDetail(staffDetailBean);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the message is shown; the code is ignored.
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void start() {
        // Cancels pending loads; the container stays usable, so loadStaffDetail can still be
        // called afterwards.
        subscriptions.clear();
    }
}
