/*
 * Builds the balance screen's requests. loadBillType fetches the bill_type config, and loadBills
 * pages through profitBillListRpc for one month and subject. pageIndex records the last page
 * received, so a refresh restarts at 1 and load more asks for the page after it.
 */
package com.prisator.partner.ui.home.balance;

import android.content.Context;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.BillTypeBean;
import com.prisator.partner.bean.ProfitBillList;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BalancePresenter implements BalanceContract.Presenter {

    private rx.subscriptions.CompositeSubscription subscriptions;

    private int pageSize = 20;//每页显示20条数据
    /**
     * Changes only in onSuccess, so a failed load more leaves it as it was and the retry asks for
     * the same page.
     */
    private int pageIndex = 1;//页面从1开始
    Context context;
    private BalanceContract.View2 view;

    /**
     * Takes the view first and the context second, the opposite order to HomePresenter's
     * constructor.
     */
    public BalancePresenter(BalanceContract.View2 view, Context context) {
        this.view = view;
        this.context=context;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void start() {
        subscriptions.clear();
    }

    @Override
    public void loadBillType() {
        JSONObject object=new JSONObject();
        try {
            object.put("key", "bill_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("configGetRpc",object.toString())
        .subscribe(new ResponseSubscriber<BillTypeBean>(context) {
            @Override
            public void onSuccess(BillTypeBean bean) {
                LogUtils.logError(bean.toString());
                view.showBillType(bean);
            }

            @Override
            public void onFailure(String message, String code) {
                // Passes the command name, not the server's code, to showBillTypeError.
                view.showBillTypeError("configGetRpc");
                ToastUtils.showMessage(context, message);
            }
        }));
    }

    @Override
    public void loadBills(final boolean isRefresh, Date date, String subject) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserSession.getInstance().getUserId());
            object.put("startDate", DateUtils.firstDayOfMonth(date));
            // Subject "1001" ends the range on the month's last day. Other subjects end on the
            // first day of the next month.
            object.put("endDate", "1001".equals(subject)?DateUtils.lastDayOfMonth(date):DateUtils.firstDayOfNextMonth(date));
            // pageIndex + 1 is added before the string join, so with pageIndex 2 the request asks
            // for "3". A refresh always asks for "1".
            object.put("pageIndex", isRefresh ? "1" : pageIndex + 1 + "");
            object.put("pageSize", pageSize + "");
            object.put("subject", subject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("profitBillListRpc", object.toString())
                .subscribe(new ResponseSubscriber<ProfitBillList>() {
                    @Override
                    public void onSuccess(ProfitBillList profitBillList) {
                        if (isRefresh) {
                            pageIndex = 1;
                        } else {
                            // After a refresh, load more asks for 2. A non-empty reply moves
                            // pageIndex to 2, while an empty one leaves it at 1, so the next load
                            // more asks for 2 again.
                            if (profitBillList.getRows().size() > 0) pageIndex++;
                        }
                        view.showBills(isRefresh, profitBillList.getRows());
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Null tells the view that this page failed, and pageIndex is left
                        // unchanged.
                        view.showBills(isRefresh, null);
                        ToastUtils.showMessage(PartnerApp.getAppContext(), message);
                    }
                }));
    }
}
