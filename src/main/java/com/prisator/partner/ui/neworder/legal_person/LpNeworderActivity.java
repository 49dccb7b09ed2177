/*
 * Runs a four-tab wizard for registering a legal-person merchant. The tabs are rate, company
 * details, legal-person details and settlement (gathering) info, and each is a fragment inside
 * R.id.content. The `step` counter decides which tabs can open; the jumpTo* methods raise it, and
 * setFeeParams, setBaseInfo and setCertInfo copy entered values into this activity's fields.
 * submitOrder sends the first of three chained presenter requests; showBasicInfoSaved and
 * showPicturesSaved send the next two, and showAccountSaved ends the flow. With entrance "1" or
 * "2", initData queries an existing order and showLicenseInfo pushes the result into all four
 * fragments. `version` "2" selects the Filiale presenter calls and picType/picPath/picDesc JSON
 * keys; any other value uses type/url/desc.
 */
package com.prisator.partner.ui.neworder.legal_person;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prisator.partner.R;
import com.prisator.partner.bean.AccessoryBean;
import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.bean.ClerkBean;
import com.prisator.partner.bean.MerRegLicenseBean;
import com.prisator.partner.bean.MerRegLicenseQueryBean;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.neworder.SubmitSuccessAcitvity;
import com.prisator.partner.ui.neworder.fragment.lp_company_info.CompanyInfoFragment;
import com.prisator.partner.ui.neworder.fragment.lp_gathering_info.LPGatheringInfoFragment;
import com.prisator.partner.ui.neworder.fragment.lp_legal_person_info.LPInfoFragment;
import com.prisator.partner.ui.neworder.fragment.rate.RateFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LpNeworderActivity extends BaseTitleActivity implements LegalPersonContract.View2 {
	@BindView(R.id.tv_set_rate)
	TextView tvSetRate;
	@BindView(R.id.tv_company_info)
	TextView tvCompanyInfo;
	@BindView(R.id.tv_legal_person_info)
	TextView tvLegalPersonInfo;
	@BindView(R.id.tv_gathering_info)
	TextView tvGatheringInfo;

	/**
	 * Created in initListener; until then these are null, and showFragment's null guard returns
	 * without doing anything.
	 */
	RateFragment rateFragment;
	CompanyInfoFragment companyInfoFragment;
	LPInfoFragment legalPersonInfoFragment;
	LPGatheringInfoFragment gatheringInfoFragment;

	/**
	 * Holds all four fragments in tab order, so showFragment can hide every one before showing its
	 * target.
	 */
	List<Fragment> fragments = new ArrayList<>();
	/**
	 * Highest tab index the user may open, from 1 to 4. With 1 only the rate tab opens. The
	 * jumpTo* methods raise it, and initData sets it to 4 when editing an existing order.
	 */
	private int step = 1;
	/**
	 * True when the session user's flag is 3. In that case setFeeParams keeps the old feeParam5
	 * and showLicenseInfo hands an empty service fee id to the rate tab.
	 */
	private boolean isUserFlag3 = false;

	/**
	 * Filled by setFeeParams. The version "2" request sends all seven; the other request sends
	 * only the first five.
	 */
	String feeParam1 = "";
	String feeParam2 = "";
	String feeParam3 = "";
	String feeParam4 = "";
	String feeParam5 = "";
	String feeParam6 = "";
	String feeParam7 = "";

	/**
	 * Also the account holder name sent in the version "2" account request when the account type
	 * is the corporate label.
	 */
	public String companyName = "";
	public String legalPersonName = "";

	/**
	 * Tab index from 1 to 4 of the fragment now shown. onKeyDown uses it to decide which fragment
	 * gets the back key first.
	 */
	public int currentTab = 1;
	/**
	 * "1" or "2" means an existing order is being edited. It is passed on to every fragment's fill
	 * method together with the audit info.
	 */
	public String entrance;
	private Intent intent;

	/**
	 * Empty for a new order; filled from the "autoId" extra when editing, and passed as the first
	 * argument of the first submit request.
	 */
	public String orderAutoId = "";
	public String merchantNo = "";
	/**
	 * Defaults to "2". When editing it is replaced by the "ver" extra; if that extra is missing it
	 * becomes null, and null selects the non-"2" branches.
	 */
	public String version = "2";
	/**
	 * Merchant id returned by the first submit request. The photo request and the account request
	 * both send it as a string.
	 */
	private long merchantAutoId;

	/**
	 * Adds the fragment to the container on its first show, then hides every listed fragment and
	 * shows the target in one transaction. The target ends up visible because show is queued after
	 * its hide.
	 */
	private void showFragment(Fragment fragment) {
		if (fragment == null) return;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Adding a fragment that is already added makes the FragmentManager throw, so the fragment
		// is only added once.
		if (!fragment.isAdded()) {
			ft.add(R.id.content, fragment);
		}
		for (Fragment fragment1 : fragments) {
			ft.hide(fragment1);
		}
		ft.show(fragment);
		ft.commit();
	}

	/**
	 * Styles the chosen tab as selected and disables it, so tapping the open tab again does not
	 * run onViewClicked.
	 */
	private void setTabDisabled(TextView tview) {
		tview.setBackgroundColor(getResources().getColor(R.color.white));
		tview.setTextColor(getResources().getColor(R.color.common_tv_blue));
		tview.setEnabled(false);
	}

	/**
	 * Returns all four tabs to their unselected drawables, white text and enabled state. It runs
	 * before setTabDisabled, so exactly one tab looks selected.
	 */
	private void resetTabStyles() {
		tvSetRate.setBackgroundResource(R.drawable.xzjj_left_pree_bg);
		tvCompanyInfo.setBackgroundResource(R.drawable.xzjj_middle_pree_bg);
		tvLegalPersonInfo.setBackgroundResource(R.drawable.xzjj_middle_pree_bg);
		tvGatheringInfo.setBackgroundResource(R.drawable.xzjj_right_pree_bg);
		tvSetRate.setTextColor(getResources().getColor(R.color.white));
		tvCompanyInfo.setTextColor(getResources().getColor(R.color.white));
		tvLegalPersonInfo.setTextColor(getResources().getColor(R.color.white));
		tvGatheringInfo.setTextColor(getResources().getColor(R.color.white));
		tvSetRate.setEnabled(true);
		tvCompanyInfo.setEnabled(true);
		tvLegalPersonInfo.setEnabled(true);
		tvGatheringInfo.setEnabled(true);
	}

	/**
	 * createPresenter returns this presenter. Every request in this class casts the inherited
	 * `presenter` field back to LegalPersonContract.Presenter.
	 */
	protected LegalPersonContract.Presenter newPresenter() {
		return new LegalPersonPresenter(this, this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_lpneworder;
	}

	/**
	 * Raises step to at least 3 and never lowers it: 1 or 2 becomes 3, and 4 stays 4. It then
	 * opens the tab through onViewClicked, so the gate and tab styling still apply.
	 */
	public void jumpToLegalPerson(String companyName2) {
		if (step <= 3) {
			step = 3;
		}
		this.companyName = companyName2;
		onViewClicked(tvLegalPersonInfo);
	}

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	/**
	 * Unlike the other jumps, this sets step to 4 outright, which unlocks every tab.
	 */
	public void jumpToGathering(String legalPersonName2) {
		step = 4;
		this.legalPersonName = legalPersonName2;
		onViewClicked(tvGatheringInfo);
	}

	/**
	 * Raises step to at least 2 and never lowers it. A step of 3 or 4 stays as it is, so later
	 * tabs remain reachable.
	 */
	public void jumpToCompany() {
		if (step <= 2) {
			step = 2;
		}
		onViewClicked(tvCompanyInfo);
	}

	/**
	 * Forwards only RESULT_OK results, routing by request code to the company fragment or the
	 * legal-person fragment. Any other code, and any cancelled result, is dropped here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 交给公司资料页处理
		if (resultCode == Activity.RESULT_OK && requestCode == 4104
				|| resultCode == Activity.RESULT_OK && requestCode == 4105
				|| resultCode == Activity.RESULT_OK && requestCode == 4112
				|| resultCode == Activity.RESULT_OK && requestCode == 4113
				|| resultCode == Activity.RESULT_OK && requestCode == 4114
				|| resultCode == Activity.RESULT_OK && requestCode == 4115
				|| resultCode == Activity.RESULT_OK && requestCode == 4116
				|| resultCode == Activity.RESULT_OK && requestCode == 4117) {
			companyInfoFragment.onActivityResult(requestCode, resultCode, data);
		// 交给法人资料页处理
		} else if (resultCode == Activity.RESULT_OK && requestCode == 100
				|| resultCode == Activity.RESULT_OK && requestCode == 8193
				|| resultCode == Activity.RESULT_OK && requestCode == 8194
				|| resultCode == Activity.RESULT_OK && requestCode == 8195
				|| resultCode == Activity.RESULT_OK && requestCode == 8196
				|| resultCode == Activity.RESULT_OK && requestCode == 8208
				|| resultCode == Activity.RESULT_OK && requestCode == 8209) {
			legalPersonInfoFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Handles taps and is also called directly by the jumpTo* methods. Each tab opens only when
	 * step is at least its index; otherwise a toast chosen by step is shown. Example: with step 2,
	 * tapping gathering fails `step < 4`, and `step == 2` picks the company-details message.
	 */
	@OnClick({ R.id.tv_set_rate, R.id.tv_company_info, R.id.tv_legal_person_info, R.id.tv_gathering_info })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_set_rate:
				currentTab = 1;
				resetTabStyles();
				setTabDisabled(tvSetRate);
				showFragment(rateFragment);
				break;
			case R.id.tv_company_info:
				if (step < 2) {
					showToast("请先设置费率");
					return;
				}
				currentTab = 2;
				resetTabStyles();
				setTabDisabled(tvCompanyInfo);
				showFragment(companyInfoFragment);
				break;
			case R.id.tv_legal_person_info:
				if (step < 3) {
					showToast(step == 1 ? "请先设置费率" : "请检查公司资料是否填写完整");
					return;
				}
				currentTab = 3;
				resetTabStyles();
				setTabDisabled(tvLegalPersonInfo);
				showFragment(legalPersonInfoFragment);
				break;
			case R.id.tv_gathering_info:
				if (step < 4) {
					showToast(step == 1 ? "请先设置费率" : (step == 2 ? "请检查公司资料是否填写完整" : "请检查法人资料是否填写完整"));
					return;
				}
				currentTab = 4;
				resetTabStyles();
				setTabDisabled(tvGatheringInfo);
				showFragment(gatheringInfoFragment);
				// Refreshes the gathering fragment's account-type UI every time the tab is opened,
				// not just the first time.
				gatheringInfoFragment.updateAccountTypeUi();
				break;
		}
	}

	/**
	 * On the back key, the visible fragment's handler runs first. If it returns true the key is
	 * consumed; otherwise, and always on tab 1, the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentTab == 2) {
				// 公司资料Tab
				if (companyInfoFragment.dismissPopup()) {
					return true;
				}
			} else if (currentTab == 3) {
				// 法人资料Tab
				if (legalPersonInfoFragment.onBackPressed()) {
					return true;
				}
			} else if (currentTab == 4) {
				// 收款信息Tab
				if (gatheringInfoFragment.hidePopupIfShowing()) {
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles the 0x111 request from getPermission. Only grantResults[0] is checked, which is the
	 * camera result because CAMERA is first in the requested array; the storage result is not
	 * inspected.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 0x111) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				return;
			}
			Toast.makeText(this, "请打开手机系统设置，开启允许相机状态的权限", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Wizard values shared across tabs. They are set by the setters, submitOrder or
	 * showLicenseInfo, and read by the three-step submit chain.
	 */
	String certType;
	String licenseNo, address, businessLicensePath, storefrontPhotoPath, shopPhotoPath;
	String legalPersonIdNo, idCardFrontPath, legalPersonIdBackPath, idCardEnd;
	String accountType, bankCard, phone, bankCardPhotoPath;
	RowsBean mcc;
	AreaBean.RowsBean province, city, area;
	BankBean.RowsBean bank;
	ClerkBean.RowsBean clerk;

	/**
	 * Stores the company tab's values. The business licence path goes into the first request; the
	 * storefront and shop photo paths are read later in showBasicInfoSaved.
	 */
	public void setBaseInfo(RowsBean mcc, String companyName, String licenseNo, AreaBean.RowsBean province,
							AreaBean.RowsBean city, AreaBean.RowsBean area, String address, String businessLicensePath,
							String storefrontPhotoPath, String shopPhotoPath) {
		this.mcc = mcc;
		this.companyName = companyName;
		this.licenseNo = licenseNo;
		this.province = province;
		this.city = city;
		this.area = area;
		this.address = address;
		this.businessLicensePath = businessLicensePath;
		this.storefrontPhotoPath = storefrontPhotoPath;
		this.shopPhotoPath = shopPhotoPath;
	}

	/**
	 * Final step of the chain: submits merchant info, then showBasicInfoSaved uploads the storefront
	 * and shop photos, and showPicturesSaved sends the settlement account.
	 */
	public void submitOrder(String accountType, String bankCard, String phone, BankBean.RowsBean bank,
							String bankCardPhotoPath, ClerkBean.RowsBean clerk) {
		// 先让各页面提交已填写的数据
		rateFragment.submit();
		companyInfoFragment.submit();
		legalPersonInfoFragment.submit();

		// Stays "" when certType matches none of the labels in the switch below.
		String bankPro = "";
		this.accountType = accountType;
		this.bankCard = bankCard;
		this.phone = phone;
		this.bank = bank;
		this.bankCardPhotoPath = bankCardPhotoPath;
		this.clerk = clerk;

		// Maps the certificate type label to a two-digit code: the eight named types give "01" to
		// "08" in case order, and the catch-all label gives "99". Example: the passport label is
		// the third case and gives "03".
		switch (certType) {
			case "身份证":
				bankPro = "01";
				break;
			case "军官证":
				bankPro = "02";
				break;
			case "护照":
				bankPro = "03";
				break;
			case "港澳居民来往内地通行证（回乡证）":
				bankPro = "04";
				break;
			case "台湾同胞来往内地通行证（台胞证）":
				bankPro = "05";
				break;
			case "警官证":
				bankPro = "06";
				break;
			case "士兵证":
				bankPro = "07";
				break;
			case "外国人居留证":
				bankPro = "08";
				break;
			case "其它证件":
				bankPro = "99";
				break;
			default:
				break;
		}
		final int TYPE_0 = 0;
		// The first request carries three attachments: the business licence and the front and back
		// of the certificate. The storefront and shop photos follow in the second request.
		List<AccessoryBean> list = new ArrayList<>();
		list.add(new AccessoryBean("gsyyzz", businessLicensePath, "营业执照"));
		list.add(new AccessoryBean("frsfzz", idCardFrontPath, "证件正面照"));
		list.add(new AccessoryBean("frsfzb", legalPersonIdBackPath, "证件背面照"));
		JSONArray jsonArray = new JSONArray();
		// Version "2" builds picType/picPath/picDesc objects and calls submitFilialeLicenseInfo
		// with seven fee params. Other versions build type/url/desc objects and call
		// submitLicenseInfo with five. Both send the clerk id, or "" when no clerk is selected.
		if ("2".equals(version)) {
			for (int i = TYPE_0; i < list.size(); i++) {
				AccessoryBean accessoryBean = list.get(i);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("picType", accessoryBean.picType);
					jsonObject.put("picPath", accessoryBean.picPath);
					jsonObject.put("picDesc", accessoryBean.picDesc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArray.put(jsonObject);
			}
			((LegalPersonContract.Presenter) presenter).submitFilialeLicenseInfo(orderAutoId, companyName, licenseNo, province, LpNeworderActivity.this.city, area, legalPersonName,
					legalPersonIdNo, mcc, address, idCardEnd, bankPro, jsonArray, feeParam1, feeParam2, feeParam3, feeParam4, feeParam5, feeParam6, feeParam7, clerk != null ? clerk.getClerkId() + "" : "");
		} else {
			for (int i = TYPE_0; i < list.size(); i++) {
				AccessoryBean accessoryBean = list.get(i);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("type", accessoryBean.picType);
					jsonObject.put("url", accessoryBean.picPath);
					jsonObject.put("desc", accessoryBean.picDesc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArray.put(jsonObject);
			}
			((LegalPersonContract.Presenter) presenter).submitLicenseInfo(orderAutoId, companyName, licenseNo, province, LpNeworderActivity.this.city, area, legalPersonName,
					legalPersonIdNo, mcc, address, idCardEnd, bankPro, jsonArray, feeParam1, feeParam2, feeParam3, feeParam4, feeParam5, clerk != null ? clerk.getClerkId() + "" : "");
		}
	}

	/**
	 * Stores the legal-person tab's values. certType later drives the bankPro code in submitOrder,
	 * and the two photo paths go into the first request.
	 */
	public void setCertInfo(String certType, String idCardFrontPath, String legalPersonIdBackPath,
							String legalPersonName, String legalPersonIdNo, String idCardEnd) {
		this.certType = certType;
		this.idCardFrontPath = idCardFrontPath;
		this.legalPersonIdBackPath = legalPersonIdBackPath;
		this.legalPersonName = legalPersonName;
		this.legalPersonIdNo = legalPersonIdNo;
		this.idCardEnd = idCardEnd;
	}

	/**
	 * For flag-3 users feeParam5 is not overwritten and keeps its previous value, which is ""
	 * unless showLicenseInfo or an earlier call changed it.
	 */
	public void setFeeParams(String feeParam1, String feeParam2, String feeParam3, String feeParam4, String feeParam5,
							 String feeParam6, String feeParam7) {
		this.feeParam1 = feeParam1;
		this.feeParam2 = feeParam2;
		this.feeParam3 = feeParam3;
		this.feeParam4 = feeParam4;
		if (!isUserFlag3) {
			this.feeParam5 = feeParam5;
		}
		this.feeParam6 = feeParam6;
		this.feeParam7 = feeParam7;
	}

	/**
	 * Starts by asking for the runtime permissions.
	 */
	@Override
	public void start() {

		getPermission();
	}

	/**
	 * Only on API 23 and up. Both permissions are requested together if either one is missing,
	 * using code 0x111, which onRequestPermissionsResult matches.
	 */
	private void getPermission() {
		if (Build.VERSION.SDK_INT >= 23) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA,
						Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0x111);
			}
		}
	}

	@Override
	public int getTitleResId() {
		return R.string.increase_neworder;
	}

	/**
	 * Reads the user flag only when a user bean exists; otherwise isUserFlag3 stays false. Edit
	 * entrances load the stored order and unlock every tab.
	 */
	@Override
	public void initData() {
		if(UserSession.getInstance().getUserBean() != null)
			isUserFlag3 = UserSession.getInstance().getUserBean().getUserFlag() == 3 ? true : false;
		intent = getIntent();
		entrance = intent.getStringExtra("entrance");
		if ("1".equals(entrance) || "2".equals(entrance)) {
			orderAutoId = intent.getStringExtra("autoId");
			merchantNo = intent.getStringExtra("merNo");
			version = intent.getStringExtra("ver");
			((LegalPersonContract.Presenter) presenter).queryLicense(orderAutoId);
			// Set right after the query is sent, so all tabs open at once while showLicenseInfo
			// fills the fragments when the response arrives.
			step = 4;
		}
	}

	/**
	 * Builds the four fragments; the rate fragment gets argument "type" = 1.
	 */
	@Override
	public void initListener() {
		rateFragment = new RateFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		rateFragment.setArguments(bundle);
		companyInfoFragment = new CompanyInfoFragment();
		legalPersonInfoFragment = new LPInfoFragment();
		gatheringInfoFragment = new LPGatheringInfoFragment();

		fragments.add(rateFragment);
		fragments.add(companyInfoFragment);
		fragments.add(legalPersonInfoFragment);
		fragments.add(gatheringInfoFragment);
		// Shows each fragment once, which adds all four to the container. Rate comes last, so it
		// is left visible, matching currentTab's starting value of 1.
		showFragment(companyInfoFragment);
		showFragment(legalPersonInfoFragment);
		showFragment(gatheringInfoFragment);
		showFragment(rateFragment);

	}

	/**
	 * Last link of the chain, reached once the account is saved. Finishing here means back does
	 * not return to the filled-in wizard.
	 */
	@Override
	public void showAccountSaved(MerRegLicenseBean bean) {
		Intent intent = new Intent(this, SubmitSuccessAcitvity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Second link. The merchant id comes from getData() parsed as a long for version "2", where
	 * non-numeric text throws NumberFormatException; other versions use getAutoId(). It then
	 * uploads the storefront and shop photos under that id.
	 */
	@Override
	public void showBasicInfoSaved(MerRegLicenseBean bean) {
		merchantAutoId = "2".equals(version) ? Long.valueOf(bean.getData()) : bean.getAutoId();
		List<AccessoryBean> list = new ArrayList<>();
		list.add(new AccessoryBean("shjymtz", storefrontPhotoPath, "门头照"));
		list.add(new AccessoryBean("shjystcpz", shopPhotoPath, "实体照（店内或收银台照）"));
		JSONArray jsonArray = new JSONArray();

		if ("2".equals(version)) {
			for (int i = 0; i < list.size(); i++) {
				AccessoryBean accessoryBean = list.get(i);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("picType", accessoryBean.picType);
					jsonObject.put("picPath", accessoryBean.picPath);
					jsonObject.put("picDesc", accessoryBean.picDesc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArray.put(jsonObject);
			}
			((LegalPersonContract.Presenter) presenter).submitFilialePictures(merchantAutoId + "", jsonArray);
		} else {

			for (int i = 0; i < list.size(); i++) {
				AccessoryBean accessoryBean = list.get(i);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("type", accessoryBean.picType);
					jsonObject.put("url", accessoryBean.picPath);
					jsonObject.put("desc", accessoryBean.picDesc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArray.put(jsonObject);
			}
			((LegalPersonContract.Presenter) presenter).submitLicensePictures(merchantAutoId + "", jsonArray);
		}
	}

	/**
	 * Third link. It sends one settlement photo: the corporate label gets type "khxkz" and flag
	 * "1", and any other account type gets "fryhkzm" and "0". Version "2" also sends the holder
	 * name, which is companyName for corporate accounts and legalPersonName otherwise.
	 */
	@Override
	public void showPicturesSaved(MerRegLicenseBean bean) {
		List<AccessoryBean> list = new ArrayList<>();
		list.add("对公账户".equals(accountType)
				? new AccessoryBean("khxkz", bankCardPhotoPath, "结算账户照片")
				: new AccessoryBean("fryhkzm", bankCardPhotoPath, "结算银行卡正面照"));
		new Gson().toJson(list);
		JSONArray jsonArray = new JSONArray();

		if ("2".equals(version)) {
			for (int i = 0; i < list.size(); i++) {
				AccessoryBean accessoryBean = list.get(i);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("picType", accessoryBean.picType);
					jsonObject.put("picPath", accessoryBean.picPath);
					jsonObject.put("picDesc", accessoryBean.picDesc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArray.put(jsonObject);
			}
			((LegalPersonContract.Presenter) presenter).submitAccountInfo(merchantAutoId + "", jsonArray,
					"对公账户".equals(accountType) ? "1" : "0",
					"对公账户".equals(accountType) ? companyName : legalPersonName, bankCard, bank, phone);
		} else {
			for (int i = 0; i < list.size(); i++) {
				AccessoryBean accessoryBean = list.get(i);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("type", accessoryBean.picType);
					jsonObject.put("url", accessoryBean.picPath);
					jsonObject.put("desc", accessoryBean.picDesc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArray.put(jsonObject);
			}
			((LegalPersonContract.Presenter) presenter).submitBankInfo(merchantAutoId + "", jsonArray,
					"对公账户".equals(accountType) ? "1" : "0", bankCard, bank, phone);
		}
	}

	/**
	 * The query response comes in one of two field shapes. Each value is taken from the first
	 * field if it is non-empty, else from the alternate field. If both are empty the activity
	 * field keeps its previous value. The fragments are filled in tab order.
	 */
	@Override
	public void showLicenseInfo(MerRegLicenseQueryBean merRegLicenseQueryBean) {

		// Start as "" so any value the response lacks reaches setPackageParams empty.
		String creditRate = "";
		String debitCaps = "";
		String debitRate = "";
		String serviceFeeId = "";
		String cloudFlashPayRate = "";
		String scanCodeRate = "";
		String withdrawPackageId = "";

		MerRegLicenseQueryBean.DataBean data = merRegLicenseQueryBean.getData();
		// Rates take priority over feeList; only the feeList form carries a "04" cloud flash rate and a
		// withdraw package id, so with rates both stay empty.
		if (data.getRates() != null) {
			List<MerRegLicenseQueryBean.DataBean.RatesBean> rates = data.getRates();
			for (int i = 0; i < rates.size(); i++) {
				MerRegLicenseQueryBean.DataBean.RatesBean rate = rates.get(i);
				// Type "01" fills the debit rate and cap, "02" the credit rate and "03" the scan
				// rate. A cap of "-1" becomes the no-cap label; "20" stays "20". A repeated type
				// keeps its last entry.
				if ("01".equals(rate.getType())) {
					debitRate = rate.getRate();
					debitCaps = "-1".equals(rate.getTop()) ? "无封顶" : rate.getTop();
				} else if ("02".equals(rate.getType())) {
					creditRate = rate.getRate();
				} else if ("03".equals(rate.getType())) {
					scanCodeRate = rate.getRate();
				}
			}
			serviceFeeId = !isUserFlag3 ? data.getRentFeePackId() : "";
			cloudFlashPayRate = "";
			withdrawPackageId = "";
		} else if (data.getFeeList() != null) {
			List<MerRegLicenseQueryBean.DataBean.FeeListBean> fees = data.getFeeList();
			for (int i = 0; i < fees.size(); i++) {
				MerRegLicenseQueryBean.DataBean.FeeListBean fee = fees.get(i);
				if ("01".equals(fee.getFeeCalcType())) {
					debitRate = fee.getRate();
					debitCaps = "-1".equals(fee.getTop()) ? "无封顶" : fee.getTop();
				} else if ("02".equals(fee.getFeeCalcType())) {
					creditRate = fee.getRate();
				} else if ("03".equals(fee.getFeeCalcType())) {
					scanCodeRate = fee.getRate();
				} else if ("04".equals(fee.getFeeCalcType())) {
					cloudFlashPayRate = fee.getRate();
				}
			}
			serviceFeeId = !isUserFlag3 ? data.getServiceFeeId() : "";
			withdrawPackageId = data.getWithdrawPackageId();
		}
		rateFragment.setPackageParams(debitRate, debitCaps, creditRate, scanCodeRate, serviceFeeId, withdrawPackageId, cloudFlashPayRate,
				entrance, merRegLicenseQueryBean.getAudit_info());
		// Each code/description pair is used only when both parts are non-empty. The
		// lowercase-field pair is tried before the camel-case pair.
		if (!TextUtils.isEmpty(data.getMcc()) && !TextUtils.isEmpty(data.getMccdesc())) {
			mcc = new RowsBean(data.getMccdesc(), data.getMcc());
		} else if (!TextUtils.isEmpty(data.getMccCode()) && !TextUtils.isEmpty(data.getMccDesc())) {
			mcc = new RowsBean(data.getMccDesc(), data.getMccCode());
		}
		if (!TextUtils.isEmpty(data.getCompanyname())) {
			companyName = data.getCompanyname();
		} else if (!TextUtils.isEmpty(data.getMerchName())) {
			companyName = data.getMerchName();
		}
		if (!TextUtils.isEmpty(data.getBussno())) {
			licenseNo = data.getBussno();
		} else if (!TextUtils.isEmpty(data.getLicenseNo())) {
			licenseNo = data.getLicenseNo();
		}
		if (!TextUtils.isEmpty(data.getAddress())) {
			address = data.getAddress();
		} else if (!TextUtils.isEmpty(data.getDetAddress())) {
			address = data.getDetAddress();
		}
		if (!TextUtils.isEmpty(data.getProv()) && !TextUtils.isEmpty(data.getProvdesc())) {
			province = new AreaBean.RowsBean(data.getProv(), data.getProvdesc());
		} else if (!TextUtils.isEmpty(data.getProvCode()) && !TextUtils.isEmpty(data.getProvName())) {
			province = new AreaBean.RowsBean(data.getProvCode(), data.getProvName());
		}
		if (!TextUtils.isEmpty(data.getCity()) && !TextUtils.isEmpty(data.getCitydesc())) {
			city = new AreaBean.RowsBean(data.getCity(), data.getCitydesc());
		} else if (!TextUtils.isEmpty(data.getCityCode()) && !TextUtils.isEmpty(data.getCityName())) {
			city = new AreaBean.RowsBean(data.getCityCode(), data.getCityName());
		}
		if (!TextUtils.isEmpty(data.getArea()) && !TextUtils.isEmpty(data.getAreadesc())) {
			area = new AreaBean.RowsBean(data.getArea(), data.getAreadesc());
		} else if (!TextUtils.isEmpty(data.getAreaCode()) && !TextUtils.isEmpty(data.getAreaName())) {
			area = new AreaBean.RowsBean(data.getAreaCode(), data.getAreaName());
		}

		// Both attachment shapes map the same type codes that the submit requests use back onto
		// the path fields, so resubmitting sends the same photos. Both bank photo codes fill
		// bankCardPhotoPath.
		if (data.getAttach() != null) {
			List<MerRegLicenseQueryBean.DataBean.AttachBean> attaches = data.getAttach();
			for (int i = 0; i < attaches.size(); i++) {
				MerRegLicenseQueryBean.DataBean.AttachBean attach = attaches.get(i);
				if ("gsyyzz".equals(attach.getType())) {
					businessLicensePath = attach.getUrl();
				} else if ("shjystcpz".equals(attach.getType())) {
					shopPhotoPath = attach.getUrl();
				} else if ("shjymtz".equals(attach.getType())) {
					storefrontPhotoPath = attach.getUrl();
				} else if ("frsfzz".equals(attach.getType())) {
					idCardFrontPath = attach.getUrl();
				} else if ("frsfzb".equals(attach.getType())) {
					legalPersonIdBackPath = attach.getUrl();
				} else if ("khxkz".equals(attach.getType()) || "fryhkzm".equals(attach.getType())) {
					bankCardPhotoPath = attach.getUrl();
				}
			}
		} else {
			List<MerRegLicenseQueryBean.DataBean.PicListBean> attaches = data.getPicList();
			for (int i = 0; i < attaches.size(); i++) {
				MerRegLicenseQueryBean.DataBean.PicListBean attach = attaches.get(i);
				if ("gsyyzz".equals(attach.getPicType())) {
					businessLicensePath = attach.getPicPath();
				} else if ("shjystcpz".equals(attach.getPicType())) {
					shopPhotoPath = attach.getPicPath();
				} else if ("shjymtz".equals(attach.getPicType())) {
					storefrontPhotoPath = attach.getPicPath();
				} else if ("frsfzz".equals(attach.getPicType())) {
					idCardFrontPath = attach.getPicPath();
				} else if ("frsfzb".equals(attach.getPicType())) {
					legalPersonIdBackPath = attach.getPicPath();
				} else if ("khxkz".equals(attach.getPicType())
						|| "fryhkzm".equals(attach.getPicType())) {
					bankCardPhotoPath = attach.getPicPath();
				}
			}
		}
		// Called only after mcc, the area trio and the photo paths are resolved, because the
		// company fragment receives all of them.
		companyInfoFragment.fillBaseInfo(mcc, companyName, licenseNo, address, province, city, area, businessLicensePath,
				storefrontPhotoPath, shopPhotoPath, entrance, merRegLicenseQueryBean.getAudit_info());
		// certType must hold one of the labels in submitOrder's switch for bankPro to get a code
		// on resubmit.
		if (!TextUtils.isEmpty(data.getCert_type())) {
			certType = data.getCert_type();//cert_type
		} else if (!TextUtils.isEmpty(data.getCertType())) {
			certType = data.getCertType();//cert_type
		}

		if (!TextUtils.isEmpty(data.getName())) {
			legalPersonName = data.getName();
		} else if (!TextUtils.isEmpty(data.getCertName())){
			legalPersonName = data.getCertName();
		}
		if (!TextUtils.isEmpty(data.getIdno())) {
			legalPersonIdNo = data.getIdno();
		}else if (!TextUtils.isEmpty(data.getCertNo())) {
			legalPersonIdNo = data.getCertNo();
		}
		if (!TextUtils.isEmpty(data.getIdcard_end())) {
			idCardEnd = data.getIdcard_end();
		} else if (!TextUtils.isEmpty(data.getCertExpireDate())) {
			idCardEnd = data.getCertExpireDate();
		}
		// Called after the certificate type, name, id number, expiry and ID photo paths are
		// resolved.
		legalPersonInfoFragment.restoreInfo(certType, idCardFrontPath, legalPersonIdBackPath, legalPersonName, legalPersonIdNo,
				idCardEnd, entrance, merRegLicenseQueryBean.getAudit_info());
		// "1" maps to the corporate label and any other non-empty value to the private label.
		// showPicturesSaved compares against this same corporate label.
		if (!TextUtils.isEmpty(data.getBank_type())) {
			accountType = "1".equals(data.getBank_type()) ? "对公账户" : "对私账户";//bank_type
		} else if(!TextUtils.isEmpty(data.getAccountType())){
			accountType = "1".equals(data.getAccountType()) ? "对公账户" : "对私账户";//bank_type
		}

		if (!TextUtils.isEmpty(data.getBankcard())) {
			bankCard = data.getBankcard();
		} else if (!TextUtils.isEmpty(data.getAccountNo())) {
			bankCard = data.getAccountNo();
		}
		if (!TextUtils.isEmpty(data.getPhone())) {
			phone = data.getPhone();
		} else if (!TextUtils.isEmpty(data.getMobile())) {
			phone = data.getMobile();
		}
		// The lowercase bank form needs all four fields non-empty. In the camel-case form, version
		// "2" puts the bank name in the fifth slot and leaves the second empty, while other
		// versions repeat the bank code in the second slot.
		if (!TextUtils.isEmpty(data.getBankcode()) && !TextUtils.isEmpty(data.getBlabankcode())
				&& !TextUtils.isEmpty(data.getBrhbankcode()) && !TextUtils.isEmpty(data.getBrhbankname())) {
			bank = new BankBean.RowsBean(data.getBankcode(), data.getBlabankcode(), data.getBrhbankcode(),
					data.getBrhbankname(),"");
		} else if (!TextUtils.isEmpty(data.getBankCode()) && !TextUtils.isEmpty(data.getUnionBankNo())
				&& !TextUtils.isEmpty(data.getUnionBankName())&& !TextUtils.isEmpty(data.getBankName())) {
			if("2".equals(version))
				bank = new BankBean.RowsBean(data.getBankCode(), "", data.getUnionBankNo(), data.getUnionBankName(), data.getBankName());
			else
				bank = new BankBean.RowsBean(data.getBankCode(), data.getBankCode(), data.getUnionBankNo(), data.getUnionBankName(), "");
		}
		// TextUtils.isEmpty covers null as well, so a missing clerk id reaches the fragment as "".
		gatheringInfoFragment.fillForm(accountType, bankCard, phone, bank, bankCardPhotoPath,
				TextUtils.isEmpty(merRegLicenseQueryBean.getClerkId()) ? "" : merRegLicenseQueryBean.getClerkId(),
				entrance, merRegLicenseQueryBean.getAudit_info());

	}

}
