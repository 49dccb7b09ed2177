/*
 * Collects the lessee and lessor details for a lease order: the party type, names and ID numbers,
 * photos of both sides of an ID card, an ID validity date and up to two lease contract photos.
 * Each image slot opens a popup that offers camera or album, and the mutable selectType field
 * records both the tapped slot and the request code sent out. Results come back through
 * onActivityResult and go to the presenter for compress-and-upload, and the presenter calls back
 * into onUploadImageSuccess, showOcrResult and showImageUrl. Saved data comes in through
 * fillLeaseInfo, and submit or the next button validates the form and hands the values to
 * LeaseActivity.
 */
package com.prisator.partner.ui.neworder.fragment.l_lease_info;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.intsig.idcardscan.sdk.ISCardScanActivity;
import com.intsig.idcardscan.sdk.ResultData;
import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.MerRegOCRBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.DownloadConfig;
import com.prisator.partner.ui.neworder.lease.LeaseActivity;
import com.prisator.partner.utils.SpannableUtils;
import com.prisator.partner.utils.UriUtils;
import com.prisator.partner.widget.MyPopupWindow;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import com.intsig.idcardscan.sdk.CommonUtil;

public class LeaseInfoFragment extends BaseMvpFragment implements View.OnClickListener, LeaseInfoContract.LeaseInfoView {

    /**
     * Static, so it is shared by every instance: key "A0" holds the folder path for the front-side
     * scan and "B0" holds the one for the back side, and startIdCardScan reads the path back when
     * it builds the intent.
     */
    public static HashMap<String, String> imagePathMap = new HashMap<>();

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_portrait)
    TextView tv_portrait;
    @BindView(R.id.tv_national_emblem)
    TextView tv_national_emblem;
    @BindView(R.id.tv_audit_fail)
    TextView tvAuditFail;
    @BindView(R.id.ll_audit_fail)
    LinearLayout llAuditFail;
    @BindView(R.id.tv_legal_person_type)
    TextView tvLegalPersonType;
    @BindView(R.id.tv_lessor_name)
    TextView tvLessorName;
    @BindView(R.id.ed_lessor_name)
    EditText edLessorName;
    @BindView(R.id.ll_business_license_reg_num)
    LinearLayout llBusinessLicenseRegNum;
    @BindView(R.id.ed_business_license_reg_num)
    EditText edBusinessLicenseRegNum;
    @BindView(R.id.tv_lessor_id_num)
    TextView tvLessorIdNum;
    @BindView(R.id.ed_lessor_id_num)
    EditText edLessorIdNum;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.iv_national_emblem)
    ImageView ivNationalEmblem;
    @BindView(R.id.ed_legal_person_name)
    EditText edLegalPersonName;
    @BindView(R.id.ed_id_number)
    EditText edIdNumber;
    @BindView(R.id.tv_period_of_validity)
    TextView tvPeriodOfValidity;
    @BindView(R.id.ll_lease_contract)
    LinearLayout llLeaseContract;
    @BindView(R.id.iv_lease_contract)
    ImageView ivLeaseContract;
    @BindView(R.id.ll_go_on)
    LinearLayout llGoOn;
    @BindView(R.id.iv_go_on)
    ImageView ivGoOn;

    /**
     * Set in initData by casting the host activity; submit and the next button both use it, so the
     * host activity must be a LeaseActivity.
     */
    private LeaseActivity leaseActivity;

    /**
     * Server-side image addresses for the ID front, the ID back and the two contract pages; these,
     * not the local files, are what validateInput checks and what submit sends.
     */
    private String frontImageUrl;
    private String backImageUrl;
    private String contractUrl1;
    private String contractUrl2;

    /**
     * True while the portrait slot is being filled and false for the emblem slot;
     * handleIdCardResult rejects a scanned side that does not match it.
     */
    private boolean isFront = true;
    /**
     * Local file of the image most recently picked or captured; upload callbacks load it into the
     * matching ImageView, so it must still point at that image when the callback arrives.
     */
    private String imagePath;
    private MyPopupWindow popupWindow;
    /**
     * Holds one of the two strings in legalPersonTypes; submit and validateInput compare it with
     * "公司" to choose the company layout.
     */
    private String legalPersonType = "个人";
    private ArrayList<String> legalPersonTypes;

    //1~4为点击的图片位置，其余为拍照/相册的请求码
    private int selectType = 0x2000;

    /**
     * Handles a successful scan: the side the SDK reports must match isFront, otherwise a toast is
     * shown and the popup stays open. On a match it fills in the recognised fields and uploads the
     * trimmed image under the slot's type code.
     */
    private void handleIdCardResult(ResultData resultData) {
        //识别成功处理resultData中的识别结果与图片
        if (resultData.isFront()) {
            if (!isFront) {
                showToast("请将身份证背面放在框内识别");
                return;
            }
            edLegalPersonName.setText(resultData.getName());
            edIdNumber.setText(resultData.getId());
            //裁切出的身份证正面照片
            imagePath = resultData.getTrimImagePath();
            ((LeaseInfoContract.LeaseInfoPresenter) presenter).compressAndUpload(imagePath, "czrsfzz");
        } else {
            if (isFront) {
                showToast("请将身份证正面放在框内识别");
                return;
            }
            //裁切出的身份证反面照片，有效期取结束日期
            if (!TextUtils.isEmpty(resultData.getValidity())) {
                // Takes the end date of the validity range and swaps dots for dashes, for example
                // "2015.01.01-2035.01.01" gives "2035-01-01". A value with no dash leaves the
                // field unchanged.
                String dates[] = resultData.getValidity().split("-");
                if (dates.length > 1) {
                    String endDate = dates[1].replaceAll("\\.", "-");
                    tvPeriodOfValidity.setText(endDate);
                }
            }
            imagePath = resultData.getTrimImagePath();
            ((LeaseInfoContract.LeaseInfoPresenter) presenter).compressAndUpload(imagePath, "czrsfzb");
        }
        // Only reached after a matching side, because both mismatch branches return before this
        // line.
        popupWindow.dismiss();
    }

    /**
     * Converts a compact date to dashed form, for example "20350101" gives "2035-01-01". Strict
     * parsing makes an impossible date such as "20351301" throw, and the method then returns the
     * empty string.
     */
    public static String formatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        sdf.setLenient(false);
        try {
            Date d = sdf.parse(date);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows one toast and returns false if any required field is missing. The registration number
     * is required only when the type label reads "公司", and the "请选择" prompt text counts as no type
     * chosen. Contract 2 is never required. "长期" set by the long-term button counts as a filled
     * validity date.
     */
    private boolean validateInput() {
        if (("公司".equals(tvLegalPersonType.getText().toString()) && TextUtils.isEmpty(edBusinessLicenseRegNum.getText()))
                || TextUtils.isEmpty(tvLegalPersonType.getText().toString())
                || "请选择".equals(tvLegalPersonType.getText().toString())
                || TextUtils.isEmpty(edLessorName.getText().toString())
                || TextUtils.isEmpty(edLessorIdNum.getText().toString())
                || TextUtils.isEmpty(contractUrl1)
                || TextUtils.isEmpty(edLegalPersonName.getText().toString())
                || TextUtils.isEmpty(edIdNumber.getText().toString())
                || TextUtils.isEmpty(tvPeriodOfValidity.getText().toString())
                || TextUtils.isEmpty(frontImageUrl)
                || TextUtils.isEmpty(backImageUrl)
                || TextUtils.isEmpty(contractUrl1)
                ) {
            showToast("请检查租赁信息是否填写完整");
            return false;
        }
        return true;
    }

    /**
     * Launches the ID scanning activity with request code 100, passing an image folder for the
     * side being scanned along with frame colours and a tip text.
     */
    private void startIdCardScan() {
        String title;
        String imageFolderName;
        if (isFront) {
            imageFolderName = "idcardfont";
            title = "请将身份证正面放在框内识别";
        } else {
            imageFolderName = "idcardback";
            title = "请将身份证背面放在框内识别";
        }
        String imageFolder = DownloadConfig.downloadDir + imageFolderName;

        File fileImageFolder = new File(imageFolder);
        // A missing folder only gets its parent directories created; an existing one is deleted
        // with all its contents, so no image from an earlier scan stays in it.
        if (!fileImageFolder.exists()) {
            fileImageFolder.getParentFile().mkdirs();
        } else {
            deleteRecursively(fileImageFolder);
        }

        Uri fileUri = Uri.fromFile(fileImageFolder);
        if (isFront) {
            imagePathMap.put("A0", fileUri.getPath());
        } else {
            imagePathMap.put("B0", fileUri.getPath());
        }
        // The folder extra is read back from imagePathMap, so the "A0" or "B0" entry must be
        // stored first, as done just above.
        Intent intent = new Intent(attachedActivity, ISCardScanActivity.class);
        intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", isFront ? imagePathMap.get("A0") : imagePathMap.get("B0"));
        intent.putExtra("EXTRA_KEY_COLOR_MATCH", Color.RED);
        intent.putExtra("EXTRA_KEY_COLOR_NORMAL", Color.GREEN);
        intent.putExtra("EXTRA_KEY_APP_KEY", "YOUR_APP_KEY");
        intent.putExtra("EXTRA_KEY_TIPS", title);
        // Result code 100 is matched in onActivityResult; the result arrives as a serialisable
        // ResultData under "EXTRA_KEY_RESULT".
        intent.putExtra("EXTRA_KEY_COMPLETECARD_IMAGE", 1);
        startActivityForResult(intent, 100);
    }

    /**
     * Creates the chooser popup lazily on first use and anchors it to the bottom of the activity's
     * decor view.
     */
    private void showPopupWindow() {
        if (popupWindow == null) {
            initPopupWindow();
        }
        popupWindow.showAtLocation(attachedActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the camera/album/cancel chooser; all three options route to this fragment's onClick,
     * which reads selectType to decide what to launch.
     */
    private void initPopupWindow() {
        if (popupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_mode_select, null);
            TextView tvOpenCamera = view.findViewById(R.id.tv_open_xiangji);
            TextView tvOpenAlbum = view.findViewById(R.id.tv_open_xiangce);
            TextView tvCancel = view.findViewById(R.id.cancel);

            tvOpenCamera.setOnClickListener(this);
            tvOpenAlbum.setOnClickListener(this);
            tvCancel.setOnClickListener(this);

            popupWindow = new MyPopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT, true);
            //设置菜单的可触性
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            // Semi-transparent black background that dims the screen behind the full-screen popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));
            // Consumes every touch on the popup's content so it does not fall through; with
            // outside touch disabled, the popup is closed only by an option, a result or
            // dismissPopupIfShowing.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }
    }

    /**
     * Opens the system picker for images, using the current selectType as request code (0x2010,
     * 0x2011, 0x3002 or 0x4004, set in onClick just before).
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, selectType);
    }

    /**
     * Captures a contract photo into a fixed file in external storage; onActivityResult rebuilds
     * the same path for codes 0x3001 and 0x4003, so the file names here and there must stay in
     * step.
     */
    private void openCamera() {
        if (!PartnerApp.hasCamera()) {
            showToast("无法调用系统相机，请使用其他手机进行相关操作");
            return;
        }

        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile;
        // Only 0x3001 writes the first contract file; any other code, in practice 0x4003, writes
        // the second.
        if (selectType == 0x3001) {
            imageFile = new File(Environment.getExternalStorageDirectory(), "zulinhetong1.jpg");
        } else {
            imageFile = new File(Environment.getExternalStorageDirectory(), "zulinhetong2.jpg");
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(attachedActivity,
                    "com.prisator.partner.fileprovider", imageFile);
        } else {
            imageUri = Uri.fromFile(imageFile);
        }
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(imageCaptureIntent, selectType);
    }

    /**
     * Builds the two upload labels with the word "承租人" in red.
     */
    @Override
    protected void initViews() {
        SpannableUtils.createBuilder()
                .append("上传").appendColored("承租人", getResources().getColor(R.color.red)).append("身份证人像面")
                .into(tv_portrait);
        SpannableUtils.createBuilder()
                .append("上传").appendColored("承租人", getResources().getColor(R.color.red)).append("身份证国徽面")
                .into(tv_national_emblem);
    }

    @Override
    public void start() {

    }

    /**
     * Shows images restored by fillLeaseInfo: the presenter resolves each stored address and the
     * response's ret_msg is loaded into the view chosen by the type code. The time-based signature
     * changes Glide's cache key on every call, so a stale cached image is not reused.
     */
    @Override
    public void showImageUrl(BResponse bResponse, String type) {
        if (type.equals("czrsfzz")) {
            Glide.with(attachedActivity).load(bResponse.getRet_msg()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivPortrait);
        } else if (type.equals("czrsfzb")) {
            Glide.with(attachedActivity).load(bResponse.getRet_msg()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivNationalEmblem);
        } else if (type.equals("zulinhetong1")) {
            Glide.with(attachedActivity).load(bResponse.getRet_msg()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivLeaseContract);
        } else if (type.equals("zulinhetong2")) {
            Glide.with(attachedActivity).load(bResponse.getRet_msg()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivGoOn);
        }
    }

    /**
     * Receives OCR results for album-picked ID images. Either way the uploaded URL is kept and the
     * local image shown. When name or number (front) or the time limit (back) is missing, a toast
     * asks for the correct side and selectType is set to 0x2000, its starting value, which matches
     * none of the request codes or upload branches.
     */
    @Override
    public void showOcrResult(MerRegOCRBean bResponse, String type, String url) {
        if ("czrsfzz".equals(type)) {
            if (TextUtils.isEmpty(bResponse.getName()) || TextUtils.isEmpty(bResponse.getNumber())) {
                showToast("请选择身份证正面照片");
                selectType = 8192;
                frontImageUrl = url;
                Glide.with(attachedActivity).load(imagePath).into(ivPortrait);
            } else {
                edLegalPersonName.setText(bResponse.getName());
                edIdNumber.setText(bResponse.getNumber());
                frontImageUrl = url;
                Glide.with(attachedActivity).load(imagePath).into(ivPortrait);
            }
        } else if ("czrsfzb".equals(type)) {
            if (TextUtils.isEmpty(bResponse.getTimelimit())) {
                showToast("请选择身份证背面照片");
                selectType = 8192;
                backImageUrl = url;
                Glide.with(attachedActivity).load(imagePath).into(ivNationalEmblem);
            } else {
                // Takes the part after the dash and reformats it, for example "20150101-20350101"
                // gives "2035-01-01". A value without a dash clears the field.
                String[] dates = bResponse.getTimelimit().split("-");
                String endDate = dates.length > 1 ? formatDate(dates[1]) : "";
                tvPeriodOfValidity.setText(endDate);
                backImageUrl = url;
                Glide.with(attachedActivity).load(imagePath).into(ivNationalEmblem);
            }
        }
    }

    /**
     * 上传图片成功返回
     */
    @Override
    public void onUploadImageSuccess(UploadImgRpcBean bean, String type) {
        // The branch depends on how the image was chosen. A scanned ID leaves selectType at 1 or
        // 2, so only the URL is stored. An album ID image (0x2010 or 0x2011) also sends the
        // uploaded URL to OCR, whose answer arrives in showOcrResult. Contract uploads are
        // accepted only while selectType still holds that contract's camera or album code, so a
        // result arriving after the user moved to another slot is ignored.
        if ("czrsfzz".equals(type) && selectType != 0x2010) {
            frontImageUrl = bean.getRet_msg();
            Glide.with(attachedActivity).load(imagePath).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivPortrait);
        } else if ("czrsfzb".equals(type) && selectType != 0x2011) {
            backImageUrl = bean.getRet_msg();
            Glide.with(attachedActivity).load(imagePath).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivNationalEmblem);
        } else if ("czrsfzz".equals(type) && selectType == 0x2010) {
            frontImageUrl = bean.getRet_msg();
            Glide.with(attachedActivity).load(imagePath).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivPortrait);
            ((LeaseInfoContract.LeaseInfoPresenter) presenter).recognizeMerRegOcr(bean.getRet_msg(), "czrsfzz");
        } else if ("czrsfzb".equals(type) && selectType == 0x2011) {
            backImageUrl = bean.getRet_msg();
            Glide.with(attachedActivity).load(imagePath).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivNationalEmblem);
            ((LeaseInfoContract.LeaseInfoPresenter) presenter).recognizeMerRegOcr(bean.getRet_msg(), "czrsfzb");
        } else if ("zulinhetong1".equals(type) && (selectType == 0x3001 || selectType == 0x3002)) {
            contractUrl1 = bean.getRet_msg();
            Glide.with(attachedActivity).load(imagePath).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivLeaseContract);
            // The second contract slot is revealed only once the first contract has an uploaded
            // URL; fillLeaseInfo does the same for saved data.
            llGoOn.setVisibility(View.VISIBLE);
        } else if ("zulinhetong2".equals(type) && (selectType == 0x4003 || selectType == 0x4004)) {
            contractUrl2 = bean.getRet_msg();
            Glide.with(attachedActivity).load(imagePath).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivGoOn);
        }
    }

    /**
     * Deletes children before the directory itself, because a directory must be empty for delete
     * to succeed.
     */
    public void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * Puts the chosen date into the validity field as given.
     */
    @Override
    public void showSelectedDate(String mDate) {
        tvPeriodOfValidity.setText(mDate);
    }

    /**
     * Restores saved values into the form. The same arguments fill different fields depending on
     * the type: with "1" (company), the lessor name field takes companyName, the ID field takes
     * legalPersonName and the registration field takes companyRegNum. Otherwise the name field
     * takes legalPersonName and the ID field takes companyRegNum. This is the inverse of the
     * mapping submit uses, so a saved record fills back into the fields it came from.
     */
    public void fillLeaseInfo(
            String legalPersonType,
            String companyName,
            String companyRegNum,
            String legalPersonName,
            String frontImage,
            String backImage,
            String leaseName,
            String leaseIdNumber,
            String periodOfValidity,
            String leaseContract1,
            String leaseContract2,
            String isApproved,
            String reason) {
        // A status of "2" shows the audit failure bar with the given reason; no other value
        // touches its visibility.
        if ("2".equals(isApproved)) {
            llAuditFail.setVisibility(View.VISIBLE);
            tvAuditFail.setText(reason);
        }
        if ("1".equals(legalPersonType)) {
            this.legalPersonType = "公司";
            llBusinessLicenseRegNum.setVisibility(View.VISIBLE);
            tvLessorName.setText(R.string.company_name);
            edLessorName.setText(companyName);
            edLessorName.setHint(R.string.input_company_name);
            tvLessorIdNum.setText(R.string.company_lp_name);
            edLessorIdNum.setText(legalPersonName);
            edLessorIdNum.setHint(R.string.input_company_lp_name);

            edBusinessLicenseRegNum.setText(companyRegNum);
        } else {
            this.legalPersonType = "个人";
            llBusinessLicenseRegNum.setVisibility(View.GONE);
            tvLessorName.setText(R.string.lessor_name);
            edLessorName.setHint(R.string.input_lessor_name);
            edLessorName.setText(legalPersonName);
            tvLessorIdNum.setText(R.string.lessor_id_num);
            edLessorIdNum.setHint(R.string.input_lessor_id_num);
            edLessorIdNum.setText(companyRegNum);
        }
        tvLegalPersonType.setText(this.legalPersonType);

        // The stored addresses are kept as they are, so validation passes without re-uploading,
        // while the preview images are fetched on their own through showImageUrl.
        frontImageUrl = frontImage;
        backImageUrl = backImage;
        if (!TextUtils.isEmpty(frontImage)) {
            ((LeaseInfoContract.LeaseInfoPresenter) presenter).fetchImageUrl(frontImage, "czrsfzz");
        }
        if (!TextUtils.isEmpty(backImage)) {
            ((LeaseInfoContract.LeaseInfoPresenter) presenter).fetchImageUrl(backImage, "czrsfzb");
        }

        edLegalPersonName.setText(TextUtils.isEmpty(leaseName) ? "" : leaseName);
        edIdNumber.setText(TextUtils.isEmpty(leaseIdNumber) ? "" : leaseIdNumber);
        tvPeriodOfValidity.setText(TextUtils.isEmpty(periodOfValidity) ? "" : periodOfValidity);

        contractUrl1 = leaseContract1;
        contractUrl2 = leaseContract2;
        if (!TextUtils.isEmpty(leaseContract1)) {
            ((LeaseInfoContract.LeaseInfoPresenter) presenter).fetchImageUrl(leaseContract1, "zulinhetong1");
            llGoOn.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(leaseContract2)) {
            ((LeaseInfoContract.LeaseInfoPresenter) presenter).fetchImageUrl(leaseContract2, "zulinhetong2");
        }
    }

    /**
     * Switches the lessor fields between the individual and company layouts. Text is cleared only
     * when the type really changes, so picking the current type again keeps what was typed.
     */
    @Override
    public void showSelectedOption(String option) {
        if (!TextUtils.isEmpty(legalPersonType) && !legalPersonType.equals(option)) {
            if ("个人".equals(option)) {
                llBusinessLicenseRegNum.setVisibility(View.GONE);
                tvLessorName.setText(R.string.lessor_name);
                edLessorName.setText("");
                edLessorName.setHint(R.string.input_lessor_name);
                tvLessorIdNum.setText(R.string.lessor_id_num);
                edLessorIdNum.setText("");
                edLessorIdNum.setHint(R.string.input_lessor_id_num);
            } else {
                llBusinessLicenseRegNum.setVisibility(View.VISIBLE);
                tvLessorName.setText(R.string.company_name);
                edLessorName.setText("");
                edLessorName.setHint(R.string.input_company_name);
                tvLessorIdNum.setText(R.string.company_lp_name);
                edLessorIdNum.setText("");
                edLessorIdNum.setHint(R.string.input_company_lp_name);
            }
        }
        legalPersonType = option;
        tvLegalPersonType.setText(legalPersonType);
    }

    @Override
    protected void initData() {
        // The fragment relies on the host being a LeaseActivity; a different host would fail on
        // this cast.
        leaseActivity = (LeaseActivity) attachedActivity;
        legalPersonTypes = new ArrayList<>();
        legalPersonTypes.add("个人");
        legalPersonTypes.add("公司");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lease_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Separate from createPresenter so the presenter type can be replaced by overriding this
     * method; every presenter call in this class casts to LeaseInfoPresenter.
     */
    protected LeaseInfoContract.LeaseInfoPresenter newPresenter() {
        return new LeaseInfoPresenterImpl(this, attachedActivity);
    }


    /**
     * Closes the chooser if it is visible and tells the caller whether it did, so the caller can
     * decide whether a back action has been used up.
     */
    public boolean dismissPopupIfShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * After validation, passes the form to LeaseActivity in the field order of fillLeaseInfo. For
     * a company: name, registration number, then the legal person field. For an individual: an
     * empty company name, the ID field where the registration number goes, then the lessor name.
     */
    public void submit() {
        if (!validateInput()) {
            return;
        }

        leaseActivity.setLessorInfo(
                legalPersonType,
                "公司".equals(legalPersonType) ? edLessorName.getText().toString() : "",
                "公司".equals(legalPersonType) ? edBusinessLicenseRegNum.getText().toString() : edLessorIdNum.getText().toString(),
                "公司".equals(legalPersonType) ? edLessorIdNum.getText().toString() : edLessorName.getText().toString(),
                frontImageUrl,
                backImageUrl,
                edLegalPersonName.getText().toString(),
                edIdNumber.getText().toString(),
                tvPeriodOfValidity.getText().toString(),
                contractUrl1,
                contractUrl2
        );
    }

    /**
     * Reads the file path from the media DATA column of the first row of the picked image; an
     * image with none is copied into the cache.
     */
    private String getImagePathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = attachedActivity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // A null cursor gives index -1, so the check returns before the cursor is used. A missing
        // column, an empty result or a null value falls back to copying the content into the
        // cache.
        if (column_index < 0 || !cursor.moveToFirst() || cursor.isNull(column_index)) {
            return UriUtils.copyToCache(uri);
        }
        return cursor.getString(column_index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 returns early because handleIdCardResult dismisses the popup itself, and only
        // when the scanned side matches.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Serializable serialResult = data.getSerializableExtra("EXTRA_KEY_RESULT");
            ResultData resultData = (ResultData) serialResult;
            handleIdCardResult(resultData);
            return;
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 100) {
            // A cancelled scan shows a generic toast and, when an intent is returned, a second
            // toast with the SDK's error code and its message; the popup is then dismissed below.
            showToast("识别失败或取消");

            if (data != null) {
                int error = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                showToast("Error:" + error + "\nMsg:" + CommonUtil.commentMsg(error));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x3001) {
            // The camera writes nothing to the result intent, so the path is rebuilt from the
            // fixed file name used in openCamera.
            imagePath = Environment.getExternalStorageDirectory() + "/zulinhetong1.jpg";
            ((LeaseInfoContract.LeaseInfoPresenter) presenter).compressAndUpload(imagePath, "zulinhetong1");
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x3002) {
            if (data != null) {
                imagePath = getImagePathFromUri(data.getData());
                ((LeaseInfoContract.LeaseInfoPresenter) presenter).compressAndUpload(imagePath, "zulinhetong1");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x4003) {
            imagePath = Environment.getExternalStorageDirectory() + "/zulinhetong2.jpg";
            ((LeaseInfoContract.LeaseInfoPresenter) presenter).compressAndUpload(imagePath, "zulinhetong2");
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x4004) {
            if (data != null) {
                imagePath = getImagePathFromUri(data.getData());
                ((LeaseInfoContract.LeaseInfoPresenter) presenter).compressAndUpload(imagePath, "zulinhetong2");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x2010) {
            if (data != null) {
                imagePath = getImagePathFromUri(data.getData());
                ((LeaseInfoContract.LeaseInfoPresenter) presenter).compressAndUpload(imagePath, "czrsfzz");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x2011) {
            if (data != null) {
                imagePath = getImagePathFromUri(data.getData());
                ((LeaseInfoContract.LeaseInfoPresenter) presenter).compressAndUpload(imagePath, "czrsfzb");
            }
        } else {
            return;
        }
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Taps inside the chooser popup. Here selectType still holds the tapped slot (1 to 4) and
        // is turned into the request code for the chosen source.
        switch (view.getId()) {
            case R.id.tv_open_xiangji:
                // ID card slots use the scanning SDK rather than the system camera, and selectType
                // stays 1 or 2; onUploadImageSuccess relies on this to skip OCR for scanned
                // images.
                if (selectType == 1 || selectType == 2) {
                    startIdCardScan();
                } else if (selectType == 3) {
                    selectType = 0x3001;
                    openCamera();
                } else if (selectType == 4) {
                    selectType = 0x4003;
                    openCamera();
                }
                break;
            case R.id.tv_open_xiangce:
                // Album codes: 0x2010 front, 0x2011 back, 0x3002 contract 1 and 0x4004 contract 2.
                // With any other value the gallery still opens, using the old selectType as its
                // request code.
                if (selectType == 1) {
                    selectType = 0x2010;
                } else if (selectType == 2) {
                    selectType = 0x2011;
                } else if (selectType == 3) {
                    selectType = 0x3002;
                } else if (selectType == 4) {
                    selectType = 0x4004;
                }
                openGallery();
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Taps on the form itself. Image slots record their number in selectType and open the chooser;
     * the other views open pickers, continue to the next step or set the validity to long-term.
     */
    @OnClick({R.id.iv_national_emblem, R.id.iv_portrait, R.id.tv_legal_person_type,
            R.id.tv_period_of_validity, R.id.tv_next, R.id.iv_lease_contract, R.id.iv_go_on,
            R.id.iv_long_term})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_portrait:
                // The portrait and emblem slots also set isFront, which decides the scan folder,
                // the tip text and which scanned side is accepted.
                selectType = 1;
                isFront = true;
                showPopupWindow();
                break;
            case R.id.iv_national_emblem:
                selectType = 2;
                isFront = false;
                showPopupWindow();
                break;
            case R.id.iv_lease_contract:
                selectType = 3;
                showPopupWindow();
                break;
            case R.id.iv_go_on:
                selectType = 4;
                showPopupWindow();
                break;
            case R.id.tv_legal_person_type:
                ((LeaseInfoContract.LeaseInfoPresenter) presenter).showOptionsPicker(legalPersonTypes);
                break;
            case R.id.tv_period_of_validity:
                ((LeaseInfoContract.LeaseInfoPresenter) presenter).showDatePicker();
                break;
            case R.id.tv_next:
                // Uses the same validation as submit, then passes only the lessee name typed in
                // this form to the next step.
                if (!validateInput()) {
                    return;
                }
                leaseActivity.goToGatheringInfo(edLegalPersonName.getText().toString());
                break;
            case R.id.iv_long_term:
                // Stores the literal "长期" in place of a date; validateInput only checks that the
                // field is not empty, so this passes.
                tvPeriodOfValidity.setText("长期");
                break;
        }
    }
}
