/*
 * Loads the team screen's data over the network and hands each result to the view. fetchFenlun
 * sends the myProfitRuleList command with no payload. fetchTeamData sends statAgentBasicInfo with
 * a JSON body holding the two time bounds. Both add their subscription to one shared
 * CompositeSubscription. A success is logged and passed to the view, and a failure shows its
 * message as a toast.
 */
package com.prisator.partner.ui.team;

import android.content.Context;

import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.TeamBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamPresenter implements TeamContract.TeamContractPresenter {

  private TeamContract.TeamContractView view;

  /**
   * Collects every request subscription. clear unsubscribes them all yet leaves the composite
   * usable for later adds.
   */
  private rx.subscriptions.CompositeSubscription subscriptions;

  private Context context;

  public TeamPresenter(TeamContract.TeamContractView view, Context context) {
    this.subscriptions = new rx.subscriptions.CompositeSubscription();
    this.view = view;
    this.context = context;
  }

  @Override
  public void fetchFenlun() {
    subscriptions.add(RetrofitClient.getInstance()
        .invokeCommand("myProfitRuleList")
        .subscribe(new ResponseSubscriber<FenlunBean>(context) {
          @Override
          public void onSuccess(FenlunBean result) {
            LogUtils.logInfo(result.toString());
            view.showFenlunResult(result);
          }

          @Override
          public void onFailure(String message, String code) {
            // Shows the message to the user, not the code, and the view receives nothing.
            ToastUtils.showMessage(context, message);
          }
        }));
  }

  @Override
  public void fetchTeamData(String beginTime,String endTime) {
      // If a put throws, the exception is only printed and the request still goes out with
      // whatever keys were set.
      JSONObject jsonobj = new JSONObject();
      try {
        jsonobj.put("statTimeBegin",beginTime);
        jsonobj.put("statTimeEnd",endTime);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      subscriptions.add(RetrofitClient.getInstance()
              .invoke("statAgentBasicInfo", jsonobj.toString())
              .subscribe(new ResponseSubscriber<TeamBean>() {
                  @Override
                  public void onSuccess(TeamBean result) {
                      LogUtils.logError(result.toString());
                      view.showTeamData(result);
                  }

                  @Override
                  public void onFailure(String message, String code) {
                      ToastUtils.showMessage(context, message);
                  }
              }));

  }

  @Override
  public void start() {
    // Drops all pending requests
    subscriptions.clear();
  }
}
