/*
 * Runs a three-step small/micro merchant application: rate settings, identity details and payee
 * account. Each step has its own fragment in one content container, with tab buttons to switch
 * between them. currentStep decides which tabs may open, and onRateComplete and onIdInfoComplete
 * advance it. When the screen is opened with entrance "1" or "2", the presenter loads an existing
 * application and showLeaseInfo spreads it across the three forms. submitApplication combines the
 * values stored through saveRateInfo and setSubmitData into one of two presenter submit calls,
 * chosen by ver.
 */
package com.prisator.partner.ui.neworder.small_micro;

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
import com.prisator.partner.bean.MerRegLeaseQueryBean;
import com.prisator.partner.bean.MerRegMicroBean;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.neworder.SubmitSuccessAcitvity;
import com.prisator.partner.ui.neworder.fragment.gathering_info.GatheringInfoFragment;
import com.prisator.partner.ui.neworder.fragment.identity_info.IdInfoFragment;
import com.prisator.partner.ui.neworder.fragment.rate.RateFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMNeworderActivity extends BaseTitleActivity implements SMNeworderContract.View2 {
    @BindView(R.id.tv_set_rate)
    TextView tvSetRate;
    @BindView(R.id.tv_identity_info)
    TextView tvIdentityInfo;
    @BindView(R.id.tv_gathering_info)
    TextView tvGatheringInfo;

    RateFragment rateFragment;
    IdInfoFragment idInfoFragment;
    GatheringInfoFragment gatheringFragment;
    /**
     * Holds the three step fragments; showFragment hides each of them before it shows the one
     * chosen.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Rate values stored by saveRateInfo and sent by submitApplication.
     */
    String feeRateSetting = "";
    String topFee = "";
    String cardRate = "";
    String creditRate = "";
    String serviceFeeId = "";
    String withdrawFee = "";
    String extraFee = "";
    /**
     * True when the logged-in user's flag is 3; such users never store a service-fee package id.
     */
    private boolean isAgent = false;
    private Intent intent;
    public String entrance;
    /**
     * initData sets this to 4 when an existing application is edited, which opens every tab.
     */
    private int currentStep = 1;// 进行到第几步，1:费率设置,2:身份信息,3:收款信息
    public String autoId = "";
    public String merNo = "";
    /**
     * Chooses the submit request. "2" sends the pictures as a JSON array together with autoId; any
     * other value, null included, sends the older string form.
     */
    public String ver = "2";

    public String getCertName() {
        return certName;
    }

    /**
     * Set by onIdInfoComplete, setSubmitData or showLeaseInfo, whichever of them runs last.
     */
    String certName;
    String backIdPath;

    AreaBean.RowsBean province;
    AreaBean.RowsBean city;
    AreaBean.RowsBean district;
    String feeRate, salesId;
    String frontIdPath;
    String auditInfo;
    RowsBean cardInfo;
    String withdrawPackageId;

    /**
     * Adds the fragment on its first use, hides every listed fragment, then shows this one, all in
     * a single committed transaction. A null fragment is ignored.
     */
    private void showFragment(Fragment fragment) {
        if (fragment == null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            ft.add(R.id.content, fragment);
        }
        for (Fragment item : fragments) {
            ft.hide(item);
        }
        ft.show(fragment);
        ft.commit();
    }

    private void highlightTab(TextView tab) {
        tab.setBackgroundColor(getResources().getColor(R.color.white));
        tab.setTextColor(getResources().getColor(R.color.common_tv_blue));
        // Disabling the active tab stops a second click from running the switch again; resetTabs
        // enables it again.
        tab.setEnabled(false);
    }

    /**
     * Returns all three tabs to their unselected look and enables them; callers run this before
     * highlightTab.
     */
    private void resetTabs() {
        tvSetRate.setBackgroundResource(R.drawable.xzjj_left_pree_bg);
        tvIdentityInfo.setBackgroundResource(R.drawable.xzjj_middle_pree_bg);
        tvGatheringInfo.setBackgroundResource(R.drawable.xzjj_right_pree_bg);

        tvSetRate.setTextColor(getResources().getColor(R.color.white));
        tvIdentityInfo.setTextColor(getResources().getColor(R.color.white));
        tvGatheringInfo.setTextColor(getResources().getColor(R.color.white));

        tvSetRate.setEnabled(true);
        tvIdentityInfo.setEnabled(true);
        tvGatheringInfo.setEnabled(true);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Called when the identity step is done: stores the certificate name, unlocks step 3 and moves
     * to the payee tab.
     */
    public void onIdInfoComplete(String certName) {
        this.certName = certName;
        currentStep = 3;
        onViewClicked(tvGatheringInfo);
    }

    /**
     * Unlocks step 2 and moves to the identity tab.
     */
    public void onRateComplete() {
        currentStep = 2;
        onViewClicked(tvIdentityInfo);
    }

    /**
     * Supplies the presenter that the rest of the activity casts the presenter field to, bound to
     * this activity as both view and context.
     */
    protected SMNeworderContract.Presenter buildPresenter() {
        return new MicroRegPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //身份信息页面的照相结果或相册
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is forwarded on success and on cancel, while the other identity codes are
        // forwarded only on success. Any other result stops at super.
        if ((resultCode == Activity.RESULT_OK && requestCode == 100)
                || (resultCode == Activity.RESULT_CANCELED && requestCode == 100)
                || (resultCode == Activity.RESULT_OK && requestCode == 4104)
                || (resultCode == Activity.RESULT_OK && requestCode == 4105)
                || (resultCode == Activity.RESULT_OK && requestCode == 4113)
                || (resultCode == Activity.RESULT_OK && requestCode == 4114)) {
            idInfoFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4112) {
            gatheringFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Fills all three forms from a loaded application: first the rates, then the identity data and
     * picture paths, then the payee account.
     */
    @Override
    public void showLeaseInfo(MerRegLeaseQueryBean merRegLeaseQueryBean) {
        //费率设置
        MerRegLeaseQueryBean.DataBean data = merRegLeaseQueryBean.getData();
        List<MerRegLeaseQueryBean.DataBean.FeeListBean> feeList = data.getFeeList();
        String xykRate = "";
        String debitCardRate1 = "";
        String top = "";
        String ewmRate = "";
        String wdckRate = "";
        // Each fee entry is matched by its calc type. Unknown types are skipped, and a repeated
        // type overwrites the earlier entry.
        for (int i = 0; i < feeList.size(); i++) {
            MerRegLeaseQueryBean.DataBean.FeeListBean feeList1 = feeList.get(i);
            if ("01".equals(feeList1.getFeeCalcType())) {
                debitCardRate1 = feeList1.getRate();
                // A cap of "-1" is shown as no cap, and any other cap passes through unchanged.
                top = "-1".equals(feeList1.getTop()) ? "无封顶" : feeList1.getTop();
            } else if ("02".equals(feeList1.getFeeCalcType())) {
                xykRate = feeList1.getRate();
            } else if ("03".equals(feeList1.getFeeCalcType())) {
                ewmRate = feeList1.getRate();
            } else if ("04".equals(feeList1.getFeeCalcType())) {
                wdckRate = feeList1.getRate();
            }
        }

        // Agents get an empty service-fee package id, consistent with saveRateInfo, which never
        // stores one for them.
        String xykPackageId = !isAgent ? data.getServiceFeeId() : "";
        String cashPackageId = data.getWithdrawPackageId();
        rateFragment.setPackageParams(debitCardRate1, top, xykRate, ewmRate, xykPackageId, cashPackageId, wdckRate, entrance, merRegLeaseQueryBean.getAudit_info());

        //身份信息
        List<MerRegLeaseQueryBean.DataBean.PicListBean> picList = data.getPicList();
        // Picture paths are kept on the activity, so a later submit sends them unless
        // setSubmitData replaces them.
        for (int i = 0; i < picList.size(); i++) {
            MerRegLeaseQueryBean.DataBean.PicListBean picList1 = picList.get(i);
            if ("xwshsfzz".equals(picList1.getPicType())) {
                frontIdPath = picList1.getPicPath();
            } else if ("xwshsfzb".equals(picList1.getPicType())) {
                backIdPath = picList1.getPicPath();
            }
        }
        // Each value below falls back to "" when it is null or empty, so the forms never receive
        // null.
        String mccCode = TextUtils.isEmpty(data.getMccCode()) ? "" : data.getMccCode();//所属行业代码
        String industryDesc = TextUtils.isEmpty(data.getMccDesc()) ? "" : data.getMccDesc();//所属行业
        String merName = TextUtils.isEmpty(data.getMerchName()) ? "" : data.getMerchName();//商户名称
        String detAddress = TextUtils.isEmpty(data.getDetAddress()) ? "" : data.getDetAddress();//详细地址
        String provinceRows1Code = TextUtils.isEmpty(data.getProvCode()) ? "" : data.getProvCode();//所在省code
        String provinceRows1Name = TextUtils.isEmpty(data.getProvName()) ? "" : data.getProvName();//所在省name
        String cityRowsCode = TextUtils.isEmpty(data.getCityCode()) ? "" : data.getCityCode();//所在市code
        String cityRowsName = TextUtils.isEmpty(data.getCityName()) ? "" : data.getCityName();//所在市name
        String districtRowsCode = TextUtils.isEmpty(data.getAreaCode()) ? "" : data.getAreaCode();//所在区code
        String districtRowsName = TextUtils.isEmpty(data.getAreaName()) ? "" : data.getAreaName();//所在区name
        SMNeworderActivity.this.certName = TextUtils.isEmpty(data.getCertName()) ? "" : data.getCertName();
        String idNo = TextUtils.isEmpty(data.getCertNo()) ? "" : data.getCertNo();//身份证号码
        String idExpiredDate = TextUtils.isEmpty(data.getCertExpireDate()) ? "" : data.getCertExpireDate();//身份证有效期
        idInfoFragment.fillFormData(mccCode, industryDesc, merName, provinceRows1Code, provinceRows1Name, cityRowsCode, cityRowsName,
                districtRowsCode, districtRowsName, detAddress, frontIdPath, backIdPath, certName, idNo, idExpiredDate);
        //收款信息
        String khyhzh = TextUtils.isEmpty(data.getAccountNo()) ? "" : data.getAccountNo();//开户银行账号
        String bankRowsBankID = TextUtils.isEmpty(data.getBankCode()) ? "" : data.getBankCode();//结算卡银行编号
        String bankRowsBankName = TextUtils.isEmpty(data.getUnionBankName()) ? "" : data.getUnionBankName();//结算卡银行名字
        String bankRowsPid = TextUtils.isEmpty(data.getUnionBankNo()) ? "" : data.getUnionBankNo();//结算卡银行联行号
        String bankRowsSettleBankName = TextUtils.isEmpty(data.getBankName()) ? "" : data.getBankName();
        String phone = TextUtils.isEmpty(data.getMobile()) ? "" : data.getMobile();//结算卡银行预留手机号
        // This clerk id is a local value: it goes to the payee form and is not stored on the
        // activity.
        String salesId = TextUtils.isEmpty(merRegLeaseQueryBean.getClerkId()) ? "" : merRegLeaseQueryBean.getClerkId();

        // Combines the bank code, the union bank number and both bank names into the bank row that
        // the payee form takes.
        BankBean.RowsBean bean = new BankBean.RowsBean(bankRowsBankID, "", bankRowsPid, bankRowsBankName, bankRowsSettleBankName);

        gatheringFragment.fillForm(khyhzh, bean, phone, salesId);
    }

    @Override
    public void showSubmitSuccess(MerRegMicroBean result) {
        startActivity(new Intent(this, SubmitSuccessAcitvity.class));
        // finish() removes the form, so back navigation cannot return to an application that was
        // already submitted.
        finish();
    }

    /**
     * Stores the values collected by the steps for submitApplication. Each call replaces all
     * eleven fields, and a null argument is stored as null.
     */
    public void setSubmitData(RowsBean cardInfo, String feeRate, String frontIdPath, String backIdPath, String certName,
                              String withdrawPackageId, String auditInfo, AreaBean.RowsBean province, AreaBean.RowsBean city, AreaBean.RowsBean district, String salesId) {
        this.cardInfo = cardInfo;
        this.feeRate = feeRate;
        this.frontIdPath = frontIdPath;
        this.backIdPath = backIdPath;
        this.certName = certName;
        this.withdrawPackageId = withdrawPackageId;
        this.auditInfo = auditInfo;
        this.province = province;
        this.city = city;
        this.district = district;
        this.salesId = salesId;
    }

    /**
     * 保存费率设置
     */
    public void saveRateInfo(String debitCardRate, String top, String xykSfbl, String jjkfl, String xykbm, String xykfl, String wdckfl) {
        this.feeRateSetting = debitCardRate;
        this.topFee = top;
        this.cardRate = xykSfbl;
        this.creditRate = jjkfl;
        // For agents the service-fee id is not overwritten, so any earlier value stays as it was.
        if (!isAgent) {
            this.serviceFeeId = xykbm;
        }
        this.withdrawFee = xykfl;
        this.extraFee = wdckfl;
    }

    public void submitApplication(String accountNo, BankBean.RowsBean bank, String mobile, ClerkBean.RowsBean clerkBean) {
        // Both fragments are asked to submit before any stored field is read. Anything they store
        // through saveRateInfo or setSubmitData before returning is therefore part of the request.
        rateFragment.submit();
        idInfoFragment.submitInfo();

        // The two identity pictures are sent with whatever paths are stored at this point.
        ArrayList<AccessoryBean> pics = new ArrayList<>();
        pics.add(new AccessoryBean("xwshsfzz", frontIdPath, "身份证正面"));
        pics.add(new AccessoryBean("xwshsfzb", backIdPath, "身份证背面"));
        // With ver "2", each picture becomes an object holding picType, picPath and picDesc. In
        // both branches a null clerk is sent as "", otherwise its id is sent as text.
        if ("2".equals(ver)){
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < pics.size(); i++) {
                AccessoryBean accessoryBean = pics.get(i);
                JSONObject o = new JSONObject();
                try {
                    o.put("picType",accessoryBean.picType);
                    o.put("picPath",accessoryBean.picPath);
                    o.put("picDesc",accessoryBean.picDesc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(o);
            }
            ((SMNeworderContract.Presenter) presenter).submitSmallMicroWithPics(autoId, feeRate, province, city, district, certName, withdrawPackageId, cardInfo,
                    salesId, auditInfo, jsonArray, feeRateSetting, topFee, cardRate, creditRate, serviceFeeId, withdrawFee, extraFee, accountNo, bank, mobile, clerkBean == null ? "" : clerkBean.getClerkId() + "");
        }else {
            // Other versions send the same pictures as one Gson JSON string, without autoId,
            // withdrawFee or extraFee.
            String accessory = new Gson().toJson(pics);
            ((SMNeworderContract.Presenter) presenter).submitSmallMicro(feeRate, province, city, district, certName, withdrawPackageId, cardInfo,
                    salesId, auditInfo, accessory, feeRateSetting, topFee, cardRate, creditRate, serviceFeeId, accountNo, bank, mobile, clerkBean == null ? "" : clerkBean.getClerkId() + "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 273 equals 0x111, the request code that start() uses for the camera and storage request.
        if (requestCode == 273) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                // Only the first result is checked, which belongs to the camera permission, listed
                // first in start().
                Toast.makeText(this, "请打开手机系统设置，开启允许相机状态的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void start() {
        // 版本不低于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is made if either camera or storage access is missing, and it asks for
            // both together.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 没有权限，申请权限。
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x111);
            }
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.increase_neworder;
    }

    @Override
    public void initData() {
        // With no user bean, isAgent stays false.
        if (UserSession.getInstance().getUserBean() != null) {
            isAgent = UserSession.getInstance().getUserBean().getUserFlag() == 3;
        }

        intent = getIntent();
        entrance = intent.getStringExtra("entrance");
        // Entrance "1" or "2" means an existing application. Its id, merchant number and version
        // come from the intent, the presenter loads its detail, and step 4 unlocks every tab.
        if ("1".equals(entrance) || "2".equals(entrance)) {
            autoId = intent.getStringExtra("autoId");
            merNo = intent.getStringExtra("merNo");
            // If the intent has no "ver" extra, ver becomes null, and submitApplication then takes
            // the non-"2" path.
            ver = intent.getStringExtra("ver");
            ((SMNeworderContract.Presenter) presenter).loadDetail(autoId);
            currentStep = 4;
        }
    }

    @Override
    public void initListener() {
        rateFragment = new RateFragment();
        Bundle bundle = new Bundle();
        // The rate fragment is created with type 0 in its arguments.
        bundle.putInt("type", 0);
        rateFragment.setArguments(bundle);
        idInfoFragment = new IdInfoFragment();
        gatheringFragment = new GatheringInfoFragment();
        fragments.add(rateFragment);
        fragments.add(idInfoFragment);
        fragments.add(gatheringFragment);
        // Each call adds its fragment and hides the others. After these three calls all fragments
        // are added and only the rate step is visible, so this order decides the first screen.
        showFragment(idInfoFragment);
        showFragment(gatheringFragment);
        showFragment(rateFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smneworder;
    }

    @OnClick({R.id.tv_set_rate, R.id.tv_identity_info, R.id.tv_gathering_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_rate:
                resetTabs();
                highlightTab(tvSetRate);
                showFragment(rateFragment);
                break;
            case R.id.tv_identity_info:
                // The identity tab opens only from step 2 onward, that is, once rates are set.
                if (currentStep >= 2) {
                    resetTabs();
                    highlightTab(tvIdentityInfo);
                    showFragment(idInfoFragment);
                } else {
                    showToast("请先设置费率");
                }
                break;
            case R.id.tv_gathering_info:
                if (currentStep >= 3) {
                    resetTabs();
                    highlightTab(tvGatheringInfo);
                    showFragment(gatheringFragment);
                    // This runs on every switch to the payee tab, not only the first one.
                    gatheringFragment.refreshAccountName();
                } else {
                    // At step 1 the message asks for the rates; at step 2 it asks to check the
                    // identity details.
                    showToast(currentStep == 1 ? "请先设置费率" : "请检查身份资料是否填写完整");
                }
                break;
        }
    }
}
