/*
 * Sends the screen's config requests through the shared Retrofit client and passes each successful
 * reply to the view's matching callback. Four requests use "configGetRpc" with a one-field body
 * naming the config key. The fifth uses the "myProfitRuleList" command with no body. A failure
 * only shows a toast, so that view callback never fires and the screen keeps whatever it had.
 */
package com.prisator.partner.ui.partner.fenlun.detail;

import android.content.Context;
import android.util.ArrayMap;

import com.prisator.partner.bean.CardTypeBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitBean;
import com.prisator.partner.bean.RuleTypeBean;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FenLunDetailPresenter implements FenLunDetailContract.Presenter {
	/**
	 * This is passed to each subscriber and to the toast calls.
	 */
	Context context;
	FenLunDetailContract.View2 view;

	public FenLunDetailPresenter(FenLunDetailContract.View2 view, Context context) {
		this.context = context;
		this.view = view;
	}

	@Override
	public Map<String, String> parseMap(String physnTypeRows) {
		// An unparseable input leaves the map empty, or holding the entries read before the error,
		// instead of throwing.
		Map<String, String> map=new ArrayMap<>();
		try {
			JSONObject jsonObject = new JSONObject(physnTypeRows);
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext()){
				String key = iterator.next();
				// String.valueOf turns nested objects into their JSON text and numbers into plain
				// text, for example 0.5 becomes "0.5".
				map.put(key,String.valueOf(jsonObject.get(key)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	@Override
	public void loadPhysnTypes() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Putting a fixed non-null key and string cannot fail, so the catch only satisfies the
			// checked exception.
			jsonObject.put("key", "physn_type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RetrofitClient.getInstance()
				.invoke("configGetRpc", jsonObject.toString())
				.subscribe(new ResponseSubscriber<PhysnTypeBean>(context) {
								 @Override
								 public void onSuccess(PhysnTypeBean physnTypeBean) {
									 LogUtils.logError(physnTypeBean.toString());
									 // The reply is passed on without validation, and the view
									 // parses its rows.
									 view.onPhysnTypeLoaded(physnTypeBean);
								 }

								 @Override
								 public void onFailure(String message, String code) {
									 // Shows the description rather than the code.
									 ToastUtils.showMessage(context, message);
								 }
							 }
				);

	}

	@Override
	public void start() {

	}

	@Override
	public void loadCardTypes() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("key", "card_type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RetrofitClient.getInstance()
				.invoke("configGetRpc", jsonObject.toString())
				.subscribe(new ResponseSubscriber<CardTypeBean>(context) {
								 @Override
								 public void onSuccess(CardTypeBean cardTypeBean) {
									 LogUtils.logError(cardTypeBean.toString());
									 // The view renders again only once the fenlun rows are
									 // present.
									 view.onCardTypeLoaded(cardTypeBean);
								 }

								 @Override
								 public void onFailure(String message, String code) {
									 ToastUtils.showMessage(context, message);
								 }
							 }
				);
	}

	@Override
	public void loadRuleTypes() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("key", "rule_key");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RetrofitClient.getInstance()
				.invoke("configGetRpc", jsonObject.toString())
				.subscribe(new ResponseSubscriber<RuleTypeBean>(context) {
							 @Override
							 public void onSuccess(RuleTypeBean ruleTypeBean) {
								 LogUtils.logError(ruleTypeBean.toString());
								 view.onRuleTypeLoaded(ruleTypeBean);
							 }

							 @Override
							 public void onFailure(String message, String code) {
								 ToastUtils.showMessage(context, message);
							 }
						 }
				);
	}

	@Override
	public void loadProfitConfig() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("key", "profit");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RetrofitClient.getInstance()
				.invoke("configGetRpc", jsonObject.toString())
				.subscribe(new ResponseSubscriber<ProfitBean>(context) {
							 @Override
							 public void onSuccess(ProfitBean profitBean) {
								 LogUtils.logError(profitBean.toString());
								 // The view reacts by calling loadFenlunRules, so this reply
								 // controls when the fifth request starts.
								 view.onProfitLoaded(profitBean);
							 }

							 @Override
							 public void onFailure(String message, String code) {
								 ToastUtils.showMessage(context, message);
							 }
						 }
				);
	}

	@Override
	public void loadFenlunRules() {
		RetrofitClient.getInstance()
				.invokeCommand("myProfitRuleList")
				.subscribe(new ResponseSubscriber<FenlunBean>(context) {
							 @Override
							 public void onSuccess(FenlunBean fenlunBean) {
								 LogUtils.logInfo(fenlunBean.toString());
								 // This triggers the first full render of the list.
								 view.onFenlunLoaded(fenlunBean);
							 }

							 @Override
							 public void onFailure(String message, String code) {
								 ToastUtils.showMessage(context, message);
							 }
						 }
				);
	}
}
