/*
 * Runs a four-tab form for a lease-type merchant order (rate, merchant, lease and settlement),
 * with each tab a fragment swapped in and out of one container. The public setters
 * setMerchantInfo, setLessorInfo and setContractInfo store the values that submitLease later
 * sends. submitLease receives the settlement values as arguments, builds a JSON array of pictures
 * and passes everything to the presenter. The step field decides which tabs may be opened, and the
 * goTo methods only ever raise it. When the screen opens with entrance "1" or "2", it queries the
 * existing order, unlocks every tab and pushes the loaded values into each fragment in
 * onQueryLoaded.
 */
package com.prisator.partner.ui.neworder.lease;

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

import com.prisator.partner.R;
import com.prisator.partner.bean.AccessoryBean;
import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.bean.ClerkBean;
import com.prisator.partner.bean.MerRegLease1Bean;
import com.prisator.partner.bean.MerRegLeaseQueryBean;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.neworder.SubmitSuccessAcitvity;
import com.prisator.partner.ui.neworder.fragment.l_gathering_info.LeaseGatheringInfoFragment;
import com.prisator.partner.ui.neworder.fragment.l_lease_info.LeaseInfoFragment;
import com.prisator.partner.ui.neworder.fragment.l_merchants.MerchantsFragment;
import com.prisator.partner.ui.neworder.fragment.rate.RateFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LeaseView so the presenter can report results through onSubmitSuccess and
 * onQueryLoaded.
 */
public class LeaseActivity extends BaseTitleActivity implements LeaseContract.LeaseView {

    @BindView(R.id.tv_set_rate)
    TextView tvSetRate;
    @BindView(R.id.tv_company_info)
    TextView tvCompanyInfo;
    @BindView(R.id.tv_legal_person_info)
    TextView tvLegalPersonInfo;
    @BindView(R.id.tv_gathering_info)
    TextView tvGatheringInfo;

    /**
     * Holds all four tab fragments so that showFragment can hide every one of them before showing
     * the chosen tab.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    private Intent intent;

    /**
     * Highest tab number the user may open, from 1 to 4. onViewClicked refuses any tab numbered
     * above it, and the goTo methods never lower it.
     */
    private int step = 1;

    /**
     * Number of the tab on screen, from 1 to 4. It is set in onViewClicked and read by onKeyDown
     * to decide which fragment's popup to close.
     */
    public int currentTab = 1;

    RateFragment rateFragment;
    MerchantsFragment merchantsFragment;
    LeaseInfoFragment leaseInfoFragment;
    LeaseGatheringInfoFragment gatheringInfoFragment;

    /**
     * Picture paths come either from a loaded order in onQueryLoaded or from the setters, and
     * submitLease reads them when it builds its picture list.
     */
    String doorPhotoPath;
    String storePhotoPath;
    String lessorIdFrontPath;
    String lessorIdBackPath;
    String leaseContractPath1;
    String leaseContractPath2;

    AreaBean.RowsBean provinceBean;
    AreaBean.RowsBean cityBean;
    AreaBean.RowsBean areaBean;

    String detailAddress;

    String lessorType;
    String lessorCompanyName;
    String lessorCertNo;

    String lessorName;
    String certNo;
    String certExpireDate;

    /**
     * The contract fields start as "" so that a submission made before setContractInfo runs still
     * passes non-null strings.
     */
    String contractNo = "";
    String contractStartDate = "";
    String contractEndDate = "";
    String depositAmount = "";
    String serviceFeeId = "";
    String withdrawPackageId = "";
    String extraRemark = "";

    String accountNo;
    BankBean.RowsBean bankInfo;
    String mobile;
    String bankCardPhotoPath;
    ClerkBean.RowsBean clerk;

    /**
     * Set in initData; it is true when the logged-in user's flag equals 3. While it is true, the
     * service fee id stays empty both on load and when contract info is set.
     */
    private boolean isAgent = false;

    /**
     * createPresenter delegates here. The base presenter field is cast back to
     * LeaseContract.LeasePresenter wherever it is called.
     */
    protected LeaseContract.LeasePresenter buildPresenter() {
        return new LeasePresenter(this, this);
    }

    @Override
    public void onSubmitSuccess(MerRegLease1Bean bean) {
        // Opens the success screen and finishes this one, so Back cannot return to the submitted
        // form.
        startActivity(new Intent(this, SubmitSuccessAcitvity.class));
        finish();
    }

    @Override
    public void onQueryLoaded(MerRegLeaseQueryBean bean) {

        // Unpacks a loaded order and hands each group of values to the tab that shows it. Every
        // tab also receives entrance and the audit info.
        MerRegLeaseQueryBean.DataBean data = bean.getData();

        // 请求回来的费率信息
        String debitRate = "";
        String debitTop = "";
        String creditRate = "";
        String scanRate = "";
        String serviceRate = "";
        String packageId = "";

        // 费率list
        List<MerRegLeaseQueryBean.DataBean.FeeListBean> feeList = data.getFeeList();
        // Each fee entry sets one rate according to its calc type. If a type appears twice, the
        // later entry's rate wins; a type that never appears stays "".
        for (int i = 0; i < feeList.size(); i++) {

            MerRegLeaseQueryBean.DataBean.FeeListBean feeListBean = feeList.get(i);

            if ("01".equals(feeListBean.getFeeCalcType())) {

                debitRate = feeListBean.getRate();
                // A top of "-1" is passed on as the no-cap text instead of a number.
                debitTop = "-1".equals(feeListBean.getTop()) ? "无封顶" : feeListBean.getTop();
            } else if ("02".equals(feeListBean.getFeeCalcType())) {

                creditRate = feeListBean.getRate();
            } else if ("03".equals(feeListBean.getFeeCalcType())) {

                scanRate = feeListBean.getRate();
            } else if ("04".equals(feeListBean.getFeeCalcType())) {

                serviceRate = feeListBean.getRate();
            }
        }
        // This local shadows the field of the same name. Agents always get "" here, which matches
        // setContractInfo ignoring the id for them.
        String serviceFeeId = !isAgent ? data.getServiceFeeId() : "";
        packageId = data.getWithdrawPackageId();
        rateFragment.setPackageParams(debitRate, debitTop, creditRate, scanRate, serviceFeeId, packageId, serviceRate, entrance, bean.getAudit_info());

        // 图片列表
        List<MerRegLeaseQueryBean.DataBean.PicListBean> picList = data.getPicList();
        // The picture paths are also kept in fields, not only passed to the fragments, so that
        // submitLease can include them in its picture list.
        for (int i = 0; i < picList.size(); i++) {

            MerRegLeaseQueryBean.DataBean.PicListBean picListBean = picList.get(i);
            if ("shjystcpz".equals(picListBean.getPicType())) { // 商户营业场所实体照片

                storePhotoPath = picListBean.getPicPath();
            } else if ("shjymtz".equals(picListBean.getPicType())) { // 商户营业场所门头照片

                doorPhotoPath = picListBean.getPicPath();
            } else if ("czrsfzz".equals(picListBean.getPicType())) { // 承租人身份证正面

                lessorIdFrontPath = picListBean.getPicPath();
            } else if ("czrsfzb".equals(picListBean.getPicType())) { // 承租人身份证背面

                lessorIdBackPath = picListBean.getPicPath();
            } else if ("zulinhetong1".equals(picListBean.getPicType())) { // 租赁合同（第一页）

                leaseContractPath1 = picListBean.getPicPath();
            } else if ("zulinhetong2".equals(picListBean.getPicType())) { // 租赁合同(第二页)

                leaseContractPath2 = picListBean.getPicPath();
            } else if ("czryhkzm".equals(picListBean.getPicType())) { // 承租人银行卡照片

                bankCardPhotoPath = picListBean.getPicPath();
            }
        }

        // mcc编码
        String mccCode = TextUtils.isEmpty(data.getMccCode()) ? "" : data.getMccCode();
        // 商户名称
        String name = TextUtils.isEmpty(data.getMerchName()) ? "" : data.getMerchName();
        // 详细地址
        String address = TextUtils.isEmpty(data.getDetAddress()) ? "" : data.getDetAddress();
        // 省份code
        String provinceCode = TextUtils.isEmpty(data.getProvCode()) ? "" : data.getProvCode();
        // 城市code
        String cityCode = TextUtils.isEmpty(data.getCityCode()) ? "" : data.getCityCode();
        // 县市区code
        String regionCode = TextUtils.isEmpty(data.getAreaCode()) ? "" : data.getAreaCode();
        merchantsFragment.setMerchantInfo(mccCode, name, provinceCode, cityCode, regionCode, address, doorPhotoPath, storePhotoPath, entrance, bean.getAudit_info());

        // 承租人相关信息
        String type = TextUtils.isEmpty(data.getLessorType()) ? "2" : data.getLessorType();
        String companyName = TextUtils.isEmpty(data.getLessorCompanyName()) ? "" : data.getLessorCompanyName();
        String licenceNo = TextUtils.isEmpty(data.getLessorCertNo()) ? "" : data.getLessorCertNo();
        String lessorName = TextUtils.isEmpty(data.getLessorName()) ? "" : data.getLessorName();
        // The chained assignment also stores the value in the certName field, which submitLease
        // sends.
        String certName = this.certName = TextUtils.isEmpty(data.getCertName()) ? "" : data.getCertName();
        String certNo = TextUtils.isEmpty(data.getCertNo()) ? "" : data.getCertNo();
        String certExpireDate = TextUtils.isEmpty(data.getCertExpireDate()) ? "" : data.getCertExpireDate();
        leaseInfoFragment.fillLeaseInfo(type, companyName, licenceNo, lessorName, lessorIdFrontPath, lessorIdBackPath, certName, certNo, certExpireDate, leaseContractPath1, leaseContractPath2, entrance, bean.getAudit_info());

        // 结算信息
        String accountNo = TextUtils.isEmpty(data.getAccountNo()) ? "" : data.getAccountNo();
        String bankCode = TextUtils.isEmpty(data.getBankCode()) ? "" : data.getBankCode();
        String bankName = TextUtils.isEmpty(data.getBankName()) ? "" : data.getBankName();
        String unionBankName = TextUtils.isEmpty(data.getUnionBankName()) ? "" : data.getUnionBankName();
        String unionBankNo = TextUtils.isEmpty(data.getUnionBankNo()) ? "" : data.getUnionBankNo();
        // Rebuilds bankInfo from the separate bank fields and stores it in the field as well as
        // passing it to the settlement tab.
        bankInfo = new BankBean.RowsBean(bankCode, "", unionBankNo, unionBankName, bankName);
        String bankPhone = TextUtils.isEmpty(data.getMobile()) ? "" : data.getMobile();
        // clerkId is read from the outer bean, not from data.
        String clerkId = TextUtils.isEmpty(bean.getClerkId()) ? "" : bean.getClerkId();
        gatheringInfoFragment.fillForm(accountNo, bankInfo, bankPhone, bankCardPhotoPath, clerkId, entrance, bean.getAudit_info());
    }

    // 商户信息
    public String merchantName = "";
    public String certName = "";
    RowsBean merchantRow;

    /**
     * Stores the merchant tab values that submitLease sends. merchantRow must be non-null by the
     * time submitLease runs, because its id is read there.
     */
    public void setMerchantInfo(RowsBean merchantRow, String merchantName, AreaBean.RowsBean provinceBean,
                                AreaBean.RowsBean cityBean, AreaBean.RowsBean areaBean, String detailAddress,
                                String doorPhotoPath, String storePhotoPath) {
        this.merchantRow = merchantRow;
        this.merchantName = merchantName;
        this.provinceBean = provinceBean;
        this.cityBean = cityBean;
        this.areaBean = areaBean;
        this.detailAddress = detailAddress;
        this.doorPhotoPath = doorPhotoPath;
        this.storePhotoPath = storePhotoPath;
    }

    /**
     * Called with the settlement tab's own values as arguments; every other value sent comes from
     * fields filled earlier.
     */
    public void submitLease(String accountNo, BankBean.RowsBean bankInfo, String mobile, String bankCardPhotoPath, ClerkBean.RowsBean clerk) {
        // The other three tabs submit first, so any values they pass back through the setters are
        // stored before the fields below are read.
        rateFragment.submit();
        merchantsFragment.submit();
        leaseInfoFragment.submit();
        this.accountNo = accountNo;
        this.bankInfo = bankInfo;
        this.mobile = mobile;
        this.bankCardPhotoPath = bankCardPhotoPath;
        this.clerk = clerk;
        // Builds one entry per picture type. The second contract page is added only when its path
        // is non-empty, so a one-page contract sends six entries instead of seven.
        ArrayList<AccessoryBean> accessoryList = new ArrayList<>();
        accessoryList.add(new AccessoryBean("shjymtz", doorPhotoPath, "门头照"));
        accessoryList.add(new AccessoryBean("shjystcpz", storePhotoPath, "实体照（店内或收银台照）"));
        accessoryList.add(new AccessoryBean("czrsfzz", lessorIdFrontPath, "承租人身份证正面"));
        accessoryList.add(new AccessoryBean("czrsfzb", lessorIdBackPath, "承租人身份证背面"));
        accessoryList.add(new AccessoryBean("zulinhetong1", leaseContractPath1, "租赁合同图片一"));
        if (!TextUtils.isEmpty(leaseContractPath2)) accessoryList.add(new AccessoryBean("zulinhetong2", leaseContractPath2, "租赁合同图片二"));
        accessoryList.add(new AccessoryBean("czryhkzm", bankCardPhotoPath, "承租人银行卡照片"));
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < accessoryList.size(); i++) {
            AccessoryBean bean = accessoryList.get(i);
            JSONObject jsonObject = new JSONObject();
            // A JSONException from put is only logged, and the object is still appended to the
            // array.
            try {
                jsonObject.put("picType", bean.picType);
                jsonObject.put("picPath", bean.picPath);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        // Version "2", the default, uses the extended call, which also sends withdrawPackageId and
        // extraRemark. Any other version read from the intent uses the basic call.
        if ("2".equals(version)) {
            ((LeaseContract.LeasePresenter) presenter).submitLeaseExtended(autoId,
                    clerk != null ? clerk.getClerkId() + "" : "",
                    "公司".endsWith(lessorType) ? "1" : "2", lessorCompanyName, lessorCertNo, lessorName, certName, certNo, certExpireDate, provinceBean, cityBean, areaBean,
                    detailAddress, merchantName, accountNo, mobile, bankInfo, merchantRow.getId(), jsonArray, contractNo, contractStartDate, contractEndDate,
                    depositAmount, serviceFeeId, withdrawPackageId, extraRemark);
        } else {
            ((LeaseContract.LeasePresenter) presenter).submitLeaseBasic(autoId,
                    clerk != null ? clerk.getClerkId() + "" : "",
                    "公司".endsWith(lessorType) ? "1" : "2", lessorCompanyName, lessorCertNo, lessorName, certName, certNo, certExpireDate, provinceBean, cityBean, areaBean,
                    detailAddress, merchantName, accountNo, mobile, bankInfo, merchantRow.getId(), jsonArray, contractNo, contractStartDate, contractEndDate,
                    depositAmount, serviceFeeId);
        }
    }

    /**
     * Stores the contract tab values. For agents the service fee id is not overwritten, so it
     * stays at its initial "".
     */
    public void setContractInfo(String contractNo, String contractStartDate, String contractEndDate,
                                String depositAmount, String serviceId, String packageId, String extraRemark) {
        this.contractNo = contractNo;
        this.contractStartDate = contractStartDate;
        this.contractEndDate = contractEndDate;
        this.depositAmount = depositAmount;
        if (!isAgent) this.serviceFeeId = serviceId;
        this.withdrawPackageId = packageId;
        this.extraRemark = extraRemark;
    }

    /**
     * Stores the lease tab values, which submitLease reads when it builds the request and the
     * picture list.
     */
    public void setLessorInfo(String lessorType, String lessorCompanyName, String lessorCertNo,
                              String lessorName, String lessorIdFrontPath, String lessorIdBackPath, String certName, String certNo, String certExpireDate,
                              String leaseContractPath1, String leaseContractPath2) {
        this.lessorType = lessorType;
        this.lessorCompanyName = lessorCompanyName;
        this.lessorCertNo = lessorCertNo;
        this.lessorName = lessorName;
        this.lessorIdFrontPath = lessorIdFrontPath;
        this.lessorIdBackPath = lessorIdBackPath;
        this.certName = certName;
        this.certNo = certNo;
        this.certExpireDate = certExpireDate;
        this.leaseContractPath1 = leaseContractPath1;
        this.leaseContractPath2 = leaseContractPath2;
    }

    @Override
    public void start() {
        // Camera and storage become runtime permissions only from Android M, so older versions
        // skip the request. The answer arrives in onRequestPermissionsResult under the same 0x111
        // code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.
                            WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x111);
            }
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.increase_neworder;
    }

    @Override
    public void initData() {

        // Without a logged-in user bean, isAgent stays false.
        if (UserSession.getInstance().getUserBean() != null) {

            isAgent = UserSession.getInstance().getUserBean().getUserFlag() == 3;
        }

        tvCompanyInfo.setText(R.string.business_info);
        tvLegalPersonInfo.setText(R.string.lease_info);

        // An entrance of "1" or "2" marks an existing order. Its autoId and ver are read from the
        // intent, the order is queried, and step 4 unlocks every tab at once. Any other entrance
        // keeps autoId "" and version "2".
        intent = getIntent();
        entrance = intent.getStringExtra("entrance");
        if ("1".equals(entrance) || "2".equals(entrance)) {
            autoId = intent.getStringExtra("autoId");
            version = intent.getStringExtra("ver");
            ((LeaseContract.LeasePresenter) presenter).queryLease(autoId);
            step = 4;
        }
    }

    /**
     * Id and version of the order being edited. The defaults "" and "2" apply to a new order.
     */
    public String autoId = "";
    public String version = "2";
    public String entrance; // "1"、"2" 时查询已有订单

    @Override
    public void initListener() {
        // The rate fragment receives type 2 as its argument.
        rateFragment = new RateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        rateFragment.setArguments(bundle);
        merchantsFragment = new MerchantsFragment();
        leaseInfoFragment = new LeaseInfoFragment();
        gatheringInfoFragment = new LeaseGatheringInfoFragment();
        fragmentList.add(rateFragment);
        fragmentList.add(merchantsFragment);
        fragmentList.add(leaseInfoFragment);
        fragmentList.add(gatheringInfoFragment);

        // Showing each fragment once adds all four to the container. rateFragment is shown last,
        // so it is the visible tab at start.
        showFragment(merchantsFragment);
        showFragment(leaseInfoFragment);
        showFragment(gatheringInfoFragment);
        showFragment(rateFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lpneworder;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Called when the lease tab is done: it unlocks the settlement tab, keeps the certificate name
     * and switches to that tab.
     */
    public void goToGatheringInfo(String certName) {
        step = 4;
        this.certName = certName;
        onViewClicked(tvGatheringInfo);
    }

    /**
     * Raises step to 2 only when it is lower, so returning here never relocks later tabs; then it
     * opens the merchant tab.
     */
    public void goToCompanyInfo() {
        if (step <= 2)
            step = 2;
        onViewClicked(tvCompanyInfo);
    }

    /**
     * Raises step to 3 only when it is lower. For example, at step 4 this keeps 4 and opens tab 3.
     */
    public void goToLegalPersonInfo() {
        if (step <= 3)
            step = 3;
        onViewClicked(tvLegalPersonInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded. The first set of request codes goes to the
        // merchant tab and the second set to the lease tab; any other result stops after the base
        // handling.
        if (resultCode == Activity.RESULT_OK && requestCode == 4104 ||
                resultCode == Activity.RESULT_OK && requestCode == 4105 ||
                resultCode == Activity.RESULT_OK && requestCode == 4114 ||
                resultCode == Activity.RESULT_OK && requestCode == 4115 ||
                resultCode == Activity.RESULT_OK && requestCode == 4116 ||
                resultCode == Activity.RESULT_OK && requestCode == 4117) {
            merchantsFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 100 ||
                resultCode == Activity.RESULT_OK && requestCode == 12289 ||
                resultCode == Activity.RESULT_OK && requestCode == 12290 ||
                resultCode == Activity.RESULT_OK && requestCode == 16385 ||
                resultCode == Activity.RESULT_OK && requestCode == 16386 ||
                resultCode == Activity.RESULT_OK && requestCode == 8208 ||
                resultCode == Activity.RESULT_OK && requestCode == 8209) {
            leaseInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On Back, the visible tab's fragment gets a chance to close its popup. If it did, the key
        // is consumed and the activity stays open. The rate tab has no such check.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTab == 2) {
                if (merchantsFragment.hidePopupWindow()) return true;
            } else if (currentTab == 3) {
                if (leaseInfoFragment.dismissPopupIfShowing()) return true;
            } else if (currentTab == 4) {
                if (gatheringInfoFragment.hidePopupIfShowing()) return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and it belongs to CAMERA because CAMERA is requested
        // first. An empty result counts as denied and shows the toast.
        if (requestCode == 0x111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(this, "请打开手机系统设置，开启允许相机状态的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.tv_set_rate, R.id.tv_company_info, R.id.tv_legal_person_info, R.id.tv_gathering_info})
    public void onViewClicked(View view) {

        // Each tab case checks step before switching. A blocked click shows a toast naming the
        // first unfinished tab and leaves the current tab in place. For example, at step 2 a click
        // on settlement gives the merchant-info message.
        BaseMvpFragment fragment;
        switch (view.getId()) {
            case R.id.tv_set_rate:
                currentTab = 1;
                resetTabStyles();
                selectTab(tvSetRate);
                fragment = rateFragment;
                break;
            case R.id.tv_company_info:

                if (step < 2) {
                    showToast("请先设置费率");
                    return;
                } else {
                    currentTab = 2;
                    resetTabStyles();
                    selectTab(tvCompanyInfo);
                    fragment = merchantsFragment;
                }
                break;
            case R.id.tv_legal_person_info:
                if (step < 3) {
                    if (step == 1)
                        showToast("请先设置费率");
                    else
                        showToast("请检查商户信息是否填写完整");
                    return;
                } else {
                    currentTab = 3;
                    resetTabStyles();
                    selectTab(tvLegalPersonInfo);
                    fragment = leaseInfoFragment;
                }
                break;
            case R.id.tv_gathering_info:

                if (step < 4) {
                    if (step == 1)
                        showToast("请先设置费率");
                    else if (step == 2)
                        showToast("请检查商户信息是否填写完整");
                    else
                        showToast("请检查租赁信息是否填写完整");
                    return;
                } else {
                    // The settlement case shows its fragment itself and then refreshes the company
                    // name. It returns early, so the shared showFragment at the end does not run
                    // again.
                    currentTab = 4;
                    resetTabStyles();
                    selectTab(tvGatheringInfo);
                    showFragment(gatheringInfoFragment);
                    gatheringInfoFragment.updateCompanyName();
                    return;
                }
            // An unknown id returns without changing the tab.
            default:
                return;
        }
        showFragment(fragment);
    }

    // 显示fragment
    private void showFragment(Fragment fragment) {
        // In one transaction, adds the fragment on its first show, hides every fragment in the
        // list and then shows the requested one.
        if (fragment == null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded())
            ft.add(R.id.content, fragment);
        for (Fragment fr : fragmentList) {
            ft.hide(fr);
        }
        ft.show(fragment);
        ft.commit();
    }

    /**
     * Marks the tab as selected and disables it, so a click on the current tab does nothing.
     */
    private void selectTab(TextView textView) {
        textView.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setTextColor(getResources().getColor(R.color.common_tv_blue));
        textView.setEnabled(false);
    }

    /**
     * Restores all four tabs to their unselected look and re-enables them. onViewClicked calls it
     * before selectTab so that only one tab stays selected.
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
}
