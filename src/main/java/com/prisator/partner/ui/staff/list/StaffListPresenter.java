/*
 * Fetches one page of staff through the shared RetrofitClient and reports the outcome to the view.
 * Each request is held in a CompositeSubscription. start clears it, which unsubscribes any request
 * still in flight.
 */
package com.prisator.partner.ui.staff.list;

import android.content.Context;

import com.prisator.partner.bean.StaffListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffListPresenter implements StaffListContract.Presenter {
    StaffListContract.View2 view;
    Context context;
    private rx.subscriptions.CompositeSubscription subscriptions=new rx.subscriptions.CompositeSubscription();

    public StaffListPresenter(StaffListContract.View2 view, Context context) {
        this.view=view;
        this.context=context;

    }


    @Override
    public void start() {
        subscriptions.clear();
    }

    @Override
    public void loadStaffList(String pageIndex,String sortField) {

        // The body fields are all strings: the page number as given, a fixed page size of 10 and
        // the order field. Example: pageIndex "2" with sortField "agentNum" sends those values
        // plus pageSize "10".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageIndex",pageIndex);
            jsonObject.put("pageSize","10");
            jsonObject.put("orderField",sortField);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("staffList", jsonObject.toString())
                .subscribe(new ResponseSubscriber<StaffListBean>(context) {
                    @Override
                    public void onSuccess(StaffListBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showStaffList(bean);
                    }

                    @Override
                    public void onFailure(String errorMessage, String errorCode) {
                        view.onLoadFailed();
                        ToastUtils.showMessage(context, errorMessage);
                    }
                }));
    }
}
