/*
 * Sends the add-staff form to the server and routes the reply back to the view. addStaff packs its
 * seven arguments into a JSON object and sends it as the "staffAdd" call through RetrofitClient.
 * The resulting subscription is kept in a shared CompositeSubscription. Success goes to
 * showAddStaffSuccess, and failure goes to a toast; start() unsubscribes everything pending.
 */
package com.prisator.partner.ui.staff.add;

import android.content.Context;

import com.prisator.partner.bean.AddStaffBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddStaffPresenter implements AddStaffContract.Presenter {
    AddStaffContract.View2 view;
    Context context;

    private rx.subscriptions.CompositeSubscription subscriptions;

    public AddStaffPresenter(AddStaffContract.View2 view, Context context) {
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
        this.context = context;
    }

    @Override
    public void addStaff(String name, String phone, String account, String pwd, String salary, String empNo, String remark) {

        // The pwd argument is written into the request body.
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only printed; the request is still sent with the keys that were
        // put before it.
        try {
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
            jsonObject.put("account", account);
            jsonObject.put("pwd", pwd);
            jsonObject.put("salary", salary);
            jsonObject.put("empNo", empNo);
            jsonObject.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Each call adds its own subscription, so repeated submits each run, and each success
        // opens the success screen.
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("staffAdd", jsonObject.toString())
                .subscribe(new ResponseSubscriber<AddStaffBean>(context) {
                    @Override
                    public void onSuccess(AddStaffBean addStaffBean) {
                        LogUtils.logError(addStaffBean.toString());
                        view.showAddStaffSuccess(addStaffBean);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the message is shown to the user; the code is ignored.
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void start() {
        // clear() unsubscribes every pending request but leaves the container usable for later
        // addStaff calls.
        subscriptions.clear();
    }
}
