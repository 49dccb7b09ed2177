/*
 * Collects the settlement account details for a legal-person new order: account type, account
 * name, account number, bank, phone, an account photo and an optional salesman. Pickers, the bank
 * screen, and the camera or gallery feed values into fields. The presenter uploads the photo and
 * loads clerks, and it answers through the View2 callbacks. The returned photo link is kept in
 * imageUrl, which the form requires before it can be submitted. fillForm refills the form from an
 * earlier order, and a valid form goes to the host activity's submitOrder.
 */
package com.prisator.partner.ui.neworder.fragment.lp_gathering_info;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.bean.ClerkBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.ui.bank.BankActivity;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.neworder.legal_person.LpNeworderActivity;
import com.prisator.partner.utils.UriUtils;
import com.prisator.partner.widget.MyPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

/**
 * Acts as the presenter's view through View2, and as the click listener for the buttons inside the
 * camera/gallery popup.
 */
public class LPGatheringInfoFragment extends BaseMvpFragment implements View.OnClickListener, LpGatheringInfoContract.View2 {
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.ed_company_name)
    TextView edCompanyName;
    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.tv_installed_in)
    TextView tvInstalledIn;
    @BindView(R.id.ed_phone_number)
    EditText edPhoneNumber;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.tv_business_license)
    TextView tvBusinessLicense;
    @BindView(R.id.ll_business_license)
    LinearLayout llBusinessLicense;
    @BindView(R.id.tv_salesman)
    TextView tvSalesman;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_audit_fail)
    TextView tvAuditFail;
    @BindView(R.id.ll_audit_fail)
    LinearLayout llAuditFail;
    /**
     * Set in initData by casting the host activity. It supplies companyName and legalPersonName,
     * which the name field shows for each account type, and it receives submitOrder.
     */
    private LpNeworderActivity activity;
    /**
     * Labels for the salesman picker. When clerks exist, index 0 is the "暂不分配" placeholder, so
     * label i belongs to clerks.get(i - 1).
     */
    private ArrayList<String> clerkNames = new ArrayList<>();
    /**
     * Filled with two entries in initData. The account-type picker returns an index into this
     * list.
     */
    private ArrayList<String> accountTypes = new ArrayList<>();
    /**
     * Null until showClerks runs for the first time.
     */
    private List<ClerkBean.RowsBean> clerks;
    private MyPopupWindow popupWindow;
    /**
     * Link returned by the server for the uploaded account photo. Null or empty means no photo,
     * and isFormValid then rejects the form.
     */
    private String imageUrl;
    /**
     * Local file path of the last photo sent for upload. showUploadResult displays this path once
     * the upload answers.
     */
    private String imagePath;
    /**
     * Selects which labels, name and placeholder image the form shows, and it is passed to
     * submitOrder.
     */
    private String accountType = "对公账户"; // 默认是对公账户
    /**
     * Clerk id from fillForm. showClerks matches it when the clerk list arrives after the form was
     * filled.
     */
    String clerkId = "";
    private ClerkBean.RowsBean selectedClerk;
    private BankBean.RowsBean selectedBank;

    private String getPathFromUri(Uri contentUri) {
        // Asks only for the DATA column, which holds a file path when the media store has one.
        String[] proj = {MediaStore.Images.Media.DATA};
        // A URI with no row or DATA path is copied into the cache.
        Cursor actualimagecursor = attachedActivity.managedQuery(contentUri, proj, null, null, null);
        // -1 covers both a null cursor and a missing column, so the single fallback check below
        // handles either case.
        int actual_image_column_index = actualimagecursor == null ? -1 : actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // Also falls back when the query returns no row or the path is null.
        if (actual_image_column_index < 0 || !actualimagecursor.moveToFirst() || actualimagecursor.isNull(actual_image_column_index)) {
            return UriUtils.copyToCache(contentUri);
        }
        return actualimagecursor.getString(actual_image_column_index);
    }

    /**
     * 弹出一个picker选择器
     */
    private void showPicker(final ArrayList<String> list, final String pickerType) {
        // A pickerType of "clerk" fills the salesman. Any other value is treated as the
        // account-type picker.
        OptionsPickerView pv = new OptionsPickerBuilder(attachedActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if ("clerk".equals(pickerType)) {
                    // 修改textview文字
                    tvSalesman.setText(clerkNames.get(options1));
                    // 记录选择的clerk
                    if (options1 != 0) {
                        // Shifted by one because of the placeholder at index 0. For example,
                        // options1 = 2 gives clerks.get(1), and option 0 clears the selection.
                        selectedClerk = clerks.get(options1 - 1);
                    } else {
                        selectedClerk = null;
                    }
                } else { // 账户类型
                    // Photo and labels are reset only when the type actually changes, so picking
                    // the current type again keeps the uploaded photo.
                    if (!accountType.equals(accountTypes.get(options1))) {
                        // Both branches empty imageUrl, so a photo uploaded for the other type
                        // cannot be submitted. isFormValid rejects the form until a new photo is
                        // uploaded.
                        if ("对公账户".equals(accountTypes.get(options1))) {
                            // 删除之前的图删除
                            imageUrl = "";
                            ivBusinessLicense.setImageResource(R.mipmap.frshjj_icon_uploading_licence);
                            tvBusinessLicense.setText(R.string.upload_account_settlement_photo);
                            // 公司名称字段的hint
                            tvCompanyName.setText(R.string.company_name);
                            // 显示企业名称（能改）
                            edCompanyName.setText(activity.companyName);
                            // 账号字段
                            tvAccount.setText(R.string.account);
                        } else {
                            // 删除之前的图删除
                            imageUrl = "";
                            ivBusinessLicense.setImageResource(R.mipmap.frshjj_icon_uploading_card);
                            tvBusinessLicense.setText(R.string.upload_your_bankcard_face);
                            // 公司名称字段的hint
                            tvCompanyName.setText(R.string.bank_card_account);
                            // 显示法人姓名
                            edCompanyName.setText(activity.legalPersonName);
                            // 账号字段
                            tvAccount.setText(R.string.bank_card_number);
                        }
                    }
                    // Stored even when it is unchanged, and this value is the one later passed to
                    // submitOrder.
                    accountType = accountTypes.get(options1);
                    tvAccountType.setText(accountType);
                }
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(0xff000000)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.common_tv_gray))
                .setTitleBgColor(0xffffffff)
                .setBgColor(0xffffffff)
                .setContentTextSize(16)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)
                .build();
        // Single-column picker, because the second and third option lists are null.
        pv.setPicker(list, null, null);
        pv.show();
    }


    /**
     * 检查表单是否填写完整
     */
    private boolean isFormValid() {
        // The bank label still showing "请选择" counts as empty. The salesman is not checked, so the
        // order can be submitted with selectedClerk null.
        if (TextUtils.isEmpty(tvAccountType.getText().toString()) ||
                TextUtils.isEmpty(edCompanyName.getText().toString()) ||
                TextUtils.isEmpty(edAccount.getText().toString()) ||
                TextUtils.isEmpty(tvInstalledIn.getText().toString()) || "请选择".equals(tvInstalledIn.getText().toString()) ||
                TextUtils.isEmpty(edPhoneNumber.getText().toString()) ||
                TextUtils.isEmpty(imageUrl)) {
            showToast("请检查资料是否填写完整");
            return false;
        }
        return true;
    }

    /**
     * 弹出一个popupwindow，用户选择打开相机还是相册
     */
    private void showPopup() {
        // The popup is built on first use and then reused.
        if (popupWindow == null) {
            initPopup();
        }
        // Anchored to the bottom of the activity's decor view. Its full-screen size and dimmed
        // background come from initPopup.
        popupWindow.showAtLocation(attachedActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void initPopup() {
        if (popupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_mode_select, null);
            TextView takePicTV = view.findViewById(R.id.tv_open_xiangji);
            TextView openAlbumTV = view.findViewById(R.id.tv_open_xiangce);
            TextView cancelTV = view.findViewById(R.id.cancel);
            takePicTV.setOnClickListener(this);
            openAlbumTV.setOnClickListener(this);
            cancelTV.setOnClickListener(this);
            // Fills the whole window, and the translucent ColorDrawable below dims whatever lies
            // behind it.
            popupWindow = new MyPopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));
            // 拦截弹窗内容区域的触摸事件
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * 去相册选照片
     */
    private void openGallery() {
        // The picked image comes back to onActivityResult with request code 0x3001.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
        galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(galleryIntent, 0x3001);
    }

    /** The camera's photo of the bank card, in the app's own files. */
    private File cameraPhoto() {
        // A fixed name in the app-specific external files directory, so each camera shot
        // overwrites the previous one. onDestroy deletes it.
        return new File(attachedActivity.getExternalFilesDir(null), "trimimagepath.jpg");
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Without a camera the popup stays open and nothing is launched.
        if (!PartnerApp.hasCamera()) {
            showToast("无法调用系统相机，请使用其他手机进行相关操作");
            return;
        }
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File outfile = cameraPhoto();
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(attachedActivity, "com.prisator.partner.fileprovider", outfile);
        } else {
            uri = Uri.fromFile(outfile);
        }
        // The camera writes the full image to this file, so onActivityResult reads the file rather
        // than the returned intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, 0x3002);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void showImage(BResponse response, String from) {
        // Only answers tagged "accountImg" are handled. fillForm requests its image with that tag.
        if (from.equals("accountImg")) {
            // The time-based signature gives Glide a new cache key on every load, so a changed
            // image at the same link is not served from cache.
            Glide.with(attachedActivity)
                    .load(response.getRet_msg())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivBusinessLicense);
        }
    }

    @Override
    public void showClerks(ClerkBean clerkBean) {
        // Rebuilt on each call, so a repeated load does not duplicate names.
        clerkNames.clear();
        clerks = clerkBean.getRows();
        // The placeholder is added only when at least one clerk exists. With an empty list,
        // clerkNames stays empty and tapping the salesman shows a toast instead of the picker.
        if (clerks.size() > 0) {
            clerkNames.add("暂不分配");
        }
        for (int i = 0; i < clerks.size(); i++) {
            clerkNames.add(clerks.get(i).getName());
            // The clerk id is turned into a string to compare it with clerkId as set by fillForm.
            // The match also updates the salesman label.
            if (clerkId.equals("" + clerks.get(i).getClerkId())) {
                selectedClerk = clerks.get(i);
                tvSalesman.setText(clerks.get(i).getName());
            }
        }
    }

    @Override
    public void showUploadResult(UploadImgRpcBean result) {
        // 记录下当前的图片链接
        imageUrl = result.getRet_msg();

        // 把本地图片加载到界面上
        Glide.with(attachedActivity)
                .load(imagePath)
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .into(ivBusinessLicense);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lpgatheringinfo;
    }

    @Override
    public void start() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected, so a subclass can supply another presenter while createPresenter stays the same.
     */
    protected LpGatheringInfoContract.Presenter newPresenter() {
        return new GatheringInfoPresenterImpl(this, attachedActivity);
    }

    @Override
    protected void initData() {
        // The host must be a LpNeworderActivity, otherwise this cast throws.
        activity = (LpNeworderActivity) attachedActivity;
        // 显示企业名称（能改）
        edCompanyName.setText(activity.companyName);
        // The order of these entries is the picker order, and index 0 is the default type.
        accountTypes.add("对公账户");
        accountTypes.add("对私账户");
        ((LpGatheringInfoContract.Presenter) presenter).loadClerks();
    }


    /**
     * 更新银行卡类型的文字提示
     */
    public void updateAccountTypeUi() {
        // Unlike the picker path, this keeps imageUrl. It swaps the placeholder image only when no
        // photo has been uploaded.
        if ("对公账户".equals(accountType)) {
            if (TextUtils.isEmpty(imageUrl)) {
                // 清除之前的照片
                ivBusinessLicense.setImageResource(R.mipmap.frshjj_icon_uploading_licence);
            }
            tvBusinessLicense.setText(R.string.upload_account_settlement_photo);
            // 公司名称字段的hint
            tvCompanyName.setText(R.string.company_name);
            // 显示企业名称（能改）
            edCompanyName.setText(activity.companyName);
            // 账号字段
            tvAccount.setText(R.string.account);
        } else {
            if (TextUtils.isEmpty(imageUrl)) {
                // 清除之前的照片
                ivBusinessLicense.setImageResource(R.mipmap.frshjj_icon_uploading_card);
            }
            tvBusinessLicense.setText(R.string.upload_your_bankcard_face);
            // 公司名称字段的hint
            tvCompanyName.setText(R.string.bank_card_account);
            // 显示法人姓名
            edCompanyName.setText(activity.legalPersonName);
            // 账号字段
            tvAccount.setText(R.string.bank_card_number);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cameraPhoto needs attachedActivity for its directory, hence the guard.
        if (attachedActivity != null) {
            cameraPhoto().delete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Bank screen result. The early return skips the popup dismissal at the end, since the
        // bank screen does not use the popup.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x3000) {
            selectedBank = intent.getParcelableExtra("bankBean");
            tvInstalledIn.setText(selectedBank.getName());
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 0x3001) {
            // A gallery result without an intent leaves the popup open and uploads nothing.
            if (intent != null) {
                Uri uri = intent.getData();
                String path = getPathFromUri(uri);
                imagePath = path;
                ((LpGatheringInfoContract.Presenter) presenter).uploadImage(imagePath);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x3002) {
            // The camera wrote to the fixed file passed as EXTRA_OUTPUT, so that path is uploaded.
            String path = cameraPhoto().getAbsolutePath();
            imagePath = path;
            ((LpGatheringInfoContract.Presenter) presenter).uploadImage(imagePath);
        } else {
            // Cancelled or unknown results return here, leaving the popup open so the user can
            // choose again.
            return;
        }

        // Reached only after a photo upload has been started. The upload finishes later in
        // showUploadResult.
        popupWindow.dismiss();
    }

    /**
     * 隐藏popupwindow
     *
     * @return 当前已经显示了窗口的话，返回true
     */
    public boolean hidePopupIfShowing() {
        // Returns true only when a visible popup was closed, so the caller can tell whether that
        // event was consumed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        // didn't hide
        return false;
    }

    @Override
    public void onClick(View v) {
        // Routes the popup's three buttons, whose listeners were set in initPopup.
        if (v.getId() == R.id.tv_open_xiangji) {
            openCamera();
        } else if (v.getId() == R.id.tv_open_xiangce) {
            openGallery();
        } else if (v.getId() == R.id.cancel) {
            popupWindow.dismiss();
        }
    }

    /**
     * Wired by the view binding to the five views in this list.
     */
    @OnClick({R.id.tv_account_type, R.id.tv_installed_in, R.id.iv_business_license, R.id.tv_salesman, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account_type: {
                showPicker(accountTypes, "account");
            }
            break;
            case R.id.tv_installed_in: { // 开户行
                Intent pickBankIntent = new Intent(attachedActivity, BankActivity.class);
                // The chosen bank comes back in onActivityResult with request code 0x3000.
                startActivityForResult(pickBankIntent, 0x3000);
                break;
            }
            case R.id.iv_business_license: { // 点击照片
                showPopup();
                break;
            }
            case R.id.tv_salesman: { // 选择业务员
                // The list is empty before showClerks runs and when the server returns no clerks.
                if (null == clerkNames || clerkNames.size() == 0) {
                    showToast("暂无员工可选");
                } else {
                    showPicker(clerkNames, "clerk");
                }
                break;
            }
            case R.id.tv_submit: { // 提交
                // Returning here leaves the form as it is, and isFormValid has already shown the
                // toast.
                if (!isFormValid()) {
                    return;
                }
                // The bank comes from the bank screen or fillForm. A null selectedClerk means no
                // salesman is assigned.
                activity.submitOrder(accountType,
                        edAccount.getText().toString(),
                        edPhoneNumber.getText().toString(),
                        selectedBank,
                        imageUrl,
                        selectedClerk);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 填写表单
     */
    public void fillForm(String accountType, String account, String phone, BankBean.RowsBean bank, String imageUrl, String clerkId, String state, String reason) {
        //审核失败原因的显示
        boolean isAuditFail = "2".equals(state);
        // Only state "2" shows the failure reason. Other states leave the reason row's visibility
        // unchanged.
        if (isAuditFail) {
            llAuditFail.setVisibility(View.VISIBLE);
            tvAuditFail.setText(reason);
        }

        // An empty account type leaves the current type and labels as they are.
        if (!TextUtils.isEmpty(accountType)) {
            if ("对公账户".equals(accountType)) {
                updateAccountTypeUi();
                accountType = "对公账户";
            } else {
                // 清除之前的照片
                ivBusinessLicense.setImageResource(R.mipmap.frshjj_icon_uploading_card);
                tvBusinessLicense.setText(R.string.upload_your_bankcard_face);
                // 公司名称字段的hint
                tvCompanyName.setText(R.string.bank_card_account);
                // 显示法人姓名
                edCompanyName.setText(activity.legalPersonName);
                // 账号字段
                tvAccount.setText(R.string.bank_card_number);
                // Any non-empty value other than the corporate type is stored as the private type.
                accountType = "对私账户";
            }
            // The parameter shadows the field, so this copies the normalized local value into the
            // field.
            this.accountType = accountType;
            tvAccountType.setText(accountType);
        }
        if (TextUtils.isEmpty(account)) {
            edAccount.setText("");
        } else {
            edAccount.setText(account);
        }

        if (TextUtils.isEmpty(phone)) {
            edPhoneNumber.setText("");
        } else {
            edPhoneNumber.setText(phone);
        }

        // A null bank clears the selection but leaves the bank label's text unchanged.
        selectedBank = bank;
        if (bank != null) {
            tvInstalledIn.setText(bank.getName());
        }


        // Stored before the image loads, so the form can be submitted again without uploading a
        // new photo.
        this.imageUrl = imageUrl;
        // The loaded image arrives in showImage under the "accountImg" tag.
        if (!TextUtils.isEmpty(imageUrl)) {
            ((LpGatheringInfoContract.Presenter) presenter).loadImage(imageUrl, "accountImg");
        }

        // Kept so that showClerks can still select this clerk if the list loads later.
        this.clerkId = clerkId;
        // If the clerks are already loaded, the matching clerk is selected right away.
        if (null != clerks) {
            for (int i = 0; i < clerks.size(); i++) {
                ClerkBean.RowsBean clerkTen = clerks.get(i);
                if (clerkId.equals(clerkTen.getClerkId())) {
                    tvSalesman.setText(clerkTen.getName());
                    selectedClerk = clerkTen;
                }

            }
        }
    }


}
