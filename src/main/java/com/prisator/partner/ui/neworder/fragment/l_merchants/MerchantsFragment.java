/*
 * Collects a merchant's industry, company name, installed region, street address, a house photo
 * and a cash-register photo, then hands them to the hosting LeaseActivity. Saved data arrives
 * through setMerchantInfo, which asks the presenter for region lists and stored images; the
 * presenter answers through onAreaLoaded and onImageLoaded. New photos come from the camera or
 * album via a bottom popup. The field requestCode first records which photo slot was tapped and
 * then becomes the real request code, and onActivityResult uploads the picked file so that
 * onImageUploaded can store its URL. isFormValid gates both submit and the next-step button.
 */
package com.prisator.partner.ui.neworder.fragment.l_merchants;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.databases.Repository;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.ui.area.AreaActivity;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.mcc.MCCAcitvity;
import com.prisator.partner.ui.neworder.lease.LeaseActivity;
import com.prisator.partner.utils.UriUtils;
import com.prisator.partner.widget.MyPopupWindow;

import java.io.File;
import java.util.List;

public class MerchantsFragment extends BaseMvpFragment
        implements View.OnClickListener, MerchantsContract.MerchantsView {

    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.ed_company_name)
    EditText edCompanyName;
    @BindView(R.id.tv_installed_in)
    TextView tvInstalledIn;
    @BindView(R.id.ed_detailed_address)
    EditText edDetailedAddress;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.iv_cash_register)
    ImageView ivCashRegister;
    @BindView(R.id.tv_audit_fail) // 审核失败原因
            TextView tvAuditFail;
    @BindView(R.id.ll_audit_fail)
    LinearLayout llAuditFail;
    /**
     * Host activity, set in initData; submit and the tv_next button pass the collected fields to
     * it.
     */
    private LeaseActivity leaseActivity;
    /**
     * Selected industry, taken from the MCC picker result or looked up by code in setMerchantInfo;
     * submit passes it on as is.
     */
    private RowsBean mccBean;
    private String companyName;
    private String detailedAddress;
    /**
     * Saved region codes from setMerchantInfo; onAreaLoaded matches list rows against them to
     * rebuild the region beans and the label.
     */
    String provinceCode, cityCode, areaCode;
    /**
     * Region rows passed to submit, filled either from the area picker result or by onAreaLoaded.
     */
    private AreaBean.RowsBean provinceBean, cityBean, areaBean;
    private MyPopupWindow popupWindow;
    private TextView openCameraText;
    private TextView openAlbumText;
    private TextView cancelText;

    private String imagePath;
    /**
     * Holds 2 or 3 while the popup is open, marking the house or cash-register slot, then 4114 to
     * 4117 once camera or album is chosen; onActivityResult branches on that value.
     */
    private int requestCode = 4112;

    /**
     * URLs returned by uploads or given to setMerchantInfo; isFormValid requires both to be
     * non-empty.
     */
    private String houseImageUrl, cashRegisterImageUrl;

    private boolean submitted = false;

    /**
     * Turns a content URI from the album into a file path by reading the DATA column of the first
     * row; an image with none is copied into the cache.
     */
    private String queryImagePath(Uri uri) {
        // 1.uri为content类型,系统选择的图片
        // 2.查询选择图片
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = attachedActivity.managedQuery(uri, projection, null, null, null);
        // 3.获取列索引
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // The index is tested first, so moveToFirst and isNull never run on a null cursor; an
        // empty result or a null DATA value also falls back to the cache copy.
        if (column_index < 0 || !cursor.moveToFirst() || cursor.isNull(column_index)) {
            return UriUtils.copyToCache(uri);
        }
        // 4.根据所在列索引取得值
        return cursor.getString(column_index);
    }

    private boolean isFormValid() {
        // Fails when the industry or region text is empty or still the prompt 请选择, when either
        // edit text is empty, or when either photo has no URL; one toast covers every case.
        if (TextUtils.isEmpty(tvIndustry.getText().toString())
               || "请选择".equals(tvIndustry.getText().toString())
                || TextUtils.isEmpty(edCompanyName.getText().toString())
                || TextUtils.isEmpty(tvInstalledIn.getText().toString())
                || "请选择".equals(tvInstalledIn.getText().toString())
                || TextUtils.isEmpty(edDetailedAddress.getText().toString())
                || TextUtils.isEmpty(houseImageUrl)
                || TextUtils.isEmpty(cashRegisterImageUrl)
                ) {
            showToast("请检查公司资料是否填写完整");
            return false;
        }

        return true;
    }

    private void showPopupWindow() {
        // The popup is built on first use and reused after that.
        if (popupWindow == null) {
            initPopupWindow();
        }
        popupWindow.showAtLocation(attachedActivity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    private void initPopupWindow() {
        if (popupWindow == null) {
            View pop = getLayoutInflater().inflate(R.layout.pop_mode_select, null);
            openCameraText = pop.findViewById(R.id.tv_open_xiangji);
            openAlbumText = pop.findViewById(R.id.tv_open_xiangce);
            cancelText = pop.findViewById(R.id.cancel);

            openCameraText.setOnClickListener(this);
            openAlbumText.setOnClickListener(this);
            cancelText.setOnClickListener(this);

            // Full-screen size with a translucent black background dims everything behind the
            // choices.
            popupWindow = new MyPopupWindow(pop,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));
            // Consuming every touch on the popup's root means taps on the dimmed area are
            // swallowed instead of reaching the views below.
            pop.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    // 打开相册
    private void openAlbum() {
        // The pick is sent under the current requestCode, which onClick has already set to 4115 or
        // 4117.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    private void openCamera() {
        if (!PartnerApp.hasCamera()) {
            showToast("无法调用系统相机，请使用其他手机进行相关操作");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 4114 writes the house file and any other code writes the cash-register file;
        // onActivityResult rebuilds the same paths under the external storage root to upload them.
        File file = new File(Environment.getExternalStorageDirectory(), requestCode == 4114? "shjymtz.jpg": "shjystcpz.jpg");
        // 指定调用相机拍照后照片的储存路径
        Uri fileUri;
        // From API 24 a file URI handed to another app is rejected, so a FileProvider content URI
        // is used and the camera is granted read access to it; older versions take the plain file
        // URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileUri = FileProvider.getUriForFile(attachedActivity, "com.prisator.partner.fileprovider", file);
        }else {
            fileUri = Uri.fromFile(file);
        }

        // With EXTRA_OUTPUT the camera writes the full image to that file rather than returning it
        // in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Rebuilds the region names one level at a time: level 1 finds the province and asks for level
     * 2, level 2 finds the city and asks for level 3, and the deepest saved level writes the label.
     */
    @Override
    public void onAreaLoaded(AreaBean bean, String level) {
        List<AreaBean.RowsBean> rows = bean.getRows();
        if (rows != null && rows.size() > 0) {
            if ("1".equals(level)) {
                for (AreaBean.RowsBean rowsBean : rows) {
                    // setMerchantInfo requests level 1 only for a non-empty provinceCode, so the
                    // match here compares against a real code.
                    if (provinceCode.equals(rowsBean.getRegioncode())) {
                        provinceBean = rowsBean;
                        // Example: a saved province with no city code stops here and the label is
                        // just the province name; with a city code, the province code becomes the
                        // parent for the level-2 request.
                        if (!TextUtils.isEmpty(cityCode)) {
                            ((MerchantsContract.MerchantsPresenter) presenter).loadAreaList(provinceCode, "2");
                        } else {
                            tvInstalledIn.setText(provinceBean.getRegionname());
                        }
                    }
                }
            } else if ("2".equals(level)) {
                for (AreaBean.RowsBean rowsBean : rows) {
                    if (cityCode.equals(rowsBean.getRegioncode())) {
                        cityBean = rowsBean;
                        // Same pattern one level down: an area code triggers the level-3 request
                        // under the city code, otherwise the label shows province and city.
                        if (!TextUtils.isEmpty(areaCode)) {
                            ((MerchantsContract.MerchantsPresenter) presenter).loadAreaList(cityCode, "3");
                        } else if (provinceBean != null) {
                            tvInstalledIn.setText(provinceBean.getRegionname() + " " + cityBean.getRegionname());
                        }
                    }
                }
            } else if ("3".equals(level)) {
                for (AreaBean.RowsBean rowsBean : rows) {
                    if (areaCode.equals(rowsBean.getRegioncode())) {
                        areaBean = rowsBean;
                        // Joins whichever of province, city and area are set, each followed by a
                        // space, giving for example "P C A "; a missing province leaves the label
                        // empty.
                        StringBuilder installedAreaName = new StringBuilder();
                        if (provinceBean != null) {
                            installedAreaName.append(provinceBean.getRegionname() + " ");
                            if (cityBean != null) {
                                installedAreaName.append(cityBean.getRegionname() + " ");
                                if (areaBean != null) {
                                    installedAreaName.append(areaBean.getRegionname()+" ");
                                }
                            }
                        }

                        tvInstalledIn.setText(installedAreaName);

                    }
                }
            }
        }
    }

    @Override
    public void onImageLoaded(BResponse rpcBean, String type) {
        // type is the key that was given to loadImage and picks which ImageView shows the stored
        // image; the response's ret_msg is used as the image source.
        switch (type) {
            case "shjymtz":
                Glide.with(attachedActivity)
                        .load(rpcBean.getRet_msg())
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivHouse);
                break;
            case "shjystcpz":
                Glide.with(attachedActivity)
                        .load(rpcBean.getRet_msg())
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivCashRegister);
                break;
        }
    }

    @Override
    public void onImageUploaded(UploadImgRpcBean rpcBean, String type) {
        // The returned ret_msg becomes the URL that isFormValid and submit use, while the preview
        // loads the local file at imagePath.
        switch (type) {
            case "shjymtz":
                houseImageUrl = rpcBean.getRet_msg();

                // Camera shots always reuse the same file name, so the timestamp signature is what
                // makes Glide show the new picture instead of the cached one.
                Glide.with(attachedActivity)
                        .load(imagePath)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivHouse);
                break;
            case "shjystcpz":
                cashRegisterImageUrl = rpcBean.getRet_msg();

                Glide.with(attachedActivity)
                        .load(imagePath)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivCashRegister);
                break;
        }
    }

    /**
     * Fills the form from saved data; a zlshzt of "2" reveals the audit-failure row with zlshyy as
     * its text.
     */
    public void setMerchantInfo(String mcc, String companyName, String provinceCode, String cityCode,
                                String areaCode, String detailedAddress, String houseImgUrl,
                                String cashRegisterImgUrl, String zlshzt, String zlshyy) {

        if ("2".equals(zlshzt)) {
            llAuditFail.setVisibility(View.VISIBLE);
            tvAuditFail.setText(zlshyy);
        }
        if (!TextUtils.isEmpty(mcc)) {
            // The MCC code is resolved through the Repository; an unknown code leaves the industry
            // text unchanged.
            mccBean = Repository.getInstance().getMCCBean(mcc);
            if (mccBean != null) {
                tvIndustry.setText(TextUtils.isEmpty(mccBean.getName())?"": mccBean.getName());
            }
        }
        this.companyName = companyName;
        edCompanyName.setText(TextUtils.isEmpty(companyName)?"":companyName);
        this.detailedAddress = detailedAddress;
        edDetailedAddress.setText(TextUtils.isEmpty(detailedAddress)?"":detailedAddress);

        // The saved URLs count as uploaded at once, so the form can pass validation without new
        // photos; loadImage only fetches them for display.
        this.houseImageUrl = houseImgUrl;
        this.cashRegisterImageUrl = cashRegisterImgUrl;
        if (!TextUtils.isEmpty(houseImgUrl)) {
            ((MerchantsContract.MerchantsPresenter) presenter).loadImage(houseImgUrl, "shjymtz");
        }
        if (!TextUtils.isEmpty(cashRegisterImgUrl)) {
            ((MerchantsContract.MerchantsPresenter) presenter).loadImage(cashRegisterImgUrl, "shjystcpz");
        }

        // The codes are stored before the request because onAreaLoaded reads them; an empty parent
        // code asks for the level-1 list.
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.areaCode = areaCode;
        if (!TextUtils.isEmpty(provinceCode)) {
            ((MerchantsContract.MerchantsPresenter) presenter).loadAreaList("", "1");
        }
    }

    @Override
    public void start() {

    }

    @Override
    protected void initData() {
        // The host must be a LeaseActivity, or this cast throws.
        leaseActivity = (LeaseActivity) attachedActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchants_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to an overridable factory so that a subclass can supply a different presenter.
        return createMerchantsPresenter();
    }

    protected MerchantsContract.MerchantsPresenter createMerchantsPresenter() {
        return new ImageUploadPresenterImpl(this, attachedActivity);
    }

    /**
     * Returns true only when a showing popup was dismissed here.
     */
    public boolean hidePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public void submit() {
        if (!isFormValid()) {
            return;
        }
        // Company name and address are read from the edit texts, so edits made after
        // setMerchantInfo are what get submitted.
        leaseActivity.setMerchantInfo(mccBean, edCompanyName.getText().toString(), provinceBean,
                cityBean, areaBean, edDetailedAddress.getText().toString(),
                houseImageUrl, cashRegisterImageUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, which leaves the popup open and requestCode at
        // its 4114 to 4117 value; onClick maps those codes back to the same photo slot.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4104) { // 查MCC
                mccBean = data.getParcelableExtra("mccBean");
                tvIndustry.setText(mccBean.getName());
            } else if (requestCode == 4105) {
                provinceBean = data.getParcelableExtra("provinceBean");
                cityBean = data.getParcelableExtra("cityBean");
                areaBean = data.getParcelableExtra("areaBean");
                // The area picker may return only a province, or only a province and city; the
                // label shows as many levels as were returned.
                if (cityBean == null) {
                    tvInstalledIn.setText(provinceBean.getRegionname());
                } else if (areaBean == null) {
                    tvInstalledIn.setText(provinceBean.getRegionname()+" "+
                            cityBean.getRegionname());
                } else {
                    tvInstalledIn.setText(provinceBean.getRegionname()+" "+
                            cityBean.getRegionname()+" "+areaBean.getRegionname());
                }

            } else if (requestCode == 4114) { // 打开家门照相
                // Rebuilds the path that openCamera gave the camera for the house photo.
                imagePath = Environment.getExternalStorageDirectory() + "/shjymtz.jpg";
                ((MerchantsContract.MerchantsPresenter) presenter).uploadImage(imagePath, "shjymtz");
                hidePopupWindow();
            } else if (requestCode == 4115) { // 打开家门相册
                // An album result carries the chosen item's URI, which is turned into a file path
                // before upload; with no data nothing is uploaded, but the popup still closes.
                if (data != null) {
                    imagePath = queryImagePath(data.getData());
                    ((MerchantsContract.MerchantsPresenter) presenter).uploadImage(imagePath, "shjymtz");
                }
                hidePopupWindow();
            } else if (requestCode == 4116) { // 打开收银台照相
                // Rebuilds the path that openCamera gave the camera for the cash-register photo.
                imagePath = Environment.getExternalStorageDirectory() + "/shjystcpz.jpg";
                ((MerchantsContract.MerchantsPresenter) presenter).uploadImage(imagePath, "shjystcpz");
                hidePopupWindow();
            } else if (requestCode == 4117) { // 查看收银台相册
                if (data != null) {
                    imagePath = queryImagePath(data.getData());
                    ((MerchantsContract.MerchantsPresenter) presenter).uploadImage(imagePath, "shjystcpz");
                }
                hidePopupWindow();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_open_xiangce:
                // Slot 2 (house), or a house code from an earlier pick, maps to 4115; anything else
                // maps to 4117. This must run before openAlbum, which reads requestCode.
                requestCode = (requestCode==2||requestCode==4114||requestCode==4115)?4115:4117;
                openAlbum();
                break;
            case R.id.tv_open_xiangji:
                // Slot 2, or a house code from an earlier pick, maps to 4114 and anything else to
                // 4116; openCamera then picks the file name from this value, so the order matters.
                requestCode = (requestCode==2||requestCode==4114||requestCode==4115)?4114:4116;
                openCamera();
                break;
        }
    }

    @OnClick({R.id.tv_industry, R.id.tv_installed_in, R.id.iv_house, R.id.iv_cash_register,
              R.id.tv_next})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_industry:
                // The MCC picker reports back under 4104 with the chosen row in the "mccBean"
                // extra.
                intent = new Intent(attachedActivity, MCCAcitvity.class).putExtra("netType", "2");
                startActivityForResult(intent, 4104);
                break;
            case R.id.tv_installed_in:
                // The area picker reports back under 4105 with province, city and area beans as
                // extras.
                intent = new Intent(attachedActivity, AreaActivity.class).putExtra("state", "normal");
                startActivityForResult(intent, 4105);
                break;
            case R.id.iv_house:
                // 2 and 3 only mark the tapped slot; onClick swaps them for a real request code
                // before any activity starts.
                requestCode = 2;
                showPopupWindow();
                break;
            case R.id.iv_cash_register:
                requestCode = 3;
                showPopupWindow();
                break;
            case R.id.tv_next:
                // Same check as submit; only a complete form moves on through goToLegalPersonInfo.
                if (!isFormValid()) {
                    return;
                }
                leaseActivity.goToLegalPersonInfo();
                break;
        }
    }
}
