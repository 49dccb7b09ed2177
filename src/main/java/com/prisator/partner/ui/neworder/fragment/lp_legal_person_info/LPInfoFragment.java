/*
 * Collects a legal representative's certificate type, name, number, validity period and front and
 * back certificate images, checks that all are present and hands them to the hosting
 * LpNeworderActivity. Clicking either image opens a popup. For the "身份证" type its camera entry
 * runs the bundled ID-card scanner, and for other types it uses the system camera; the gallery
 * entry picks a photo for any type. Each result reaches presenter.uploadPhoto, whose callback
 * onImageUploaded stores the returned URL and, for gallery ID cards, asks for OCR that fills
 * fields in onOcrResult. The shared fields isFrontSide and requestCode tell each step which side
 * and which source is in progress, so they must be set before every launch.
 */
package com.prisator.partner.ui.neworder.fragment.lp_legal_person_info;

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
import com.prisator.partner.ui.neworder.legal_person.LpNeworderActivity;
import com.prisator.partner.utils.UriUtils;
import com.prisator.partner.widget.MyPopupWindow;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.intsig.idcardscan.sdk.CommonUtil;

/**
 * 法人代表信息Fragment
 */
public class LPInfoFragment extends BaseMvpFragment implements View.OnClickListener, LPInfoContract.View2 {
    /**
     * Shows the chosen certificate label; its text also acts as state, since the "请选择" and "身份证"
     * checks elsewhere read this view rather than certType.
     */
    @BindView(R.id.tv_legal_person_type)
    TextView tvLegalPersonType;
    @BindView(R.id.ed_legal_person_name)
    EditText edLegalPersonName;
    @BindView(R.id.ed_id_number)
    EditText edIdNumber;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.iv_national_emblem)
    ImageView ivNationalEmblem;
    @BindView(R.id.tv_period_of_validity)
    TextView tvPeriodOfValidity;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.ll_audit_fail)
    LinearLayout llAuditFail;
    @BindView(R.id.tv_audit_fail)
    TextView tvAuditFail;

    /**
     * Hosting activity, cast in initData; tv_next and submit send results to it, so the fragment
     * must sit inside an LpNeworderActivity.
     */
    private LpNeworderActivity activity;
    private ArrayList<String> certTypes; //证件类型
    private boolean isFrontSide = true;  //是否是身份证的正面
    private String certType = "";        //证件类型
    private String frontImageUrl;        //正面照片上传成功后返回的url
    private String backImageUrl;         //背面照片上传成功后返回的url
    private MyPopupWindow popupWindow;
    /**
     * Holds the current flow: 1 or 2 after an image click, 0x2001 or 0x2003 for the camera and
     * 0x2002 or 0x2004 for the gallery on other types, 0x2010 or 0x2011 for the gallery on ID
     * cards; onImageUploaded requests OCR only for 0x2010 and 0x2011.
     */
    private int requestCode = 0x2000;
    /**
     * Local path shown in the image view once the upload or OCR finishes; each source sets it
     * before calling uploadPhoto.
     */
    private String currentImagePath; //当前身份证图片路径

    /**
     * Callback from the presenter's option picker. URLs are cleared only when a previous non-empty
     * type differs, so the first pick, or picking the same type again, keeps any restored or
     * uploaded images.
     */
    @Override
    public void onOptionSelected(String certTypeName) {
        //  如果改变了证件类型，需要将照片恢复原样
        if (!TextUtils.isEmpty(certType) && !certType.equals(certTypeName)) {
            ivPortrait.setImageResource(R.mipmap.frshjj_icon_uploading_idcard_back);
            ivNationalEmblem.setImageResource(R.mipmap.frshjj_icon_uploading_idcard_front);
            frontImageUrl = "";
            backImageUrl = "";
        }
        certType = certTypeName;
        tvLegalPersonType.setText(certType);
    }

    /**
     * Callback from the presenter's date picker; the chosen text is stored as shown and later
     * passed unchanged by submit.
     */
    @Override
    public void onDateSelected(String validity) {
        tvPeriodOfValidity.setText(validity);
    }

    @Override
    protected void initViews() {
    }

    /**
     * Runs once attachedActivity is available for the cast. The labels and their order match the
     * codes that restoreInfo maps, "01" to "08" and then "99".
     */
    @Override
    protected void initData() {
        activity = (LpNeworderActivity)attachedActivity;
        certTypes = new ArrayList<>();
        certTypes.add("身份证");

        certTypes.add("军官证");
        certTypes.add("护照");

        certTypes.add("港澳居民来往内地通行证（回乡证）");
        certTypes.add("台湾同胞来往内地通行证（台胞证）");

        certTypes.add("警官证");
        certTypes.add("士兵证");

        certTypes.add("外国人居留证");
        certTypes.add("其它证件");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lpinfo;
    }

    /**
     * @param certTypeCode   证件类型
     * @param jzUrl          id证正面
     * @param glUrl          id反面
     * @param name           姓名
     * @param idNumber       证件号
     * @param period         有效期限
     * @param auditStatus    审核状态
     * @param auditFailReason 审核失败原因
     */
    public void restoreInfo(String certTypeCode, String jzUrl, String glUrl, String name, String idNumber, String period, String auditStatus, String auditFailReason) {
        // Status "2" shows the failure panel with its reason; any other status leaves the panel's
        // visibility unchanged.
        if("2".equals(auditStatus)){
            llAuditFail.setVisibility(View.VISIBLE);
            tvAuditFail.setText(auditFailReason);
        }


        // An unknown code matches no case, so certType keeps its previous value and that value is
        // shown again.
        if (!TextUtils.isEmpty(certTypeCode)) {
            switch (certTypeCode) {
                case "01":
                    certType = "身份证";
                    break;
                case "02":
                    certType = "军官证";
                    break;
                case "03":
                    certType = "护照";
                    break;
                case "04":
                    certType = "港澳居民来往内地通行证（回乡证）";
                    break;
                case "05":
                    certType = "台湾同胞来往内地通行证（台胞证）";
                    break;
                case "06":
                    certType = "警官证";
                    break;
                case "07":
                    certType = "士兵证";
                    break;
                case "08":
                    certType = "外国人居留证";
                    break;
                case "99":
                    certType = "其它证件";
                    break;
            }
            tvLegalPersonType.setText(certType);
        }

        // Restored URLs count as uploaded for checkInput even before getImgUrl returns.
        frontImageUrl = jzUrl;
        backImageUrl = glUrl;

        //根据URL获取图片
        if (!TextUtils.isEmpty(jzUrl)) {
            ((LPInfoContract.Presenter)presenter).getImgUrl(jzUrl, "frsfzz");
        }
        // As with the front, the back URL is resolved through the presenter; the answers arrive in
        // onImageUrlLoaded under the flags "frsfzz" and "frsfzb".
        if (!TextUtils.isEmpty(glUrl)) {
            ((LPInfoContract.Presenter)presenter).getImgUrl(glUrl, "frsfzb");
        }

        //设置文本内容
        edLegalPersonName.setText(TextUtils.isEmpty(name) ? "" : name);
        edIdNumber.setText(TextUtils.isEmpty(idNumber) ? "" : idNumber);
        tvPeriodOfValidity.setText(TextUtils.isEmpty(period) ? "" : period);
    }

    /**
     * The two image clicks share one popup and differ only in isFrontSide and the provisional
     * requestCode.
     */
    @OnClick({R.id.tv_legal_person_type, R.id.tv_next, R.id.tv_period_of_validity, R.id.iv_national_emblem, R.id.iv_portrait, R.id.iv_long_term})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_legal_person_type:   //证件类型
                ((LPInfoContract.Presenter)presenter).showOptionPicker(certTypes);
                break;
            case R.id.tv_period_of_validity:  // 选择有效期
                ((LPInfoContract.Presenter)presenter).showDatePicker();
                break;
            case R.id.iv_long_term:   //长期
                tvPeriodOfValidity.setText("长期");
                break;
            case R.id.tv_next:                //下一步
                // Only the name goes forward here; submit is the path that passes every field to
                // the activity.
                if (!checkInput()) {
                    return;
                }
                activity.jumpToGathering(edLegalPersonName.getText().toString());
                break;
            case R.id.iv_portrait:  // 身份证正面
                // The label still reading "请选择" means no type was chosen, so the popup is not
                // opened.
                if ("请选择".equals(tvLegalPersonType.getText().toString())) {
                    showToast("请选择证件类型");
                    return;
                }
                isFrontSide = true;
                // 1 means front and 2 means back. The popup handlers read the side from
                // isFrontSide and replace this value with the real request code.
                requestCode = 1;
                showPopup();
                break;
            case R.id.iv_national_emblem:  // 身份证背面
                if ("请选择".equals(tvLegalPersonType.getText().toString())) {
                    showToast("请选择证件类型");
                    return;
                }
                isFrontSide = false;
                requestCode = 2;
                showPopup();
                break;
        }
    }

    /**
     * Returns false and shows one toast if any text field is empty or still reads "请选择", or if
     * either image URL is empty; both restored URLs and uploaded ones satisfy the URL checks.
     */
    private boolean checkInput() {

        if (TextUtils.isEmpty(tvLegalPersonType.getText().toString()) || "请选择".equals(tvLegalPersonType.getText().toString())
                || TextUtils.isEmpty(edLegalPersonName.getText().toString())
                || TextUtils.isEmpty(edIdNumber.getText().toString())
                || TextUtils.isEmpty(tvPeriodOfValidity.getText().toString())
                || TextUtils.isEmpty(frontImageUrl)
                || TextUtils.isEmpty(backImageUrl)) {
            showToast("请检查法人资料是否填写完整");
            return false;
        }
        return true;
    }

    public boolean onBackPressed() {   //弹窗显示时拦截返回键
        boolean isIntercepted = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            isIntercepted = true;
        }
        return isIntercepted;
    }

    /**
     * Sends the label text held in certType, not a code, plus both stored URLs and the visible
     * text fields; when checkInput fails, only its toast appears.
     */
    public void submit() {

        if (!checkInput()) {
            return;
        }

        activity.setCertInfo(certType, frontImageUrl, backImageUrl, edLegalPersonName.getText().toString(),
                edIdNumber.getText().toString(), tvPeriodOfValidity.getText().toString());
    }

    /**
     * Opened from the popup's camera entry for the "身份证" type. requestCode stays at the 1 or 2 set
     * by the image click, so the later upload takes the non-OCR branch of onImageUploaded, because
     * the scanner has already filled the fields.
     */
    private void startIdCardScan() {  // 启动身份证ocr扫描
        String tipText = "";
        String imgFileName = "";
        if (isFrontSide) {
            tipText = "请将身份证正面放在框内识别";
            imgFileName = "idcardfont";
        } else {
            tipText = "请将身份证背面放在框内识别";
            imgFileName = "idcardback";
        }

        // Each side has one fixed path under DownloadConfig.downloadDir. An existing entry is
        // removed so the scanner starts from an empty location, and a missing one only gets its
        // parent directories.
        final String folder = DownloadConfig.downloadDir + imgFileName;
        File file = new File(folder);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else {
            deleteRecursive(file);
        }

        // The path is stored in the static imagePaths map under "A0" or "B0" and then read back
        // for the intent extra.
        Uri fromFile = Uri.fromFile(file);
        if (isFrontSide) {
            imagePaths.put("A0", fromFile.getPath());
        } else {
            imagePaths.put("B0", fromFile.getPath());
        }
        Intent scanerIntent = new Intent(attachedActivity, ISCardScanActivity.class);
        if (isFrontSide) {
            scanerIntent.putExtra("EXTRA_KEY_IMAGE_FOLDER", imagePaths.get("A0"));
        } else {
            scanerIntent.putExtra("EXTRA_KEY_IMAGE_FOLDER", imagePaths.get("B0"));
        }
        scanerIntent.putExtra("EXTRA_KEY_COLOR_MATCH", 0xffff0000);// 红色
        scanerIntent.putExtra("EXTRA_KEY_COLOR_NORMAL", Color.GREEN);
        scanerIntent.putExtra("EXTRA_KEY_APP_KEY", "YOUR_INTSIG_APP_KEY");
        scanerIntent.putExtra("EXTRA_KEY_TIPS", tipText);
        scanerIntent.putExtra("EXTRA_KEY_COMPLETECARD_IMAGE", 1);
        // Request code 100 routes the result to the scanner branches of onActivityResult.
        startActivityForResult(scanerIntent, 100);

    }

    /**
     * Files are deleted directly; directories are emptied depth first and then deleted, since
     * File.delete does not remove a non-empty directory.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles())
                    deleteRecursive(child);
            }
            fileOrDirectory.delete();
        }
    }

    /**
     * Dispatches on the request code set before each launch. A scanner success returns early
     * because handleScanResult closes the popup itself. Handled camera, gallery and cancel results
     * fall through to the final dismissPopup, while other codes or results return without touching
     * the popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) { // 身份证识别完成回调
            ResultData result = (ResultData)data.getSerializableExtra("EXTRA_KEY_RESULT");
            handleScanResult(result);
            return;
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 100) {

            showToast("识别失败或取消");
            if (data != null) {
                int code = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                showToast("Error:" + code + "\n" + "Msg:" + CommonUtil.commentMsg(code));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x2001) {
            // The camera writes to the fixed file chosen in takePhoto, so the path is rebuilt from
            // the same name instead of being read from data.
            currentImagePath = Environment.getExternalStorageDirectory() + "/frsfzz.jpg";
            ((LPInfoContract.Presenter)presenter).uploadPhoto(currentImagePath, "frsfzz");
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x2002) {
            if (data != null) {
                // Gallery results carry a content URI, which getPathFromUri turns into a file
                // path.
                currentImagePath = getPathFromUri(data.getData());
                ((LPInfoContract.Presenter)presenter).uploadPhoto(currentImagePath, "frsfzz");
            } else {
                dismissPopup();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x2003) {
            currentImagePath = Environment.getExternalStorageDirectory() + "/frsfzb.jpg";
            ((LPInfoContract.Presenter)presenter).uploadPhoto(currentImagePath, "frsfzb");
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x2004) {
            if (data != null) {
                currentImagePath = getPathFromUri(data.getData());
                ((LPInfoContract.Presenter)presenter).uploadPhoto(currentImagePath, "frsfzb");
            } else {
                dismissPopup();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x2010) {   // 身份证正面相册
            if (data != null) {
                currentImagePath = getPathFromUri(data.getData());
                ((LPInfoContract.Presenter)presenter).uploadPhoto(currentImagePath, "frsfzz");
            } else {
                dismissPopup();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x2011) {  // 身份证背面相册
            if (data != null) {
                currentImagePath = getPathFromUri(data.getData());
                ((LPInfoContract.Presenter)presenter).uploadPhoto(currentImagePath, "frsfzb");
            } else {
                dismissPopup();
            }
        } else {
            return;
        }
        dismissPopup();
    }

    @Override
    public void onOcrResult(MerRegOCRBean bean, String flag, String frsfzFileName) {
        if ("frsfzz".equals(flag)) {
            if (TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(bean.getNumber())) {
                showToast("请选择身份证正面照片");
                requestCode = 0x2000;
                frontImageUrl = frsfzFileName;
                Glide.with(attachedActivity).load(currentImagePath).into(ivPortrait);
                return;
            }
            // A readable front overwrites whatever name and number were typed.
            edLegalPersonName.setText(bean.getName());
            edIdNumber.setText(bean.getNumber());
            frontImageUrl = frsfzFileName;
            Glide.with(attachedActivity).load(currentImagePath).into(ivPortrait);

        } else if ("frsfzb".equals(flag)) {
            if (TextUtils.isEmpty(bean.getTimelimit())) {
                showToast("请选择身份证背面照片");
                requestCode = 0x2000;
                backImageUrl = frsfzFileName;
                Glide.with(attachedActivity).load(currentImagePath).into(ivNationalEmblem);
                return;
            }
            // Takes the part after the first '-', e.g. "20150101-20350101" gives "20350101". A
            // value with no '-' leaves the field empty.
            String[] dates = bean.getTimelimit().split("-"); //yyyyMMdd
            // formatDate returns "" for an invalid date such as "20351301", which clears the
            // field.
            String after = dates.length > 1 ? formatDate(dates[1]) : "";
            tvPeriodOfValidity.setText(after);
            backImageUrl = frsfzFileName;
            Glide.with(attachedActivity).load(currentImagePath).into(ivNationalEmblem);
        }
    }

    /**
     * Receives the server response for uploadPhoto and stores getRet_msg as the image URL. The
     * time-based signature forces Glide to reload, because the camera reuses the same file names
     * and Glide would otherwise show a cached picture. Only the gallery ID-card codes 0x2010 and
     * 0x2011 go on to request OCR.
     */
    @Override
    public void onImageUploaded(UploadImgRpcBean bean, String flag) {
        if ("frsfzz".equals(flag) && requestCode != 0x2010) {
            frontImageUrl = bean.getRet_msg();
            Glide.with(attachedActivity).load(currentImagePath).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivPortrait);
        } else if ("frsfzb".equals(flag) && requestCode != 0x2011) {
            backImageUrl = bean.getRet_msg();
            Glide.with(attachedActivity).load(currentImagePath).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivNationalEmblem);
        } else if ("frsfzz".equals(flag) && requestCode == 0x2010) {
            frontImageUrl = bean.getRet_msg();
            Glide.with(attachedActivity).load(currentImagePath).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivPortrait);
            ((LPInfoContract.Presenter)presenter).requestOcr(bean.getRet_msg(), "frsfzz");
        } else if ("frsfzb".equals(flag) && requestCode == 0x2011) {
            backImageUrl = bean.getRet_msg();
            Glide.with(attachedActivity).load(currentImagePath).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivNationalEmblem);
            ((LPInfoContract.Presenter)presenter).requestOcr(bean.getRet_msg(), "frsfzb");
        }
    }

    /**
     * Displays the images restored by restoreInfo; the URLs stored there are left unchanged.
     */
    @Override
    public void onImageUrlLoaded(BResponse bean, String flag) {
        if (flag.equals("frsfzz")) {
            Glide.with(attachedActivity).load(bean.getRet_msg()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivPortrait);
        } else if (flag.equals("frsfzb")) {
            Glide.with(attachedActivity).load(bean.getRet_msg()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivNationalEmblem);
        }
    }


    /**
     * A card side that does not match isFrontSide shows a toast and returns without uploading or
     * closing the popup, so the user can scan again.
     */
    private void handleScanResult(ResultData result) {
        if (result.isFront()) {
            if (!isFrontSide) {
                showToast("请将身份证背面放在框内识别");
                return;
            }
            // Scanner fields replace typed text before the upload starts; a front-side scan never
            // touches the validity field.
            edLegalPersonName.setText(result.getName());
            edIdNumber.setText(result.getId());
            currentImagePath = result.getTrimImagePath();
            ((LPInfoContract.Presenter)presenter).uploadPhoto(currentImagePath, "frsfzz");
        } else {
            if (isFrontSide) {
                showToast("请将身份证正面放在框内识别");
                return;
            }
            if (!TextUtils.isEmpty(result.getValidity())) {
                // E.g. "2015.01.01-2035.01.01" becomes "2035-01-01". A value with no '-' leaves
                // the field as it is.
                String[] dates = result.getValidity().split("-");
                if (dates.length > 1) {
                    tvPeriodOfValidity.setText(dates[1].replaceAll("\\.", "-"));
                }
            }
            currentImagePath = result.getTrimImagePath();
            ((LPInfoContract.Presenter)presenter).uploadPhoto(currentImagePath, "frsfzb");
        }
        dismissPopup();
    }

    @Override
    public void start() {

    }

    /**
     * Static, so the scanner paths are shared by every instance of this fragment and outlive any
     * one of them.
     */
    public static HashMap<String, String> imagePaths = new HashMap<String, String>();

    /**
     * Listener for the popup's three entries, attached in initPopup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open_xiangce:
                boolean isFront = true;
                if ("身份证".equals(tvLegalPersonType.getText().toString())) {  //身份证

                    // The side comes from isFrontSide, set by the image click, so picking again
                    // without reopening the popup keeps the same side.
                    isFront = isFrontSide;
                    requestCode = isFront ? 0x2010 : 0x2011;
                } else {   //其它证件

                    isFront = isFrontSide;
                    // Other types skip OCR: 0x2002 and 0x2004 lead straight to uploadPhoto in
                    // onActivityResult.
                    requestCode = isFront ? 0x2002 : 0x2004;
                }
                pickImageFromGallery();
                break;

            case R.id.tv_open_xiangji:
                // Only the "身份证" label uses the scanner; every other label takes a photo with the
                // system camera.
                if ("身份证".equals(tvLegalPersonType.getText().toString())) {

                    startIdCardScan(); // 启动身份证扫描
                } else {
                    // 1 表示身份证正面  2 表示身份证背面
                    isFront = isFrontSide;
                    requestCode = isFront ? 0x2001 : 0x2003;
                    takePhoto();
                }
                break;
            case R.id.cancel:
                dismissPopup();
                break;
        }
    }

    /**
     * Launches with whatever requestCode the popup handler set, so onActivityResult can tell the
     * side and type apart.
     */
    private void pickImageFromGallery() {   //从相册选择图片
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns early with a toast when there is no camera, leaving the popup open.
     */
    private void takePhoto() {
        if (!PartnerApp.hasCamera()){
            showToast("无法调用系统相机，请使用其他手机进行相关操作");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        // 0x2001 selects the front file; 0x2003 and any other value fall to the back file. The
        // names match the paths that onActivityResult rebuilds.
        if(requestCode==0x2001||requestCode==0x2002){   //正面
            file = new File(Environment.getExternalStorageDirectory(), "frsfzz.jpg");
        }else {   //反面
            file = new File(Environment.getExternalStorageDirectory(), "frsfzb.jpg");
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(attachedActivity, "com.prisator.partner.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCode);
    }

    private String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to the activity lifecycle. A URI with no DATA row or an
        // empty cursor is copied into the cache.
        Cursor cursor = attachedActivity.managedQuery(uri, projection, null, null, null);
        // A null cursor gives -1, which sends the URI to the cache copy before the cursor is used.
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst() || cursor.isNull(column_index)) {
            return UriUtils.copyToCache(uri);
        }
        return cursor.getString(column_index);
    }

    /**
     * Built once and reused; the popup fills the screen over a translucent background.
     */
    private void initPopup() {   //初始化popupwindow
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.pop_mode_select, null);
            TextView tvOpenXiangji = (TextView)contentView.findViewById(R.id.tv_open_xiangji);
            TextView tvOpenXiangce = (TextView)contentView.findViewById(R.id.tv_open_xiangce);
            TextView tvCancel = (TextView)contentView.findViewById(R.id.cancel);

            tvOpenXiangji.setOnClickListener(this);
            tvOpenXiangce.setOnClickListener(this);
            tvCancel.setOnClickListener(this);

            popupWindow = new MyPopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            // Not focusable, so key events such as back do not reach the popup; onBackPressed
            // closes it when the key is forwarded there.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));
            // Consumes touches on the content view itself so they do not pass to the views
            // beneath; the three entries still receive their own clicks.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * Creates the popup on first use and anchors it at the bottom of the activity's decor view.
     */
    private void showPopup() {   // 显示提示框
        if (popupWindow == null) {
            initPopup();
        }
        popupWindow.showAtLocation(attachedActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Converts yyyyMMdd to yyyy-MM-dd, e.g. "20350101" gives "2035-01-01". Strict parsing rejects
     * "20350230" instead of rolling it into March, and any parse failure returns "".
     */
    public static String formatDate(String S) { //yyyyMMdd
        // 1. 定义要格式化的格式
        // 2. 不允许不合法的时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        sdf.setLenient(false);  //非宽容模式
        String after = "";
        try {

            Date parse = sdf.parse(S);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            after = format.format(parse);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return after;
    }


    /**
     * createPresenter uses this, so a subclass can override it to supply another
     * LPInfoContract.Presenter.
     */
    protected LPInfoContract.Presenter newLpPresenter() {
        return new LPInfoPresenter(this, attachedActivity);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newLpPresenter();
    }
}
