/*
 * Sends a request for a page of the partner list and hands the parsed result to the view.
 * requestList packs the session user id and the caller's sort field, page size and page index into
 * a JSON string and invokes childAgentStatList. The subscriber routes a success to showList and a
 * failure to onLoadFailed, followed by a toast of the server message.
 */
package com.prisator.partner.ui.partner.list;

import android.content.Context;

import com.prisator.partner.bean.PartnerListBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerListPresenter implements PartnerListContract.Presenter {
  PartnerListContract.View2 view;
  Context context;

  public PartnerListPresenter(PartnerListContract.View2 view, Context context) {
    this.view = view;
    this.context = context;
  }


  @Override
  public void requestList(String orderField, String pageSize, String pageIndex) {
    JSONObject json = new JSONObject();
    // A JSONException only prints its trace; the request still goes out with whatever fields were
    // put before it.
    try {
      json.put("user_id", UserSession.getInstance().getUserId());
      json.put("orderField", orderField);
      json.put("pageSize", pageSize);
      json.put("pageIndex", pageIndex);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RetrofitClient.getInstance()
        .invoke("childAgentStatList", json.toString())
        .subscribe(new ResponseSubscriber<PartnerListBean>(context) {

          @Override
          public void onFailure(String message, String code) {
            view.onLoadFailed();
            ToastUtils.showMessage(context,message);
          }

          @Override
          public void onSuccess(PartnerListBean bean) {
            LogUtils.logError(bean.toString());
            view.showList(bean);
          }
        });
  }

  @Override
  public void start() {

  }
}
