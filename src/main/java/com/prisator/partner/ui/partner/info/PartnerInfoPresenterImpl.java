/*
 * Validates the add-partner form, packs it together with the session's user ID into a JSON
 * request, and sends it as the "agentAdd" call through RetrofitClient. On success the view's
 * onAddSuccess is called; on failure the server message is shown as a toast. Nothing is sent when
 * validation fails. The view and context given to the constructor are used for every toast and
 * callback.
 */
package com.prisator.partner.ui.partner.info;

import android.content.Context;
import android.text.TextUtils;

import com.prisator.partner.R;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.PhoneUtils;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerInfoPresenterImpl implements PartnerInfoContract.PartnerInfoPresenter {
  PartnerInfoContract.PartnerInfoView view;
  Context context;

  public PartnerInfoPresenterImpl(PartnerInfoContract.PartnerInfoView view, Context context) {
    this.view = view;
    this.context = context;
  }

  @Override
  public void submitInfo(String phoneNumber,String nickname, String name, String bankcard,String ID, String rule, String withdraw, String taxPoint, String selectedProfitPackage) {
    //防呆检测
    if(!validateInputs(phoneNumber,nickname,name,bankcard,ID))return;
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("user_id", UserSession.getInstance().getUserId());
      jsonObject.put("phone",phoneNumber);
      // The nickname goes under "name" and the real name under "realName".
      jsonObject.put("name", nickname);
      jsonObject.put("realName", name);
      jsonObject.put("bankCardNo", bankcard);
      jsonObject.put("idNo", ID);
      // rule, taxPoint and profitRuleConfigId are passed through as given, so their format is
      // decided by the activity.
      jsonObject.put("rule", rule);
      // withdraw is left out of the request entirely when it is null or empty.
      if (!TextUtils.isEmpty(withdraw)) {
        jsonObject.put("withdraw", withdraw);
      }
      jsonObject.put("taxPoint", taxPoint);
      jsonObject.put("profitRuleConfigId", selectedProfitPackage);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    RetrofitClient.getInstance().invoke("agentAdd", jsonObject.toString())
        .subscribe(new ResponseSubscriber<BResponse>(context) {
          @Override
          public void onSuccess(BResponse bResponse) {
            LogUtils.logError(bResponse.toString());
            view.onAddSuccess();
          }

          @Override
          public void onFailure(String message, String code) {
            ToastUtils.showMessage(context, message);
          }
        });
  }

  @Override
  public void start() {
  }

  /**
   * 建立信息防呆检查
   */
  public boolean validateInputs(String phoneNumber, String nickname, String name, String bankcard, String ID){
    // The checks run in this order and stop at the first failure, so only one toast appears; e.g.
    // a valid phone with an empty real name shows only the name message. The method returns true
    // only when every check passes.
    if (!PhoneUtils.isMobileNumber(phoneNumber)) {
      view.showToast(context.getResources().getString(R.string.informatoin_is_not_right));
      return false;
    } else if (TextUtils.isEmpty(phoneNumber)) {
      view.showToast(context.getResources().getString(R.string.information_phonenumber_not_be_null));
      return false;
    }else if (TextUtils.isEmpty(nickname)) {
      view.showToast(context.getResources().getString(R.string.nicknames_cannot_be_empty));
      return false;
    } else if (TextUtils.isEmpty(name)) {
      view.showToast(context.getResources().getString(R.string.name_cannot_be_empty));
      return false;
    } else if (TextUtils.isEmpty(bankcard)) {
      view.showToast(context.getResources().getString(R.string.bankcard_cannot_be_empty));
      return false;
    } else if(TextUtils.isEmpty(ID)) {
      view.showToast(context.getResources().getString(R.string.idcard_cannot_be_empty));
      return false;
    }
    return true;
  }
}
