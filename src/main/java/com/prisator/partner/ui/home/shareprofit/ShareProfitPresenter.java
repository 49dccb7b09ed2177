/*
 * Sends the screen's two requests through the shared RetrofitClient and passes the parsed
 * responses back to the view. All subscriptions are collected in one CompositeSubscription, so
 * start() can cancel every pending request at once. The rule list and the profit pages are
 * independent calls. A failed profit request is reported to the view, while a failed rule list
 * only shows a toast.
 */
package com.prisator.partner.ui.home.shareprofit;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.MyProfitRuleListBean;
import com.prisator.partner.bean.ShareProfitBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareProfitPresenter implements ShareProfitContract.Presenter {

    ShareProfitContract.View2 view;
    Context context;
    private rx.subscriptions.CompositeSubscription subscriptions;


    public ShareProfitPresenter(ShareProfitContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void loadRuleList() {
        // The rule-list request carries no parameters.
        JSONObject jsonObject = new JSONObject();
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("myProfitRuleList", jsonObject.toString())
                .subscribe(new ResponseSubscriber<MyProfitRuleListBean>(context) {
                    @Override
                    public void onSuccess(MyProfitRuleListBean result) {
                        LogUtils.logError(result.toString());
                        view.showRuleList(result);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void loadShareProfits(String busiType, String pageIndex, Date selectedDate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            // busiType is left out when empty, which the screen uses to mean all types; page size
            // is fixed at 20 rows.
            if (!TextUtils.isEmpty(busiType)) {
                jsonObject.put("busiType", busiType);
            }
            jsonObject.put("pageSize", "20");
            jsonObject.put("pageIndex", pageIndex);
            // startDate and endDate span the selected month, from its first day to the first day
            // of the following month.
            jsonObject.put("startDate", DateUtils.firstDayOfMonth(selectedDate));
            jsonObject.put("endDate", DateUtils.firstDayOfNextMonth(selectedDate));
        } catch (JSONException e) {
            // If building the JSON fails, the request is still sent with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("profitGetList", jsonObject.toString())
                .subscribe(new ResponseSubscriber<ShareProfitBean>(context) {
                    @Override
                    public void onSuccess(ShareProfitBean result) {
                        LogUtils.logError(result.toString());
                        view.showShareProfits(result);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // The view is told first, so it rolls back its paging state before the
                        // toast appears.
                        view.onLoadFailed();
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }
    @Override
    public void start() {
        // clear() unsubscribes every pending request, so their callbacks no longer reach the view,
        // and the composite remains usable for new requests.
        subscriptions.clear();
    }
}
