/*
 * Loads pages of cash-out records for the fragment and returns each result, or null on failure,
 * through showAuditList. Types 1 and 2 call withdrawGetApplyList with status "0" or "7"; any other
 * type calls withdrawGetList with handledOnly "1". Both branches ask for 20 rows per page and
 * track paging in pageIndex. They add their subscription to one CompositeSubscription, which start
 * clears.
 */
package com.prisator.partner.ui.home.cashaudit.fragment;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.CashOutApplyList;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutAuditPresenter implements CashOutAuditContract.AuditPresenter {

    private rx.subscriptions.CompositeSubscription subscriptions;
    private CashOutAuditContract.AuditView view;

    /**
     * Page number of the last non-empty response; load-more asks for pageIndex + 1. If page 3
     * loaded and page 4 comes back empty, pageIndex stays 3, so the next load-more asks for page 4
     * again.
     */
    private int pageIndex = 1;

    private int type = 0;

    public CashOutAuditPresenter(CashOutAuditContract.AuditView view, int type) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
        this.type = type;
    }

    @Override
    public void start() {
        // clear unsubscribes every pending request, so their callbacks no longer reach the view.
        subscriptions.clear();
    }

    @Override
    public void loadData(final boolean refresh) {
        if (type == 1 || type == 2) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pageSize", "20");
                // A refresh always asks for page 1; pageIndex is only overwritten when that
                // response has rows.
                jsonObject.put("pageIndex", refresh ? "1" : (pageIndex + 1) + "");
                if (type == 1) {
                    jsonObject.put("status", "0");
                } else if (type == 2) {
                    jsonObject.put("status", "7");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            subscriptions.add(RetrofitClient.getInstance().invoke("withdrawGetApplyList", jsonObject.toString())
                    .subscribe(new ResponseSubscriber<CashOutApplyList>() {
                        @Override
                        public void onSuccess(CashOutApplyList model) {
                            // The page number is taken from the reply, not counted locally.
                            if (model.getRows().size() > 0)
                                pageIndex = model.getPageIndex();
                            view.showAuditList(refresh, model.getRows());
                        }

                        @Override
                        public void onFailure(String message, String code) {
                            // The toast shows the message, not the code.
                            ToastUtils.showMessage(PartnerApp.getAppContext(), message);
                            view.showAuditList(refresh, null);
                        }
                    }));
            // Returning here keeps types 1 and 2 out of the withdrawGetList request below.
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize", "20");
            jsonObject.put("selfContained", "0");
            jsonObject.put("pageIndex", refresh ? "1" : (pageIndex + 1) + "");
            jsonObject.put("handledOnly", "1");
            jsonObject.put("selfContained", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("withdrawGetList", jsonObject.toString())
                .subscribe(new ResponseSubscriber<CashOutApplyList>() {
                    @Override
                    public void onSuccess(CashOutApplyList model) {
                        if (model.getRows().size() > 0)
                            pageIndex = model.getPageIndex();
                        view.showAuditList(refresh, model.getRows());
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Passing null on lets the fragment stop its refresh or load-more
                        // indicator even though no rows arrived.
                        ToastUtils.showMessage(PartnerApp.getAppContext(), message);
                        view.showAuditList(refresh, null);
                    }
                }));
    }

}
