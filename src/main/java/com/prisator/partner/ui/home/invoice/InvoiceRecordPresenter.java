/*
 * Loads invoice records page by page through the InvoiceListRpc call and reports each page to the
 * record view, or null on failure. pageIndex holds the last page loaded successfully. Each
 * request's subscription joins a CompositeSubscription that start clears.
 */
package com.prisator.partner.ui.home.invoice;

import android.content.Context;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.InvoiceRecordList;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票记录的presenter
 */
public class InvoiceRecordPresenter implements InvoiceRecordContract.RecordPresenter {

    private Context context;
    private InvoiceRecordContract.RecordView view;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private String subjectCode = "aa";
    private int pageSize = 20;
    /**
     * Starts at 1 and is reset to 1 by every successful refresh.
     */
    private int pageIndex = 1;

    public InvoiceRecordPresenter(Context context, InvoiceRecordContract.RecordView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 分页加载发票记录.
     *
     * @param isRefresh 是否从第一页重新加载
     * @param subject 主体
     */
    @Override
    public void loadRecords(boolean isRefresh, String subject) {
        JSONObject object = new JSONObject();
        try {
            if (isRefresh) {
                object.put("pageIndex", 1);
            } else {
                // Load-more asks for the page after pageIndex without changing it; pageIndex moves
                // only when the response arrives.
                object.put("pageIndex", pageIndex + 1);
            }
            object.put("pageSize", pageSize);
            object.put("subject", subject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
            .invoke("InvoiceListRpc", object.toString())
            .subscribe(new ResponseSubscriber<InvoiceRecordList>() {
                @Override public void onSuccess(InvoiceRecordList data) {
                    // After a refresh, pageIndex is 1. A load-more that returns rows requests page
                    // 2 and sets pageIndex to 2. If the next request, for page 3, comes back
                    // empty, pageIndex stays at 2, so the following load-more asks for page 3
                    // again.
                    if(isRefresh){
                        pageIndex = 1;
                    } else if (data.getRows().size() > 0) {
                        pageIndex++;
                    }
                    view.showRecords(isRefresh, data.getRows());
                }

                @Override public void onFailure(String msg, String code) {
                    // A failed refresh shows the empty view, and a failed load-more leaves
                    // pageIndex unchanged.
                    view.showRecords(isRefresh, null);
                    ToastUtils.showMessage(PartnerApp.getAppContext(), msg);
                }
            }));
    }

    /**
     * 取消订阅
     */
    @Override
    public void start() {
        // clear unsubscribes pending requests so their callbacks no longer reach the view, but
        // leaves the composite open for later loads.
        subscriptions.clear();
    }
}
