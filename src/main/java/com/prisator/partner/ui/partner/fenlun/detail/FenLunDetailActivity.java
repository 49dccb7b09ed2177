/*
 * Shows the breakdown of the profit row passed in through the intent as a shaded list of
 * label/value rows under its name. Each onResume starts four config requests through the
 * presenter. The profit reply then starts the fifth request, so profitRates is always set before
 * any rendering happens. The name-lookup maps and fenlunRows are filled by callbacks that can
 * arrive in any order. renderPackageDetails runs from the fenlun reply, and also from the card and
 * rule replies once fenlunRows exists, so labels fill in whichever reply comes last.
 */
package com.prisator.partner.ui.partner.fenlun.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.CardTypeBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitBean;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.bean.RuleTypeBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.packagemanage.create_second.CreatePackage2Activity;
import com.prisator.partner.widget.ItemLinearLayoutLeftAlignWIthBg;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FenLunDetailActivity extends BaseTitleActivity implements FenLunDetailContract.View2 {

	@BindView(R.id.tv_package_name)
	TextView tv_package_name;
	@BindView(R.id.ll_package_details)
	LinearLayout llPackageDetails;
	private Intent intent;

	/**
	 * The extra is optional; when it is present, the title bar shows the edit action that toRight
	 * handles.
	 */
	private String type;
	private ProfitConfigBean.RowsBean rowsBean;
	private ProfitConfigBean.RowsBean selectedRow;
	/**
	 * Maps a physn type code to its display name; stays null until the physn_type reply arrives.
	 */
	private Map<String, String> physnTypeNames;
	/**
	 * Stays null until the first fenlun reply. The card and rule callbacks use it as their signal
	 * that rendering can run, because rendering loops over these rows.
	 */
	private List<FenlunBean.RowsBean> fenlunRows;
	private Map<String, String> cardTypeNames;
	private Map<String, String> ruleTypeNames;
	/**
	 * Holds the display names of the distinct physn types found in the fenlun rows, in first-seen
	 * order, and is rebuilt on each fenlun reply.
	 */
	ArrayList<String> physnTypeList=new ArrayList<>();

	ArrayList<String> pendingNames=new ArrayList<>();
	/**
	 * Maps a rule key to its raw JSON settings string. Entries with opt "2" are dropped.
	 */
	private Map<String, String> profitRates;

	@Override
	public void start() {

	}

	@Override
	public int getTitleResId() {
		return R.string.fenrun_package_details;
	}

	@Override
	public void initData() {
		intent = getIntent();
		type = intent.getStringExtra("type");
		rowsBean = intent.getParcelableExtra("rowsBean");
		if (!TextUtils.isEmpty(type)) {
			setRightText(R.string.compile);
		}
		// This shows the bare name first, which is replaced by "typeName-name" once physn types
		// load.
		tv_package_name.setText(rowsBean.getName());

	}

	@Override
	public void initListener() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_fenlun_detail;
	}

	@Override
	protected void onResume() {
		// All four lookups are requested again each time the screen returns to the foreground.
		// loadFenlunRules is not started here; onProfitLoaded starts it.
		super.onResume();
		((FenLunDetailContract.Presenter) presenter).loadPhysnTypes();
		((FenLunDetailContract.Presenter) presenter).loadCardTypes();
		((FenLunDetailContract.Presenter) presenter).loadRuleTypes();
		((FenLunDetailContract.Presenter) presenter).loadProfitConfig();
	}

	@Override
	public void toRight() {
		super.toRight();
		// The editor is handed the same row, so it starts from the values shown here.
		CreatePackage2Activity.start(this, rowsBean.getPhysnType(), rowsBean.getName(),rowsBean);
	}

	@Override
	protected BasePresenter createPresenter() {
		return buildPresenter();
	}

	/**
	 * This is a separate protected factory, so a subclass can supply a different presenter.
	 */
	protected FenLunDetailContract.Presenter buildPresenter() {
		return new FenLunDetailPresenter(this, this);
	}

	@Override
	public void onPhysnTypeLoaded(PhysnTypeBean physnTypeBean) {
		physnTypeNames = ((FenLunDetailContract.Presenter) presenter).parseMap(physnTypeBean.getRows());
		// If the row's physn type code is absent from the map, get returns null and Java string
		// concatenation shows "null-name".
		tv_package_name.setText(physnTypeNames.get(rowsBean.getPhysnType()) + "-" + rowsBean.getName());
	}


	@Override
	public void onCardTypeLoaded(CardTypeBean cardTypeBean) {
		String rows = cardTypeBean.getRows();
		cardTypeNames = ((FenLunDetailContract.Presenter) presenter).parseMap(rows);
		// Rendering before the fenlun rows exist is skipped. The fenlun reply renders later and
		// will pick up this map.
		if (fenlunRows != null) {
			renderPackageDetails();
		}
	}

	@Override
	public void onRuleTypeLoaded(RuleTypeBean ruleTypeBean) {
		String rows = ruleTypeBean.getRows();
		ruleTypeNames = ((FenLunDetailContract.Presenter) presenter).parseMap(rows);
		if (fenlunRows != null) {
			renderPackageDetails();
		}
	}

	@Override
	public void onProfitLoaded(ProfitBean profitBean) {
		// Requesting the fenlun rules only after profitRates is assigned guarantees that
		// renderPackageDetails never sees a null profitRates.
		profitRates = parseProfitMap(profitBean.getRows());
		((FenLunDetailContract.Presenter) presenter).loadFenlunRules();
	}

	@Override
	public void onFenlunLoaded(FenlunBean fenlunBean) {
		// Rendering also reads cardTypeNames and ruleTypeNames. If their replies have not arrived
		// yet, those labels stay empty until the replies render the details again.
		fenlunRows = fenlunBean.getRows();
		ArrayList<String> strings = new ArrayList<String>();

		// This removes duplicate codes and keeps first-seen order, for example codes 3, 3, 5
		// become 3, 5.
		for(FenlunBean.RowsBean rowsBean:fenlunRows){
			if(!strings.contains(rowsBean.getPhysnType()))
			strings.add(rowsBean.getPhysnType());
		}
		physnTypeList.clear();
		// If physn names have not arrived yet, the list stays empty until the next fenlun reply.
		if (physnTypeNames != null) {
			for (String s: strings){
				physnTypeList.add(physnTypeNames.get(s));
			}
		}
		renderPackageDetails();
	}

	/**
	 * Parses a JSON object whose values are themselves JSON objects, and keeps each value's text
	 * unless its "opt" is "2". If the outer JSON cannot be parsed, the map comes back empty. An
	 * error partway through returns the entries kept so far.
	 */
	public Map<String, String> parseProfitMap(String map) {
		Map<String, String> rateJson = new ArrayMap<>();
		String string = null;
		try {
			JSONObject jsonObject = new JSONObject(map);
			Iterator<String> iterator = jsonObject.keys();
			Log.e("getPhysnTypeMap", "getPhysnTypeMap: "+ jsonObject.toString());
			while (iterator.hasNext()) {
				String key = iterator.next();

				String[] split = key.split("-");
				string = jsonObject.getString(key);
				Map<String, String> ruleParams = ((FenLunDetailContract.Presenter) presenter).parseMap(string);
				// entries with opt "2" are left out
				if(ruleParams.containsKey("opt")&&ruleParams.get("opt").equals("2")){
					continue;
				}else{
					// The value is stored as text so renderPackageDetails can parse it again with
					// parseMap to read "pre".
					rateJson.put(key, String.valueOf(jsonObject.get(key)));
				}

	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rateJson;
	}

	private void renderPackageDetails() {
		// The rows always come from the intent's row, not from the fenlun list.
		selectedRow = rowsBean;
		String ratejson = selectedRow.getValue();
		// The keys have the form physnType-cardType-ruleKey and the values are numeric strings.
		// Unparseable JSON gives an empty map, which hides the list.
		Map<String, String> rateMap = ((FenLunDetailContract.Presenter) presenter).parseMap(ratejson);
		// Earlier rows are cleared because this can run several times per resume, once for each
		// reply that triggers it.
		llPackageDetails.removeAllViews();
		if (rateMap != null && rateMap.size() > 0) {
			llPackageDetails.setVisibility(View.VISIBLE);
			int k = 0;
			for (Map.Entry<String, String> entry : rateMap.entrySet()) {
				ItemLinearLayoutLeftAlignWIthBg llBg = null;
				String key = entry.getKey();
				String value = entry.getValue();
				// key format: physnType-cardType-ruleKey
				String[] split = key.split("-");
				llBg = new ItemLinearLayoutLeftAlignWIthBg(this);
				String typeName = "";
				// these fixed keys are labelled as settlement base prices instead of card/rule names
        if("3-0-5".equals(key)||"4-0-5".equals(key)||"5-0-5".equals(key)){
					llBg.setLeftText("0.69结算底价");
				}else 	if("3-0-6".equals(key)||"4-0-6".equals(key)||"5-0-6".equals(key)){
					llBg.setLeftText("0.65结算底价");
				}else 	if("3-0-7".equals(key)||"4-0-7".equals(key)||"5-0-7".equals(key)) {
					llBg.setLeftText("0.63结算底价");
				}else 	if("1-0-5".equals(key)||"2-0-5".equals(key)) {
					llBg.setLeftText("结算底价");
				}else{
          // The key must split into at least three parts, since index 1 and index 2 are read here
          // and again in the subtraction check.
          typeName = cardTypeNames == null ? null : cardTypeNames.get(split[1]);
          String rulName = ruleTypeNames == null ? null : ruleTypeNames.get(split[2]);
          // A card name that is missing or equal to 全部 adds nothing, so the label shows only the
          // rule name.
          if (TextUtils.isEmpty(typeName)||"全部".equals(typeName) ) {
            typeName = "";
          }
          if (TextUtils.isEmpty(rulName)) {
            rulName = "";
          }
          llBg.setLeftText(typeName + rulName);
        }
				// A key with no profit entry leaves pre null, which means whole numbers are shown.
				String profitRate = profitRates.get(key);
				// "pre" is the number of decimal places to show
				String pre = profitRate == null ? null : ((FenLunDetailContract.Presenter) presenter).parseMap(profitRate).get("pre");
				// For example, pre "2" builds "######0.00", so 3.14159 is shown as 3.14. Pre null
				// or "0" keeps "######0", so 3.6 is rounded to 4.
				StringBuilder pattern = new StringBuilder("######0");
				if(pre != null && !"0".equals(pre)){
					pattern.append(".");
					int n = Integer.valueOf(pre);
					for(int t=0;t<n;t++){
						pattern.append("0");
					}
				}
				DecimalFormat df = new DecimalFormat(pattern.toString());
				// for these rule keys the own rule value is subtracted from the package value
        if("2".equals(split[2])||"9".equals(split[2])||"600".equals(split[2])||"601".equals(split[2])||"602".equals(split[2])||"603".equals(split[2])){
          for(FenlunBean.RowsBean bean:fenlunRows){
			 	if(key.equals(""+bean.getPhysnType()+"-"+bean.getCardType()+"-"+bean.getKey())){
					// Both values must parse as numbers, or Double.valueOf throws
					// NumberFormatException.
					double packageValue = Double.valueOf(value);
					double ownRuleValue = Double.valueOf(bean.getValue());
					llBg.setRightText(""+df.format((packageValue - ownRuleValue)));
			}
				}


        }else{
          llBg.setRightText(""+df.format(Double.valueOf(value)));
        }

				// Even positions, starting with the first row (k = 0), get the shaded background,
				// giving alternating stripes.
				if (k % 2 == 0) {
					llBg.setBackgroundColor(getResources().getColor(R.color.fenlun_bg_color));
				}

				llPackageDetails.addView(llBg);
				k++;
			}
		} else {
			// The list is hidden when the row's value JSON is empty or could not be parsed.
			llPackageDetails.setVisibility(View.GONE);
		}
	}
}
