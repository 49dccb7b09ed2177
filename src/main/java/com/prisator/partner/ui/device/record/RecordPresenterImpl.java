/*
 * Sends one paged record query per call to the remote phySnStirRecordList action and hands the
 * parsed reply, or the failure text, back to the view. Each request's subscription goes into one
 * composite, so start can drop every pending request at once.
 */
package com.prisator.partner.ui.device.record;

import android.content.Context;

import com.prisator.partner.bean.PhySnStirRecordListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordPresenterImpl implements WaveRecordContract.RecordPresenter {

    /**
     * Holds each in-flight request so that clear() in start unsubscribes them all together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    Context context;
    WaveRecordContract.RecordView view;


    public RecordPresenterImpl(WaveRecordContract.RecordView view, Context context) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadRecords(String startDate, String endDate, String section, String businessType, String page) {
        JSONObject reqData = new JSONObject();
        try {
            reqData.put("startDate", startDate);
            reqData.put("endDate", endDate);
            reqData.put("type", section);
            reqData.put("businessType", businessType);
            reqData.put("pageIndex", page);
            // Page size is fixed at 20, and every value, the page number included, is sent as a
            // string.
            reqData.put("pageSize", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException above is only printed, so the request still goes out with whatever
        // fields were already put.
        subscriptions.add(RetrofitClient.getInstance().invoke("phySnStirRecordList", reqData.toString()).subscribe(new ResponseSubscriber<PhySnStirRecordListBean>(context) {
            @Override
            public void onSuccess(PhySnStirRecordListBean data) {
                LogUtils.logError(data.toString());
                RecordPresenterImpl.this.view.showRecords(data);
            }

            @Override
            public void onFailure(String info, String code) {
                // A failure lets the view roll back its paging state and also shows the message as
                // a toast.
                RecordPresenterImpl.this.view.showError(info);
                ToastUtils.showMessage(RecordPresenterImpl.this.context, info);
            }
        }));
    }

    @Override
    public void start() {
        subscriptions.clear();
    }

}
