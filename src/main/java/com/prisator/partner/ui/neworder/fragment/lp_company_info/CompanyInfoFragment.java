/*
 * Collects the company details for a legal-person merchant order: industry, company name, business
 * licence registration number, install area, detailed address and three photos. Tapping a photo
 * stores a slot index (1–3) in imageRequestCode and opens a popup. Choosing camera or album
 * replaces it with an activity request code, and onActivityResult turns the result into a file
 * path and asks the presenter to compress and upload it under a type tag ("gsyyzz", "shjymtz",
 * "shjystcpz"). showUploadResult then keeps the server's returned value for that slot, which
 * validateForm requires before submit or next can proceed. fillBaseInfo restores saved values and
 * asks the presenter to fetch image URLs, and leaving the registration number field triggers a
 * business lookup that fills in name and address.
 */
package com.prisator.partner.ui.neworder.fragment.lp_company_info;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.prisator.partner.bean.MerRegGetBussBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.ui.area.AreaActivity;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.mcc.MCCAcitvity;
import com.prisator.partner.ui.neworder.legal_person.LpNeworderActivity;
import com.prisator.partner.utils.UriUtils;
import com.prisator.partner.widget.MyPopupWindow;

import java.io.File;

public class CompanyInfoFragment extends BaseMvpFragment implements View.OnClickListener, CompanyInfoContract.CompanyInfoView {

    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.ed_company_name)
    EditText edCompanyName;
    @BindView(R.id.ed_business_license_reg_num)
    EditText edBusinessLicenseRegNum;
    @BindView(R.id.tv_installed_in)
    TextView tvInstalledIn;
    @BindView(R.id.ed_detailed_address)
    EditText edDetailedAddress;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.iv_cash_register)
    ImageView ivCashRegister;
    @BindView(R.id.ll_audit_fail)
    LinearLayout llAuditFail;
    @BindView(R.id.tv_audit_fail)
    TextView tvAuditFail;
    @BindView(R.id.ll_business_license)
    LinearLayout llBusinessLicense;

    private String imagePath;
    private LpNeworderActivity activity;
    private TextView openCameraText, openAlbumText, cancelText;

    private MyPopupWindow popupWindow;
    /**
     * Holds either a slot index (1, 2, 3) set by tapping a photo, or, once camera or album is
     * chosen, the request code for that result (0x1010–0x1015).
     */
    private int imageRequestCode = 0x1010;
    /**
     * Values returned by the server for each photo, or restored by fillBaseInfo; all three must be
     * non-empty for validateForm to pass.
     */
    private String businessLicenseUrl, houseUrl, cashRegisterUrl;
    private RowsBean industry;
    private AreaBean.RowsBean province, city, district;
    private boolean regNumValid = false;

    /**
     * Resolves a picked image URI to a file path by reading the MediaStore DATA column.
     */
    private String getPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // A picked URI with no MediaStore row or DATA path is copied into the cache.
        Cursor cursor = attachedActivity.managedQuery(contentUri, proj, null, null, null);
        // A null cursor gives -1 here, so it takes the same copy-to-cache route as a missing
        // column.
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst() || cursor.isNull(column_index)) {
            return UriUtils.copyToCache(contentUri);
        }
        return cursor.getString(column_index);
    }


    private boolean validateForm() {
        // The placeholder "请选择" counts as no selection for both the industry and the install area
        // fields.
        if (TextUtils.isEmpty(tvIndustry.getText().toString())
                || "请选择".equals(tvIndustry.getText().toString())
                || TextUtils.isEmpty(edCompanyName.getText().toString())
                || TextUtils.isEmpty(edBusinessLicenseRegNum.getText().toString())
                || TextUtils.isEmpty(tvInstalledIn.getText().toString())
                || "请选择".equals(tvInstalledIn.getText().toString())
                || TextUtils.isEmpty(edDetailedAddress.getText().toString())
                || TextUtils.isEmpty(businessLicenseUrl)
                || TextUtils.isEmpty(houseUrl)
                || TextUtils.isEmpty(cashRegisterUrl)) {
            showToast("请检查公司资料是否填写完整");
            return false;
        }
        return true;
    }

    /**
     * 显示底部上拉菜单
     */
    private void showPopup() {
        // The popup is built on first use and reused afterwards.
        if (popupWindow == null) {
            initPopup();
        }
        popupWindow.showAtLocation(attachedActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 底部菜单初始化
     */
    private void initPopup() {
        if (popupWindow == null) {
            View v = getLayoutInflater().inflate(R.layout.pop_mode_select, null);
            openCameraText = v.findViewById(R.id.tv_open_xiangji);
            openAlbumText = v.findViewById(R.id.tv_open_xiangce);
            cancelText = v.findViewById(R.id.cancel);
            openCameraText.setOnClickListener(this);
            openAlbumText.setOnClickListener(this);
            cancelText.setOnClickListener(this);

            // Fills the whole screen; the 0x77000000 background is black with alpha 0x77, which
            // dims the page behind the menu.
            popupWindow = new MyPopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));

            // Consuming every touch the menu items do not handle keeps taps on the dimmed area
            // from reaching the fragment underneath.
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Relies on onClick having already set imageRequestCode to the album code for the current
        // slot (0x1011, 0x1013 or 0x1015).
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoPickerIntent, imageRequestCode);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        if (!PartnerApp.hasCamera()) {
            showToast("无法调用系统相机，请使用其他手机进行相关操作");
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 指定调用相机拍照后照片的储存路径


        File image;
        // The file name chosen here must match the one onActivityResult rebuilds for the same
        // code; 0x1014 falls into the else branch.
        if (imageRequestCode == 0x1010) {
            image = new File(Environment.getExternalStorageDirectory(), "gsyyzz.jpg");
        } else if (imageRequestCode == 0x1012) {
            image = new File(Environment.getExternalStorageDirectory(), "shjymtz.jpg");
        } else {
            image = new File(Environment.getExternalStorageDirectory(), "shjystcpz.jpg");
        }

        Uri imageUri;

        //Android 7.0 及以上通过 FileProvider 提供文件 Uri，以下直接使用 file:// Uri
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(attachedActivity, "com.prisator.partner.fileprovider", image);

        } else {
            imageUri = Uri.fromFile(image);
        }

        // With EXTRA_OUTPUT set, the camera writes to the fixed file, and onActivityResult reads
        // that path rather than the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, imageRequestCode);
    }

    @Override
    protected void initViews() {
        // When the registration number field loses focus and holds text, the presenter's business
        // lookup runs; the second argument is activity.orderAutoId only when activity.merchantNo
        // is non-empty, otherwise "".
        edBusinessLicenseRegNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Skips the lookup while the host is closing, since focus can change as views are
                // torn down.
                if (activity.isFinishing()) {
                    return;
                }
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(edBusinessLicenseRegNum.getText().toString())) {
                        ((CompanyInfoContract.CompanyInfoPresenter) presenter).queryBusiness(edBusinessLicenseRegNum.getText().toString(), TextUtils.isEmpty(activity.merchantNo) ? "" : activity.orderAutoId);
                    }
                }
            }
        });
        edBusinessLicenseRegNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                regNumValid = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showImageUrl(BResponse response, String type) {
        // Loads the URL from ret_msg into the slot named by type; a type matching none of the
        // three tags is ignored.
        if (type.equals("gsyyzz")) {
            // A signature of the current time gives each load a fresh cache key, so Glide fetches
            // again instead of reusing a cached image for the same URL.
            Glide.with(attachedActivity)
                    .load(response.getRet_msg())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivBusinessLicense);
        } else if (type.equals("shjymtz")) {
            Glide.with(attachedActivity)
                    .load(response.getRet_msg())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivHouse);
        } else if (type.equals("shjystcpz")) {
            Glide.with(attachedActivity)
                    .load(response.getRet_msg())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivCashRegister);
        }
    }

    @Override
    public void showBusinessInfo(MerRegGetBussBean bussBean) {
        //工商信息查询
        edCompanyName.setText(bussBean.getData().getCompanyname());
        // Overwrites anything the user typed in the name and address fields with the lookup
        // result.
        edDetailedAddress.setText(bussBean.getData().getAddress());
    }

    @Override
    public void showUploadResult(UploadImgRpcBean response, String type) {
        // Stores ret_msg as that slot's value and previews the local file at imagePath, which
        // holds the path of the most recently picked image.
        switch (type) {
            case "gsyyzz":
                businessLicenseUrl = response.getRet_msg();
                Glide.with(attachedActivity)
                        .load(imagePath)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivBusinessLicense);
                break;
            case "shjymtz":
                houseUrl = response.getRet_msg();
                Glide.with(attachedActivity)
                        .load(imagePath)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivHouse);
                break;
            case "shjystcpz":
                cashRegisterUrl = response.getRet_msg();
                Glide.with(attachedActivity)
                        .load(imagePath)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivCashRegister);
                break;
        }
    }

    @Override
    public void start() {

    }


    @Override
    protected void initData() {
        // The fragment must be hosted by LpNeworderActivity; the focus listener, submit and next
        // all go through this cast reference.
        activity = (LpNeworderActivity) attachedActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_companyinfo;
    }

    @Override
    public void dismissLoading() {
        edBusinessLicenseRegNum.setText("");
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Subclasses can override this to supply a different CompanyInfoPresenter.
     */
    protected CompanyInfoContract.CompanyInfoPresenter buildPresenter() {
        return new CompanyInfoPresenterImpl(this, attachedActivity);
    }

    /**
     * Returns true only when a showing popup was actually closed.
     */
    public boolean dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public void submit() {
        if (!validateForm()) {
            return;
        }

        // Industry and area are passed as the bean objects chosen in the pickers, not as the text
        // displayed.
        activity.setBaseInfo(industry, edCompanyName.getText().toString(), edBusinessLicenseRegNum.getText().toString(), province, city, district, edDetailedAddress.getText().toString(), businessLicenseUrl, houseUrl, cashRegisterUrl);
    }

    public void fillBaseInfo(RowsBean industry, String companyName, String businessLicenseRegNum, String detailedAddress, AreaBean.RowsBean province, AreaBean.RowsBean city, AreaBean.RowsBean district, String businessLicenseUrl, String houseUrl, String cashRegisterUrl, String auditStatus, String auditMsg) {

        // Only status "2" shows the failure banner with auditMsg; any other status leaves the
        // banner as it was.
        if ("2".equals(auditStatus)) {
            llAuditFail.setVisibility(View.VISIBLE);
            tvAuditFail.setText(auditMsg);
        }
        this.industry = industry;
        if (industry != null) {
            tvIndustry.setText(TextUtils.isEmpty(industry.getName()) ? "" : industry.getName());
        }
        edCompanyName.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
        edBusinessLicenseRegNum.setText(TextUtils.isEmpty(businessLicenseRegNum) ? "" : businessLicenseRegNum);
        this.province = province;
        this.city = city;
        this.district = district;
        //安装地址
        StringBuilder address = new StringBuilder();
        // Each level is appended only if its parent level is present. For example, province A and
        // city B with no district give "A B ", with a trailing space.
        if (province != null) {
            address.append(province.getRegionname() + " ");
            if (city != null) {
                address.append(city.getRegionname() + " ");
                if (district != null) {
                    address.append(district.getRegionname() + " ");
                }
            }
        }
        tvInstalledIn.setText(address);
        edDetailedAddress.setText(TextUtils.isEmpty(detailedAddress) ? "" : detailedAddress);

        // These stored values are what validateForm checks; a non-empty one is also passed to
        // fetchImageUrl with the same type tag that showImageUrl switches on.
        this.businessLicenseUrl = businessLicenseUrl;
        this.houseUrl = houseUrl;
        this.cashRegisterUrl = cashRegisterUrl;
        //营业执照
        if (!TextUtils.isEmpty(businessLicenseUrl)) {
            ((CompanyInfoContract.CompanyInfoPresenter) presenter).fetchImageUrl(businessLicenseUrl, "gsyyzz");
        }
        //照片-场所
        if (!TextUtils.isEmpty(houseUrl)) {
            ((CompanyInfoContract.CompanyInfoPresenter) presenter).fetchImageUrl(houseUrl, "shjymtz");
        }
        //照片-收银台
        if (!TextUtils.isEmpty(cashRegisterUrl)) {
            ((CompanyInfoContract.CompanyInfoPresenter) presenter).fetchImageUrl(cashRegisterUrl, "shjystcpz");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4104 is the industry picker launched from onViewClicked; the chosen RowsBean arrives as
        // "mccBean".
        if (resultCode == Activity.RESULT_OK && requestCode == 4104) {//行业类别
            industry = data.getParcelableExtra("mccBean");
            tvIndustry.setText(industry.getName());
            return;
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4105) {
            province = data.getParcelableExtra("provinceBean");
            city = data.getParcelableExtra("cityBean");
            district = data.getParcelableExtra("areaBean");
            // Display depth follows which beans came back: province alone, province and city, or
            // all three.
            if (city == null) {
                tvInstalledIn.setText(province.getRegionname());
            } else if (district == null) {
                tvInstalledIn.setText(province.getRegionname() + " " + city.getRegionname());
            } else {
                tvInstalledIn.setText(province.getRegionname() + " " + city.getRegionname() + " " + district.getRegionname());
            }
            return;
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1010) {
            // Camera results ignore data and rebuild the same external-storage path that
            // openCamera gave the camera.
            imagePath = Environment.getExternalStorageDirectory() + "/gsyyzz.jpg";
            ((CompanyInfoContract.CompanyInfoPresenter) presenter).compressAndUpload(imagePath, "gsyyzz");
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1011) {//从相册中获取的
            // Album results resolve the returned URI to a path; a null data Intent means no upload
            // and no popup dismissal.
            if (data != null) {
                Uri uri = data.getData();
                imagePath = getPathFromUri(uri);
                ((CompanyInfoContract.CompanyInfoPresenter) presenter).compressAndUpload(imagePath, "gsyyzz");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1012) {
            imagePath = Environment.getExternalStorageDirectory() + "/shjymtz.jpg";
            ((CompanyInfoContract.CompanyInfoPresenter) presenter).compressAndUpload(imagePath, "shjymtz");
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1013) {//从相册中获取的
            if (data != null) {
                Uri uri = data.getData();
                imagePath = getPathFromUri(uri);
                ((CompanyInfoContract.CompanyInfoPresenter) presenter).compressAndUpload(imagePath, "shjymtz");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1014) {
            imagePath = Environment.getExternalStorageDirectory() + "/shjystcpz.jpg";
            ((CompanyInfoContract.CompanyInfoPresenter) presenter).compressAndUpload(imagePath, "shjystcpz");
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1015) {//从相册中获取的
            if (data != null) {
                Uri uri = data.getData();
                imagePath = getPathFromUri(uri);
                ((CompanyInfoContract.CompanyInfoPresenter) presenter).compressAndUpload(imagePath, "shjystcpz");
            }
        } else {
            // Cancelled results and unknown codes return here before the popup is dismissed; the
            // 4104 and 4105 branches also return early.
            return;
        }

        // Reached only for the six photo request codes, closing the chooser once a picture has
        // been taken or picked.
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open_xiangji://相机
                // Converts the slot index into the camera code: slot 1 → 0x1010, 2 → 0x1012, and
                // any other value → 0x1014; the album branch uses the next odd code. After this,
                // imageRequestCode no longer holds a slot index until the next photo tap.
                if (imageRequestCode == 1) {
                    imageRequestCode = 0x1010;
                } else if (imageRequestCode == 2) {
                    imageRequestCode = 0x1012;
                } else {//3
                    imageRequestCode = 0x1014;
                }
                openCamera();
                break;

            case R.id.tv_open_xiangce://相册
                //打开相册
                if (imageRequestCode == 1) {
                    imageRequestCode = 0x1011;
                } else if (imageRequestCode == 2) {
                    imageRequestCode = 0x1013;
                } else {//3
                    imageRequestCode = 0x1015;
                }
                openAlbum();
                break;
            case R.id.cancel://取消
                popupWindow.dismiss();
                break;
        }
    }

    @OnClick({R.id.iv_business_license, R.id.iv_house, R.id.iv_cash_register, R.id.tv_industry, R.id.tv_installed_in, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_business_license:
                // Slot indices 1, 2 and 3 stand for the licence, premises and cash-register
                // photos; onClick turns them into request codes.
                imageRequestCode = 1;
                showPopup();
                break;
            case R.id.iv_house:
                imageRequestCode = 2;
                showPopup();
                break;
            case R.id.iv_cash_register:
                imageRequestCode = 3;
                showPopup();
                break;
            case R.id.tv_industry:
                // Opens the industry picker with netType "1"; its result returns under code 4104.
                startActivityForResult(new Intent(attachedActivity, MCCAcitvity.class).putExtra("netType", "1"), 4104);
                break;
            case R.id.tv_installed_in:
                // Opens the area picker with state "normal"; its result returns under code 4105.
                startActivityForResult(new Intent(attachedActivity, AreaActivity.class).putExtra("state", "normal"), 4105);
                break;
            case R.id.tv_next:
                // Next uses the same completeness check as submit, but passes only the company
                // name on to the legal-person step.
                if (!validateForm()) {
                    return;
                }
                activity.jumpToLegalPerson(edCompanyName.getText().toString());
                break;
        }
    }
}
