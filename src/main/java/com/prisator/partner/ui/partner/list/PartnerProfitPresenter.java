/*
 * Queries one month's profit rows for the session user and passes the parsed page to the view. The
 * date range runs from the first to the last day of the month of profit's date, selfManage and
 * businessType pass through unchanged, and pages hold 20 rows at the index the activity sets
 * before each call. Success goes to showProfit; failure calls hideLoading, so the activity can
 * roll back its page, then toasts the message.
 */
package com.prisator.partner.ui.partner.list;

import android.content.Context;

import com.prisator.partner.bean.PartnerProfit;
import com.prisator.partner.bean.PartnerProfitBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerProfitPresenter implements PartnerProfitContract.Presenter {
  PartnerProfitContract.View view;
  Context context;

  public PartnerProfitPresenter(PartnerProfitContract.View view, Context context) {
    this.view = view;
    this.context = context;
  }

  @Override
  public void requestProfit(PartnerProfit profit) {
    JSONObject json = new JSONObject();
    // A JSONException is only printed and the request is still sent.
    try {
      json.put("user_id", UserSession.getInstance().getUserId());
      json.put("startDate", DateUtils.firstDayOfMonth(profit.getDate()));
      json.put("endDate", DateUtils.lastDayOfMonth(profit.getDate()));
      json.put("selfManage", profit.getSelfManage());
      json.put("businessType", profit.getBusinessType());
      json.put("pageSize", 20);
      json.put("pageIndex", profit.getPageIndex());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RetrofitClient.getInstance().invoke("agentMerchantProfitStatListReq",json.toString())
        .subscribe(new ResponseSubscriber<PartnerProfitBean>(context) {

          @Override
          public void onSuccess(PartnerProfitBean data) {
            view.showProfit(data);
          }

          @Override
          public void onFailure(String message, String code) {
            view.hideLoading();
            ToastUtils.showMessage(context,message);
          }
        });
  }

  @Override
  public void start() {

  }
}
