/*
 * Collects a merchant's identity details for a new order: industry, shop name, legal person's
 * name, ID number, ID expiry date, installation area, address and both sides of the ID card. Each
 * card side comes from the scanner activity or the gallery. The image is uploaded through the
 * presenter, and the result returns through the View2 callbacks, which fill the fields and
 * previews. The side in use is tracked by isFrontSide, and the gallery path by the requestCode
 * field, both set before the popup actions run. The finished values go to SMNeworderActivity, and
 * fillFormData can restore earlier input and reload the saved card images.
 */
package com.prisator.partner.ui.neworder.fragment.identity_info;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.intsig.idcardscan.sdk.ISCardScanActivity;
import com.intsig.idcardscan.sdk.ResultData;
import com.prisator.partner.R;
import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.MerRegOCRBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.ui.area.AreaActivity;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.DownloadConfig;
import com.prisator.partner.ui.mcc.MCCAcitvity;
import com.prisator.partner.ui.neworder.small_micro.SMNeworderActivity;
import com.prisator.partner.utils.UriUtils;
import com.prisator.partner.widget.MyPopupWindow;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.intsig.idcardscan.sdk.CommonUtil;

/**
 * 身份信息填写界面
 */
public class IdInfoFragment extends BaseMvpFragment implements View.OnClickListener, IdInfoContract.View2 {
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.ed_shop_name)
    EditText edShopName;
    @BindView(R.id.ed_legal_person_name)
    EditText edLegalPersonName;
    @BindView(R.id.ed_id_number)
    EditText edIdNumber;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R.id.tv_installed_in)
    TextView tvInstalledIn;
    @BindView(R.id.ed_detailed_address)
    EditText edDetailedAddress;
    @BindView(R.id.tv_portrait)
    TextView tvPortrait;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_national_emblem)
    TextView tvNationalEmblem;
    @BindView(R.id.iv_national_emblem)
    ImageView ivNationalEmblem;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Host activity, cast in initViews; it receives the finished form through setSubmitData and
     * onIdInfoComplete.
     */
    private SMNeworderActivity smNeworderActivity;
    /**
     * 所属行业
     */
    private RowsBean industryBean;
    /**
     * 安装地区
     */
    private AreaBean.RowsBean provinceBean;
    /**
     * City and county from the area picker or from fillFormData; either can be null, and
     * onActivityResult builds the installed-in text from whichever are set.
     */
    private AreaBean.RowsBean cityBean;
    private AreaBean.RowsBean countyBean;

    /**
     * Local path of the last scanned or picked card image; the upload and OCR callbacks load it
     * into the preview, so it must still belong to the same side when they arrive.
     */
    private String imagePath;

    //弹窗
    private MyPopupWindow popupWindow;


    /**
     * Routes the gallery flow: 0x1011 and 0x1012 mark a front or back pick and send the upload
     * result on to OCR; 0x1010 is the resting value that the OCR failure branches restore.
     */
    private int requestCode = 0x1010;


    /**
     * 缓存文件地址数组
     */
    public static HashMap<String, String> imagePaths = new HashMap<String, String>();

    /**
     * 识别的是正面还是反面
     */
    private boolean isFrontSide = true;

    /**
     * Server URLs of the uploaded front and back images, set by the upload or OCR callbacks or by
     * fillFormData; checkInfoComplete requires both to be non-empty.
     */
    private String frontUrl = "";
    private String backUrl = "";

    /**
     * Asks the media store for the file path of a gallery URI, from its first row; an image with no
     * path there is copied into the cache.
     */
    private String getRealPathFromUri(Uri contentUri) {

        int column_index;

        String[] proj = {MediaStore.Images.Media.DATA};

        // managedQuery ties the cursor's lifetime to the host activity, so it is not closed here.
        Cursor actualimagecursor = attachedActivity.managedQuery(contentUri, proj, null, null, null);

        // A null cursor gets index -1, so the check below sends it to the cache copy without
        // dereferencing it.
        column_index = actualimagecursor == null ? -1 : actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);

        // The cache copy also covers a cursor with no rows and a row whose path column is null.
        if (column_index < 0 || !actualimagecursor.moveToFirst() || actualimagecursor.isNull(column_index)) {
            return UriUtils.copyToCache(contentUri);
        }

        return actualimagecursor.getString(column_index);
    }


    /**
     * 处理身份证识别结果
     */
    private void handleIdCardResult(ResultData bUtil) {
        // A result for the wrong side is rejected with a toast that asks for the expected side,
        // and nothing is uploaded or changed; isFrontSide is set by the tapped preview in
        // onViewClicked.
        if (bUtil.isFront()) {
            // 提取正面信息
            if (!isFrontSide) {
                showToast("请将身份证背面放在框内识别");
                return;
            }

            edLegalPersonName.setText(bUtil.getName());
            edIdNumber.setText(bUtil.getId());

            // Uses the trimmed card image rather than the full photo; showUploadResult stores the
            // returned URL and shows this path in the preview.
            imagePath = bUtil.getTrimImagePath();
            ((IdInfoContract.Presenter) presenter).uploadPhoto(imagePath, "face");


        } else {
            // 提取背面信息
            if (isFrontSide) {
                showToast("请将身份证正面放在框内识别");
                return;
            }

            if (!TextUtils.isEmpty(bUtil.getValidity())) {
                // The scanner's validity uses dots, e.g. "2015.01.01-2035.01.01" gives
                // "2035.01.01", shown as "2035-01-01". A value without "-" leaves the field as it
                // is.
                String[] dates = bUtil.getValidity().split("-");
                if (dates.length > 1) {
                    String endDate = dates[1].replaceAll("\\.", "-");
                    tvExpiryDate.setText(endDate);
                }
            }
            imagePath = bUtil.getTrimImagePath();
            ((IdInfoContract.Presenter) presenter).uploadPhoto(imagePath, "back");

        }
    }

    /**
     * Turns a compact date into dashed form, e.g. "20350101" gives "2035-01-01". Because parsing
     * is strict, an impossible date such as "20350230" or any non-digit text fails and gives "".
     */
    public static String formatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        sdf.setLenient(false);  // 禁止自动校正，根据实际情况提示异常
        try {
            Date outDate = sdf.parse(date);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            return sf.format(outDate);  // 格式化为新格式
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void initViews() {
        // Assumes the fragment is always hosted by SMNeworderActivity; any other host would fail
        // this cast at start.
        smNeworderActivity = (SMNeworderActivity) attachedActivity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_idinfo;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenterImpl();
    }

    /**
     * Kept separate from createPresenter and protected, so a subclass can supply a different
     * IdInfoContract.Presenter.
     */
    protected IdInfoContract.Presenter newPresenterImpl() {

        return new IdInfoPresenter(this, attachedActivity);
    }

    @Override
    public void start() {

    }

    @Override
    public void showImgUrl(BResponse bResponse, String tag) {
        // The tags are the ones fillFormData passes to fetchImageUrl: "xwshsfzz" fills the front
        // preview and "xwshsfzb" the back; any other tag is ignored.
        if (tag.equals("xwshsfzz")) {
            // A signature built from the current time gives Glide a new cache key on every call,
            // so the image is fetched again rather than taken from its cache.
            Glide.with(attachedActivity)
                    .load(bResponse.getRet_msg())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivPortrait);
        } else if (tag.equals("xwshsfzb")) {
            Glide.with(attachedActivity)
                    .load(bResponse.getRet_msg())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivNationalEmblem);
        }
    }

    @Override
    public void showOcrResult(MerRegOCRBean bean, String tag, String ocrImageUrl) {
        // Called after recognizeOcr in the gallery flow. The front needs both name and number and
        // the back needs a validity period; if any are missing, nothing is stored and requestCode
        // falls back to 0x1010.
        if ("face".equals(tag)) {
            if (TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(bean.getNumber())) {
                showToast("请选择身份证正面照片");
                requestCode = 0x1010;
                return;
            }
            edLegalPersonName.setText(bean.getName());
            edIdNumber.setText(bean.getNumber());
            // The URL is stored only after recognition succeeds, so a gallery photo that is not a
            // card never counts as uploaded.
            frontUrl = ocrImageUrl;
            Glide.with(attachedActivity).load(imagePath).into(ivPortrait);
        } else if ("back".equals(tag)) {

            if (TextUtils.isEmpty(bean.getTimelimit())) {
                showToast("请选择身份证背面照片");
                requestCode = 0x1010;
                return;
            }

            // The OCR validity is expected as "start-end" with compact dates, e.g.
            // "20150101-20350101" gives "20350101", which formatDate turns into "2035-01-01". A
            // value without "-" leaves the field empty.
            String[] dates = bean.getTimelimit().split("-");
            tvExpiryDate.setText(dates.length > 1 ? formatDate(dates[1]) : "");
            backUrl = ocrImageUrl;
            Glide.with(attachedActivity).load(imagePath).into(ivNationalEmblem);
        }
    }

    @Override
    public void showUploadResult(UploadImgRpcBean bean, String type) {

        // Routes by type and requestCode. Scanner uploads, where requestCode is not the matching
        // gallery code, store the URL and show the image right away. A gallery upload first goes
        // through recognizeOcr, and showOcrResult then stores the URL.
        if ("face".equals(type) && requestCode != 0x1011) {
            frontUrl = bean.getRet_msg();
            Glide.with(attachedActivity).load(imagePath).into(ivPortrait);
        } else if ("back".equals(type) && requestCode != 0x1012) {
            backUrl = bean.getRet_msg();
            Glide.with(attachedActivity).load(imagePath).into(ivNationalEmblem);
        } else if ("face".equals(type) && requestCode == 0x1011) {
            ((IdInfoContract.Presenter) presenter).recognizeOcr(bean.getRet_msg(), "face");
        } else if ("back".equals(type) && requestCode == 0x1012) {
            ((IdInfoContract.Presenter) presenter).recognizeOcr(bean.getRet_msg(), "back");
        }

    }

    /**
     * 递归删除子目录和文件
     *
     * @param path
     */
    public void deleteRecursive(File path) {
        // Deletes depth-first: a directory's children go before the directory itself, since
        // File.delete does not remove a non-empty directory. A missing path returns at once.
        if (!path.exists()) {   //若不存在
            return;
        }
        if (path.isFile()) {    //若是文件
            path.delete();   //文件直接删除
        } else if (path.isDirectory()) {    //若是文件夹
            File[] files = path.listFiles();     //返回文件夹里的文件(文件夹)存入数组
            if (files != null && files.length > 0) {   //若有文件或文件夹
                for (int i = 0; i < files.length; i++) {   //遍历数组
                    deleteRecursive(files[i]);   //递归调用
                }
            }
        }
        // Runs for files too; deleting an already deleted file just returns false.
        path.delete();   //删除文件夹,因为删除了文件之后，数组里就没有了,所以删除它
    }

    /**
     * Restores saved form values. Most fields change only when the given value is non-empty, so
     * earlier input stays. The area text is set only when province, city and county are all given,
     * though the province and city beans may still be set without it.
     */
    public void fillFormData(String industryCode, String industryName, String shopName, String provincecode, String provinceName,
                             String citycode, String cityname, String areacode, String areaName, String detailedAddress, String frontUrl,
                             String backUrl, String legalPersonName, String idNumber, String expiryDate) {

        if (!TextUtils.isEmpty(industryCode) && !TextUtils.isEmpty(industryName)) {
            industryBean = new RowsBean(industryName, industryCode);
            tvIndustry.setText(industryName);

        }

        if (!TextUtils.isEmpty(shopName)) {
            edShopName.setText(shopName);
        }

        if (!TextUtils.isEmpty(provincecode) && !TextUtils.isEmpty(provinceName)) {
            provinceBean = new AreaBean.RowsBean(provincecode, provinceName);

            if (!TextUtils.isEmpty(citycode) && !TextUtils.isEmpty(cityname)) {
                cityBean = new AreaBean.RowsBean(citycode, cityname);

                if (!TextUtils.isEmpty(areacode) && !TextUtils.isEmpty(areaName)) {
                    countyBean = new AreaBean.RowsBean(areacode, areaName);
                    tvInstalledIn.setText(provinceName + " " + cityname + " " + areaName);
                }
            }
        }


        if (!TextUtils.isEmpty(detailedAddress)) {
            edDetailedAddress.setText(detailedAddress);
        }

        if (!TextUtils.isEmpty(legalPersonName)) {
            edLegalPersonName.setText(legalPersonName);
        }

        if (!TextUtils.isEmpty(idNumber)) {
            edIdNumber.setText(idNumber);
        }

        if (!TextUtils.isEmpty(expiryDate)) {
            tvExpiryDate.setText(expiryDate);
        }

        // Unlike the fields above, these are assigned even when empty, so a restore with no images
        // clears any URL already stored.
        this.frontUrl = frontUrl;
        this.backUrl = backUrl;

        // The stored value is passed to fetchImageUrl, whose response shows the image through
        // showImgUrl under the matching tag.
        if (!TextUtils.isEmpty(frontUrl)) {

            ((IdInfoContract.Presenter) presenter).fetchImageUrl(frontUrl, "xwshsfzz");
        }

        if (!TextUtils.isEmpty(backUrl)) {
            ((IdInfoContract.Presenter) presenter).fetchImageUrl(backUrl, "xwshsfzb");
        }

    }


    /**
     * Shows a year-month-day picker as a bottom dialog. The chosen date is written to the expiry
     * field as "yyyy-MM-dd" and also shown in a toast.
     */
    public void showExpiryDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy,MM,dd");
        String data = sdf.format(System.currentTimeMillis());
        String[] strs = data.split(",");
        final String year = strs[0];
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 February 2001 to 31 December of
        // the current year plus 20; with a current year of 2024 the end is 2044-12-31.
        startDate.set(2001, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Integer.parseInt(year) + 20, 11, 31);
        // The date picker opens on today's date through setDate(selectedDate).
        TimePickerView pvTime = new TimePickerBuilder(attachedActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String data = sdf.format(date);
                showToast(data);
                tvExpiryDate.setText(data);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.common_tv_gray))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();

        // getDialog is used here, and the picker is built with isDialog(true); the dialog window
        // is stretched to full width and pinned to the bottom.
        Window dialogWindow = pvTime.getDialog().getWindow(); // 取得對話框視窗.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 取得對話框視窗參數
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 設置寬度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 設置高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        // The container inside the dialog also needs full width and bottom gravity, or the picker
        // would not span the widened window.
        FrameLayout.LayoutParams pLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        pLayoutParams.leftMargin = 0;
        pLayoutParams.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(pLayoutParams);
        pvTime.show();
    }

    /**
     * Runs the completeness check, which shows a toast when a field is missing, and then passes
     * the current field text, image URLs and area and industry beans to the host activity.
     */
    public void submitInfo() {

        checkInfoComplete();
        smNeworderActivity
                .setSubmitData(industryBean, edShopName.getText().toString(), frontUrl, backUrl,
                        edLegalPersonName.getText().toString(), edIdNumber.getText().toString(),
                        tvExpiryDate.getText().toString(), provinceBean, cityBean, countyBean,
                        edDetailedAddress.getText().toString());

    }

    /**
     * The popup is built once and reused; it is anchored to the decor view so it covers the whole
     * screen from the bottom.
     */
    private void showPopup() {
        if (popupWindow == null) {
            initPopup();
        }
        popupWindow.showAtLocation(attachedActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private TextView openCameraView;
    private TextView openAlbumView;
    private TextView cancelView;

    /**
     * Builds the camera, album and cancel chooser; the fragment handles all three taps in onClick.
     */
    private void initPopup() {
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.pop_mode_select, null);
            openCameraView = (TextView) contentView.findViewById(R.id.tv_open_xiangji);
            openAlbumView = (TextView) contentView.findViewById(R.id.tv_open_xiangce);
            cancelView = (TextView) contentView.findViewById(R.id.cancel);

            openCameraView.setOnClickListener(this);
            openAlbumView.setOnClickListener(this);
            cancelView.setOnClickListener(this);

            popupWindow = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            popupWindow.setTouchable(true);
            // With focus and outside touch off, only the cancel option or a finished scan or
            // gallery pick closes the popup, the latter through onActivityResult.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            int alpha = 119;
            // 119 shifted into the alpha byte gives a fully black colour at about 47% opacity,
            // which dims the screen behind the chooser.
            popupWindow.setBackgroundDrawable(new ColorDrawable((alpha << 24)));

            // Consuming every touch on the full-screen content stops taps on the dimmed area from
            // reaching the views beneath.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * Uses the requestCode field, which onClick sets to 0x1011 or 0x1012 just before, so the
     * result can be matched to the side.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, requestCode);

    }

    /**
     * Checks the fields in form order and stops at the first gap with the same toast. Returns true
     * only when all text is filled, the industry and area are not the "请选择" prompt, and both image
     * URLs are set; the "长期" expiry text counts as filled.
     */
    private boolean checkInfoComplete() {

        if (TextUtils.isEmpty(tvIndustry.getText().toString()) || "请选择".equals(tvIndustry.getText().toString())) {
            showToast("请检查身份资料是否填写完整");
            return false;

        }

        if (TextUtils.isEmpty(edShopName.getText().toString())) {
            showToast("请检查身份资料是否填写完整");
            return false;
        }

        if (TextUtils.isEmpty(edLegalPersonName.getText().toString())) {
            showToast("请检查身份资料是否填写完整");
            return false;
        }

        if (TextUtils.isEmpty(edIdNumber.getText().toString())) {
            showToast("请检查身份资料是否填写完整");
            return false;
        }

        if (TextUtils.isEmpty(tvExpiryDate.getText().toString())) {
            showToast("请检查身份资料是否填写完整");
            return false;
        }

        if (TextUtils.isEmpty(tvInstalledIn.getText().toString()) || "请选择".equals(tvInstalledIn.getText().toString())) {
            showToast("请检查身份资料是否填写完整");
            return false;
        }

        if (TextUtils.isEmpty(edDetailedAddress.getText().toString())) {
            showToast("请检查身份资料是否填写完整");
            return false;
        }

        if (TextUtils.isEmpty(frontUrl)) {
            showToast("请检查身份资料是否填写完整");
            return false;
        }

        if (TextUtils.isEmpty(backUrl)) {
            showToast("请检查身份资料是否填写完整");
            return false;
        }

        return true;
    }

    /**
     * Prepares a per-side output path for the scanner and starts it with request code 100.
     */
    private void openIdCardScan() {
        String cachePath = isFrontSide ? "idcardfont" : "idcardback";
        String filePath = DownloadConfig.downloadDir + cachePath;
        File cardFile = new File(filePath);
        // An old path is deleted, so the scanner never finds the previous capture. For a new one
        // only the parent directories are created, leaving the scanner to create the path itself.
        if (!cardFile.exists()) {
            cardFile.getParentFile().mkdirs();
        } else {
            // 清理上次识别留下的缓存图
            deleteRecursive(cardFile);
        }
        Uri fileAbsoluteUri = Uri.fromFile(cardFile);
        // imagePaths is static, so the "A0" and "B0" paths are shared by every instance of this
        // fragment.
        if (isFrontSide) {
            imagePaths.put("A0", fileAbsoluteUri.getPath());
        } else {
            imagePaths.put("B0", fileAbsoluteUri.getPath());
        }

        Intent IntentScan = new Intent(attachedActivity, ISCardScanActivity.class);
        // The scanner receives the path stored for the current side just above.
        IntentScan.putExtra("EXTRA_KEY_IMAGE_FOLDER", isFrontSide ? imagePaths.get("A0") : imagePaths.get("B0"));

        IntentScan.putExtra("EXTRA_KEY_COLOR_MATCH", 0xFFFF0000);
        IntentScan.putExtra("EXTRA_KEY_COLOR_NORMAL", 0xFF00FF00);
        IntentScan.putExtra("EXTRA_KEY_APP_KEY", "YOUR_APP_KEY");
        IntentScan.putExtra("EXTRA_KEY_TIPS", "请将身份证放在框内识别");
        IntentScan.putExtra("EXTRA_KEY_COMPLETECARD_IMAGE", 1);
        // The result comes back to this fragment's onActivityResult, where request code 100 marks
        // a scanner result.
        startActivityForResult(IntentScan, 100);
    }

    /**
     * The requestCode parameter hides the field, so these branches test the code the finished
     * activity was started with. Only the scanner and gallery branches reach the popup dismissal
     * at the end; the industry, area and unmatched branches return early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // The scanner's result object carries the card side, fields and trimmed image path
            // that handleIdCardResult reads.
            ResultData bUtil = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
            handleIdCardResult(bUtil);
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 100) {
            showToast("识别失败或取消");

            if (data != null) {
                // Error code 0 is used when the extra is absent; CommonUtil.commentMsg turns the
                // code into the message shown.
                int error = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                showToast("Error:" + error + "\nMsg:" + CommonUtil.commentMsg(error));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1011) { //头像面

            if (data != null) {
                // The picked URI is resolved to a file path before upload, since uploadPhoto takes
                // a path.
                imagePath = getRealPathFromUri(data.getData());
                ((IdInfoContract.Presenter) presenter).uploadPhoto(imagePath, "face");

            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1012) { //国徽面
            if (data != null) {
                imagePath = getRealPathFromUri(data.getData());
                ((IdInfoContract.Presenter) presenter).uploadPhoto(imagePath, "back");
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1008) { // 行业
            // The industry bean sent back by MCCAcitvity is kept for submission and its name
            // shown.
            industryBean = data.getParcelableExtra("mccBean");
            tvIndustry.setText(industryBean.getName());
            return;

        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1009) { // 安装地区

            provinceBean = data.getParcelableExtra("provinceBean");
            cityBean = data.getParcelableExtra("cityBean");
            countyBean = data.getParcelableExtra("areaBean");

            // The area text shows as many levels as were chosen, e.g. a province with a city but
            // no county gives "province city".
            if (cityBean == null) {
                tvInstalledIn.setText(provinceBean.getRegionname());

            } else if (countyBean == null) {
                tvInstalledIn.setText(provinceBean.getRegionname() + " " + cityBean.getRegionname());

            } else {
                tvInstalledIn.setText(provinceBean.getRegionname() + " " + cityBean.getRegionname() + " " + countyBean.getRegionname());
            }
            return;

        } else {
            return;
        }

        popupWindow.dismiss();
    }

    @Override
    public void onClick(View view) {

        // Handles taps inside the chooser popup, whose listeners are set in initPopup.
        switch (view.getId()) {
            case R.id.tv_open_xiangji:

                // The camera option does not touch requestCode, so the upload result is routed on
                // whatever value is left from before.
                openIdCardScan();


                break;

            case R.id.tv_open_xiangce:

                // isFrontSide was set by the preview tap that opened the popup, so the gallery
                // code matches the side being replaced.
                if (isFrontSide) {
                    requestCode = 0x1011;
                } else {
                    requestCode = 0x1012;
                }

                openGallery();
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;

            default:

                break;
        }

    }

    /**
     * Handles taps on the form itself. Industry and area use request codes 0x1008 and 0x1009,
     * which onActivityResult matches.
     */
    @OnClick({R.id.iv_portrait, R.id.iv_national_emblem, R.id.tv_industry, R.id.tv_installed_in, R.id.tv_expiry_date, R.id.iv_long_term, R.id.tv_next})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_portrait:
                // The side has to be set before the popup opens, because the scan and gallery
                // paths read it when started and again when results arrive.
                isFrontSide = true;

                showPopup();

                break;
            case R.id.iv_national_emblem:
                isFrontSide = false;

                showPopup();
                break;
            case R.id.tv_industry:
                intent = new Intent(attachedActivity, MCCAcitvity.class).putExtra("netType", "3");
                startActivityForResult(intent, 0x1008);
                break;
            case R.id.tv_installed_in:
                intent = new Intent(attachedActivity, AreaActivity.class).putExtra("state", "normal");
                startActivityForResult(intent, 0x1009);
                break;
            case R.id.tv_expiry_date:
                showExpiryDatePicker();
                break;
            case R.id.iv_long_term:

                // Stores a fixed text in place of a date; checkInfoComplete accepts it because it
                // only tests for empty text.
                tvExpiryDate.setText("长期");


                break;
            case R.id.tv_next:
                // Stops at the first missing field, and the toast comes from checkInfoComplete;
                // only a complete form sends the legal person's name to the host activity.
                if (!checkInfoComplete()) {
                    return;
                }
                smNeworderActivity.onIdInfoComplete(edLegalPersonName.getText().toString());
                break;
        }

    }

}
