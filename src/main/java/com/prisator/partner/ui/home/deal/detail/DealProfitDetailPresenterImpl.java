/*
 * Fetches one page of a merchant's monthly profit-share details through RetrofitClient and
 * flattens the grouped response into a single list for the view. loadDetails builds the JSON
 * request from the session user and the given DealProfitData. The subscriber either passes the
 * flattened rows to showDetails or, on failure, passes null and shows the error as a toast.
 * pageIndex holds the last page that returned rows, so the next load more asks for pageIndex + 1.
 */
package com.prisator.partner.ui.home.deal.detail;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.DealProfitData;
import com.prisator.partner.bean.DealProfitDetail;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DealProfitDetailPresenterImpl implements DealProfitDetailContract.DetailPresenterContract {

    private DealProfitDetailContract.DetailViewContract view;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Starts at 1 and moves only on a successful, non-empty page. Example: after a refresh it is
     * 1; a load more sends "2" and becomes 2 if rows come back; an empty third page leaves it at
     * 2.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    public DealProfitDetailPresenterImpl(DealProfitDetailContract.DetailViewContract view) {
        this.view = view;
    }

    @Override
    public void loadDetails(final boolean refresh, DealProfitData data) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserSession.getInstance().getUserId());
            // Both date bounds come from the same timestamp in data.getDate(), passed through
            // DateUtils' month helpers.
            json.put("startDate", DateUtils.firstDayOfMonth(new Date(data.getDate())));
            json.put("endDate", DateUtils.lastDayOfMonth(new Date(data.getDate())));
            json.put("merchantNo",data.getMerchantNo());
            json.put("businessType",data.getBusinessType()+"");
            // A refresh always asks for page "1"; pageIndex itself is reset only once the refresh
            // succeeds.
            json.put("pageIndex", refresh ? "1" : (pageIndex + 1) + "");
            json.put("pageSize", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("merchantProfitDetailListReq", json.toString()).subscribe(new ResponseSubscriber<DealProfitDetail>() {

            @Override
            public void onSuccess(DealProfitDetail o) {
                // flatten the grouped rows, tagging each item with its group's date
                ArrayList<DealProfitDetail.RowsBeanX.RowsBean> rows = new ArrayList<>();
                if (
                        o != null && o.getRows() != null) {
                    for (DealProfitDetail.RowsBeanX row : o.getRows()) {
                        if (row != null) {
                            if (row.getRows() != null) {
                                for (DealProfitDetail.RowsBeanX.RowsBean item : row.getRows()) {
                                    if (item != null) {
                                        item.setTotalDate(row.getTotalDate());
                                        rows.add(item);
                                    }
                                }
                            }
                        }
                    }
                }
                // pageIndex is updated before showDetails runs, so a load more started from the
                // view's callback already sees the new page.
                if (refresh) {
                    pageIndex = 1;
                } else {
                    if (rows.size() > 0) {
                        pageIndex = pageIndex + 1;
                    }
                }
                view.showDetails(refresh, rows);
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                // Null rows tell the view that the page failed, so it keeps its current rows, and
                // pageIndex is left unchanged.
                view.showDetails(refresh, null);
                ToastUtils.showMessage(PartnerApp.getAppContext(), errorMsg);
            }
        }));
    }


    @Override
    public void start() {
        // subscriptions.clear() is the only place that acts on the pending requests; nothing else in
        // this class does.
        subscriptions.clear();
    }
}
