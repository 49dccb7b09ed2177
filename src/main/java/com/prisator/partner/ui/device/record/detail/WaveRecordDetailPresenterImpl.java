/*
 * Fetches the detail rows for one batch through the remote call ListAllocateAndReturnPhysnInfoRpc
 * and passes the result to the view. loadRecords packs the three ids into a JSON body and
 * subscribes to RetrofitClient's invoke. Each subscription is kept in a CompositeSubscription,
 * which start() clears.
 */
package com.prisator.partner.ui.device.record.detail;

import android.content.Context;

import com.prisator.partner.bean.ListAllocateAndReturnPhysnInfoRpcBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WaveRecordDetailPresenterImpl implements WaveRecordDetailContract.WaveRecordDetailPresenter {
    /**
     * Holds every load that is still in flight, and clear() in start unsubscribes all of them.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    WaveRecordDetailContract.WaveRecordDetailView view;
    Context context;

    public WaveRecordDetailPresenterImpl(WaveRecordDetailContract.WaveRecordDetailView view, Context context) {
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = context;
    }

    @Override
    public void loadRecords(String batchNo, String userId, String type) {
        JSONObject jsonObject = new JSONObject();
        // The body carries batchNo, userId and type as string values; put only throws for a null
        // key or a non-finite number, so these three calls reach the catch in no case.
        try {
            jsonObject.put("batchNo", batchNo);
            jsonObject.put("userId", userId);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient
                .getInstance()
                .invoke("ListAllocateAndReturnPhysnInfoRpc", jsonObject.toString())
                .subscribe(new ResponseSubscriber<ListAllocateAndReturnPhysnInfoRpcBean>(context) {
                    @Override
                    public void onSuccess(ListAllocateAndReturnPhysnInfoRpcBean listAllocateAndRetu) {
                        LogUtils.logError(listAllocateAndRetu.toString());
                        view.showRecords(listAllocateAndRetu);

                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showError(message);
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }


    @Override
    public void start() {
        subscriptions.clear();
    }
}
