/*
 * Fetches one page of the audit list and hands the outcome back to the fragment through its view
 * interface. loadList sends a JSON body to the "toAuditAgentList" call and keeps the subscription
 * in a shared CompositeSubscription, which start() clears.
 */
package com.prisator.partner.ui.partner.audit.fragment;

import android.content.Context;

import com.prisator.partner.bean.ToAuditAgentListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerAuditFragmentPresenterImpl implements PartnerAuditFragmentContract.PartnerAuditFragmentPresenter {
    PartnerAuditFragmentContract.PartnerAuditFragmentView view;
    Context context;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public PartnerAuditFragmentPresenterImpl(PartnerAuditFragmentContract.PartnerAuditFragmentView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadList(String pageIndex, String handleFlag) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Every request asks for 20 rows; pageIndex and handleFlag carry the fragment's page
            // number and type as strings.
            jsonObject.put("pageSize", "20");
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("handleFlag", handleFlag);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance()
                .invoke("toAuditAgentList", jsonObject.toString())
                .subscribe(new ResponseSubscriber<ToAuditAgentListBean>(context) {
                    @Override
                    public void onSuccess(ToAuditAgentListBean bean) {
                        LogUtils.logError(bean.toString());
                        // The whole bean is passed on, and the view decides from its own page
                        // number whether to replace the list or append to it.
                        view.showList(bean);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // hideRefreshing stops the spinner and, when a load-more fails, lets the
                        // fragment step its page number back.
                        view.hideRefreshing();
                        // Only the error message is shown to the user, not the code.
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void start() {
        // drops the pending requests
        subscriptions.clear();
    }


}
