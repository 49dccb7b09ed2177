/*
 * Turns each search query into a JSON payload, sends it through the shared Retrofit client under a
 * named remote method, and hands the parsed bean to the view. Many payloads carry the logged-in
 * user's id from UserSession and ask for a fixed first page. On failure most requests show a
 * toast, while the work-bill query passes the message to the view. Every subscription is added to
 * one CompositeSubscription that start() clears, so callbacks for cleared requests no longer reach
 * the view.
 */
package com.prisator.partner.ui.search;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.bean.ChildAgentStatListBean;
import com.prisator.partner.bean.ListPartnerDetailRpcBean;
import com.prisator.partner.bean.MerRegListBean;
import com.prisator.partner.bean.PartnerListBean;
import com.prisator.partner.bean.PartnerProfit;
import com.prisator.partner.bean.PartnerProfitBean;
import com.prisator.partner.bean.ShareProfitBean;
import com.prisator.partner.bean.StaffListBean;
import com.prisator.partner.bean.TradeStatListBean;
import com.prisator.partner.bean.WorkBillListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchModelImpl implements SearchContract.SearchModel {

    /**
     * Every success callback calls this without a null check, so it must stay valid until the
     * requests finish or are cleared.
     */
    SearchContract.SearchView view;
    /**
     * Used for toasts and passed to most ResponseSubscribers; the work-bill subscriber is built
     * without it.
     */
    Context context;
    /**
     * Collects every pending request so start() can cancel them together when the screen is
     * destroyed, so callbacks stop reaching a torn-down view.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public SearchModelImpl(SearchContract.SearchView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void requestPartnerList(String nameOrAccount) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", UserSession.getInstance().getUserId());
            // On Android's org.json a null value removes the key, so a null nameOrAccount sends no
            // name filter at all.
            object.put("nameOrAccount", nameOrAccount);
            // Paging values go as strings here, but as numbers in requestPartnerProfit, so the
            // server receives different JSON types.
            object.put("pageSize", "20");
            object.put("pageIndex", "1");

        } catch (JSONException e) {
            // The error is only logged, so the request below still goes out with whatever keys
            // were put before the failure.
            e.printStackTrace();
        }
        // The subscription is added as soon as the call starts, so clearing in start() can still
        // cancel it before a result arrives.
        subscriptions.add(RetrofitClient.getInstance().invoke("childAgentStatList", object.toString())
                .subscribe(new ResponseSubscriber<PartnerListBean>(context) {
                    @Override
                    public void onSuccess(PartnerListBean bean) {
                        // Logs the whole bean at error level on every success.
                        LogUtils.logError(bean.toString());
                        view.showPartnerList(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                }));
    }

    @Override
    public void requestPartnerProfit(String nameOrPhone, PartnerProfit profit) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", UserSession.getInstance().getUserId());
            // Both bounds come from the same date, so the query spans exactly one calendar month;
            // for example, a mid-month date yields that month's first and last day, in the format
            // DateUtils produces.
            object.put("startDate", DateUtils.firstDayOfMonth(profit.getDate()));
            object.put("endDate", DateUtils.lastDayOfMonth(profit.getDate()));
            object.put("nameOrPhone", nameOrPhone);
            object.put("selfManage", profit.getSelfManage());
            object.put("businessType", profit.getBusinessType());
            object.put("pageSize", 20);
            object.put("pageIndex", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("agentMerchantProfitStatListReq", object.toString())
                .subscribe(new ResponseSubscriber<PartnerProfitBean>(context) {
                    @Override
                    public void onSuccess(PartnerProfitBean bean) {
                        LogUtils.logError(bean.toString());
                        // Unlike the other queries, a success here also shows a toast containing
                        // the whole bean text.
                        ToastUtils.showMessage(context, "数据获取成功:\n" + bean.toString());
                        view.showPartnerProfit(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        LogUtils.logError(errorMsg);
                        ToastUtils.showMessage(context, errorMsg);
                    }
                }));
    }

    @Override
    public void requestMerRegList(String merPhone, String merName) {
        JSONObject object = new JSONObject();
        try {
            // This payload keys the user id as userId, while several others use user_id.
            object.put("userId", UserSession.getInstance().getUserId());
            object.put("pageSize", "20");
            object.put("pageIndex", "1");
            object.put("merPhone", merPhone);
            object.put("merName", merName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("merRegList", object.toString())
                .subscribe(new ResponseSubscriber<MerRegListBean>(context) {
                    @Override
                    public void onSuccess(MerRegListBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showMerRegList(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                }));
    }

    @Override
    public void requestWorkBills(String finishFlag, String dispatchFlag, String agentFlag, String pageIndex, String merch) {
        JSONObject object = new JSONObject();
        try {
            // dispatchFlag and merch are put as given, while empty agentFlag and finishFlag are
            // left out; for example, an empty finishFlag sends no finish filter.
            object.put("dispatchFlag", dispatchFlag);
            if (!TextUtils.isEmpty(agentFlag)) {
                object.put("agentFlag", agentFlag);
            }
            if (!TextUtils.isEmpty(finishFlag)) {
                object.put("finishFlag", finishFlag);
            }
            object.put("pageIndex", pageIndex);
            object.put("pageSize", "20");
            object.put("merch", merch);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("workBillQueryRpc", object.toString())
                .subscribe(new ResponseSubscriber<WorkBillListBean>() {
                    @Override
                    public void onSuccess(WorkBillListBean bean) {
                        view.showWorkBills(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        view.showError(errorMsg);
                    }
                }));
    }

    @Override
    public void requestShareProfit(String busiType, String pageIndex, String subAccount, Date date) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", UserSession.getInstance().getUserId());
            // An empty busiType leaves the filter out instead of sending an empty string.
            if (!TextUtils.isEmpty(busiType)) {
                object.put("busiType", busiType);
            }

            object.put("pageSize", "20");
            object.put("pageIndex", pageIndex);
            object.put("subAccount", subAccount);
            object.put("startDate", DateUtils.firstDayOfMonth(date));
            // The end is the first day of the following month, unlike requestPartnerProfit's last
            // day of the month; for example, a March date gives the first of March to the first of
            // April.
            object.put("endDate", DateUtils.firstDayOfNextMonth(date));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("profitGetList", object.toString())
                .subscribe(new ResponseSubscriber<ShareProfitBean>(context) {
                    @Override
                    public void onSuccess(ShareProfitBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showShareProfit(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                }));
    }

    @Override
    public void requestPartnerDetails(String userId, String startPhysn, String endPhysn, JSONArray type, String activateStatus, String bindStatus, String pageIndex, String listType) {
        JSONObject object = new JSONObject();
        try {
            // Uses the userId argument rather than the session's id, so the caller chooses whose
            // devices are listed.
            object.put("userId", userId);
            object.put("startPhysn", startPhysn);
            object.put("endPhysn", endPhysn);
            // The JSONArray is nested as an array inside the payload, not sent as a string.
            object.put("type", type);
            object.put("activateStatus", activateStatus);
            object.put("bindStatus", bindStatus);
            // a list type containing "my" excludes the subordinates' devices
            object.put("containNext", listType.contains("my") ? "0":"1");
            object.put("pageIndex", pageIndex);
            object.put("pageSize", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("ListPartnerDetailRpc", object.toString())
                .subscribe(new ResponseSubscriber<ListPartnerDetailRpcBean>(context) {
                    @Override
                    public void onSuccess(ListPartnerDetailRpcBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showPartnerDetails(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                }));
    }

    @Override
    public void start() {
        // clear() unsubscribes and drops every tracked subscription but leaves the composite
        // usable, so requests made after this are tracked again.
        subscriptions.clear();
    }

    @Override
    public void requestStaffList(String nameOrPhone) {
        JSONObject object = new JSONObject();
        try {

            // No user id is sent, and the page holds 10 rows instead of 20.
            object.put("pageIndex", "1");
            object.put("pageSize", "10");
            object.put("nameOrPhone", nameOrPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("staffList", object.toString())
                .subscribe(new ResponseSubscriber<StaffListBean>(context) {
                    @Override
                    public void onSuccess(StaffListBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showStaffList(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                }));
    }

    @Override
    public void requestTradeStats(String nameOrPhone, String businessType) {
        JSONObject object = new JSONObject();
        try {
            // The later put of businessType replaces this value, so the payload carries the
            // argument; if that argument is null, the key is removed entirely.
            object.put("businessType", "1");
            object.put("pageSize", "20");
            object.put("pageIndex", "1");
            object.put("nameOrPhone", nameOrPhone);
            object.put("businessType", businessType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("merchTradeStatList", object.toString())
                .subscribe(new ResponseSubscriber<TradeStatListBean>(context) {
                    @Override
                    public void onSuccess(TradeStatListBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showTradeStats(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                }));
    }

    @Override
    public void requestChildAgentDevices(String nameOrAccount, String businessType) {
        JSONObject object = new JSONObject();
        try {
            // Sends the session's user_id along with the business type, whereas requestTradeStats
            // sends no user id.
            object.put("user_id", UserSession.getInstance().getUserId());
            object.put("businessType", businessType);
            object.put("pageSize", "20");
            object.put("pageIndex", "1");
            object.put("nameOrAccount", nameOrAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("childAgentDeviceStatList", object.toString())
                .subscribe(new ResponseSubscriber<ChildAgentStatListBean>(context) {
                    @Override
                    public void onSuccess(ChildAgentStatListBean bean) {
                        LogUtils.logError(bean.toString());
                        view.showChildAgentStats(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        ToastUtils.showMessage(context, errorMsg);
                    }
                }));
    }
}
