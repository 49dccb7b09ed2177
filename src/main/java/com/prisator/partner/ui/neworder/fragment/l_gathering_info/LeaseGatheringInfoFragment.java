/*
 * Collects the bank-card gathering details for a lease order and passes them to
 * LeaseActivity.submitLease. initData copies the certificate name from the host activity and asks
 * the presenter for the clerk list. fillForm, called with saved data, fills the fields and
 * requests the stored card image URL. A card photo comes from the camera or the gallery through a
 * bottom popup and returns in onActivityResult under its request code. The presenter compresses
 * and uploads it, and onImageUploaded stores the returned id that validateInput requires before
 * submission.
 */
package com.prisator.partner.ui.neworder.fragment.l_gathering_info;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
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

import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.bean.ClerkBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.ui.bank.BankActivity;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.neworder.lease.LeaseActivity;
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
 * Acts both as the click listener for the popup's entries and as the view that receives the
 * presenter's results.
 */
public class LeaseGatheringInfoFragment extends BaseMvpFragment implements View.OnClickListener, GatheringInfoContract.GatheringInfoView {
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

    private MyPopupWindow popupWindow; //选择照片来源弹出框
    /**
     * Set in initData; fillForm and updateCompanyName dereference it, so they depend on initData
     * having run.
     */
    private LeaseActivity leaseActivity;
    /**
     * Stays null until the clerk list arrives, which is why fillForm checks it before matching a
     * salesman.
     */
    private List<ClerkBean.RowsBean> clerkList; //员工列表
    /**
     * Comes from fillForm or from the bank picker result and is passed to submitLease as it is;
     * validation checks only the bank label text.
     */
    private BankBean.RowsBean selectedBank;   //已选择的银行
    private ClerkBean.RowsBean selectedClerk;    //已选择的员工
    /**
     * Picker entries: when clerks exist, this list holds one more item than clerkList because of
     * the leading no-assignment entry.
     */
    private ArrayList<String> clerkNames = new ArrayList<>();
    /**
     * Keeps the path of the picked or photographed original, not the compressed copy, and is what
     * gets displayed after upload.
     */
    private String imagePath;//读取到的图片的本地路径
    /**
     * Filled by a successful upload or by the licenseId passed to fillForm; submission is refused
     * while it is empty.
     */
    private String uploadedImgId; //上传成功后的图片id
    @BindView(R.id.tv_audit_fail)
    TextView tvAuditFail;
    @BindView(R.id.ll_audit_fail)
    LinearLayout llAuditFail;

    private String getPathFromUri(android.net.Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};

        // managedQuery returns the first row's file path; an image with no rows or no DATA path
        // is copied into the cache.
        Cursor cursor = attachedActivity.managedQuery(uri, projection, null, null, null);
        // A null cursor becomes -1, and because the index test comes first in the next condition,
        // a null cursor is never dereferenced.
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst() || cursor.isNull(column_index)) {
            return UriUtils.copyToCache(uri);
        }

        return cursor.getString(column_index);
    }

    /**
     * Only the "clerk" type changes state on selection; the picker shows a single wheel because
     * only the first list is given.
     */
    private void showClerkPicker(ArrayList<String> list, String type) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(attachedActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position1, int position2, int position3, View v) {
                //返回的分别是三个级别的选中位置
                if ("clerk".equals(type)) {
                    tvSalesman.setText(clerkNames.get(position1));
                    // Entry 0 is the no-assignment placeholder, so the clerk index is shifted by
                    // one: choosing position 2 selects clerkList.get(1), and position 0 clears the
                    // selection.
                    if (position1 != 0) {
                        selectedClerk = clerkList.get(position1 - 1);
                    } else selectedClerk = null;
                }
            }
        }).
                setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")
                .setTitleText("")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.common_tv_gray))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(16)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)
                .build();
        pvOptions.setPicker(list, null, null);//添加数据
        pvOptions.show();//显示
    }

    //校验必填项是否完整
    private boolean validateInput() {

        // The bank label counts as filled only when it is non-empty and differs from the literal
        // prompt text. Salesman is optional. The image counts once uploadedImgId is set, whether
        // from an upload or from fillForm.
        if (!TextUtils.isEmpty(edCompanyName.getText().toString())
                && !TextUtils.isEmpty(edAccount.getText().toString())
                && !TextUtils.isEmpty(tvInstalledIn.getText().toString()) && !"请选择".equals(tvInstalledIn.getText().toString())
                && !TextUtils.isEmpty(edPhoneNumber.getText().toString())
                && !TextUtils.isEmpty(uploadedImgId)) return true;
        else {
            showToast("请检查资料是否填写完整");
            return false;
        }
    }


    private void showPopupWindow() {
        // The popup is built lazily on first use and then reused.
        if (popupWindow == null) {
            initPopupWindow();
        }
        popupWindow.showAtLocation(attachedActivity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    private void initPopupWindow() {
        if (popupWindow == null) {
            View vPopWindow = getLayoutInflater().inflate(R.layout.pop_mode_select, null);
            TextView openCamera = vPopWindow.findViewById(R.id.tv_open_xiangji);
            TextView openGallery = vPopWindow.findViewById(R.id.tv_open_xiangce);
            TextView cancel = vPopWindow.findViewById(R.id.cancel);

            openCamera.setOnClickListener(this);
            openGallery.setOnClickListener(this);
            cancel.setOnClickListener(this);

            // Full-screen and focusable, on a translucent black backdrop, so the whole screen sits
            // behind the source-choice sheet.
            popupWindow = new MyPopupWindow(vPopWindow,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));
            // Consumes every touch that the entries do not handle, so taps on the backdrop neither
            // dismiss the popup nor fall through to the form.
            vPopWindow.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }

            });
        }
    }

    private void openGallery() {

        Intent openAlbumIntent = new Intent(
                Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 24577 is the gallery request code matched in onActivityResult.
        startActivityForResult(openAlbumIntent, 24577);
    }

    /** The camera's photo of the bank card, in the app's own files. */
    private File cameraPhoto() {
        // Uses a fixed file name, so each new photo overwrites the previous one; onDestroy deletes
        // it.
        return new File(attachedActivity.getExternalFilesDir(null), "czryhkzm.jpg");
    }

    private void openCamera() {
        // Without a camera, the method shows a toast and returns before any intent is built.
        if (!PartnerApp.hasCamera()) {
            showToast("无法调用系统相机，请使用其他手机进行相关操作");
            return;
        }
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 下面这句指定调用相机拍照后的照片存储的路径
        Uri imageUri;
        File imgFile = cameraPhoto();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            imageUri = android.support.v4.content.FileProvider.getUriForFile(attachedActivity, "com.prisator.partner.fileprovider", imgFile);


        } else {
            imageUri = Uri.fromFile(imgFile);
        }
        // The camera writes the full photo to this URI, so the camera result is read from
        // cameraPhoto() rather than from the returned intent.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, 24578);
    }


    @Override
    protected void initViews() {
        // Relabels the licence image and text views for the bank card face and the account labels.
        ivBusinessLicense.setImageResource(R.mipmap.frshjj_icon_uploading_card);
        tvBusinessLicense.setText(R.string.upload_your_bankcard_face);
        tvCompanyName.setText(R.string.bank_card_account);
        tvAccount.setText(R.string.bank_card_number);
    }

    @Override
    public void onImageUrlLoaded(BResponse response, String type) {
        // Only the "czryhkzm" type is drawn. The time-based signature makes Glide skip its cache,
        // so a changed image at the same URL is shown fresh.
        if (type.equals("czryhkzm"))
            Glide.with(attachedActivity).load(response.getRet_msg()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivBusinessLicense);
    }
    @Override
    public void onClerkListLoaded(ClerkBean clerkBean) {
        // Rebuilds the names from scratch; the placeholder is added only when at least one clerk
        // exists, so an empty list leaves clerkNames empty.
        clerkNames.clear();

        clerkList = clerkBean.getRows();
        if (clerkList.size() > 0) clerkNames.add("暂不分配");
        for (int i = 0; i < clerkList.size(); i++) {
            clerkNames.add(clerkList.get(i).getName());

            // salesmanId may have been set by an earlier fillForm, so a list that arrives after
            // the saved data still preselects the stored salesman.
            if (salesmanId.equals("" + clerkList.get(i).getClerkId())) {
                selectedClerk = clerkList.get(i);
                tvSalesman.setText(clerkList.get(i).getName());
            }
        }

    }

    @Override
    public void onImageUploaded(UploadImgRpcBean bean) {
        // ret_msg carries the id that validateInput checks and submitLease sends. The local
        // original is shown with a fresh signature, so replacing the photo at the same camera path
        // still redraws.
        uploadedImgId = bean.getRet_msg();
        Glide.with(attachedActivity).load(imagePath).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivBusinessLicense);
    }

    //有保存的资料 填充表单
    public void fillForm(String account, BankBean.RowsBean bank, String phoneNumber, String licenseId, String salesmanId, String approveStatus, String failInfo) {
        //审核失败
        if ("2".equals(approveStatus)) {
            // Only status "2" shows the failure panel with failInfo; other values leave the
            // panel's visibility unchanged.
            llAuditFail.setVisibility(View.VISIBLE);
            tvAuditFail.setText(failInfo);
        }
        updateCompanyName();
        edCompanyName.setText(leaseActivity.certName);
        edAccount.setText(TextUtils.isEmpty(account) ? "" : account);
        edPhoneNumber.setText(TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);

        selectedBank = bank;
        if (null != bank) {
            tvInstalledIn.setText(bank.getName());
        }

        // Reusing the saved id lets a form that already has an image pass validation without a new
        // upload.
        uploadedImgId = licenseId;
        if (!TextUtils.isEmpty(licenseId)) {
            //请求图片地址
            ((GatheringInfoContract.GatheringInfoPresenter) presenter).fetchImageUrl(licenseId,"czryhkzm");
        }

        // Handles either order of arrival: it is stored for a clerk list still to come, and
        // matched at once if the list is already loaded.
        this.salesmanId = salesmanId;
        if (null != clerkList) {
            for (int i = 0; i < clerkList.size(); i++) {
                ClerkBean.RowsBean clerkBean = clerkList.get(i);
                if (salesmanId.equals(clerkBean.getClerkId())) {
                    tvSalesman.setText(clerkBean.getName());
                    selectedClerk = clerkBean;
                }
            }
        }
    }


    @Override
    public void start() {

    }

    @Override
    protected void initData() {
        // The host must be a LeaseActivity; any other activity makes this cast throw.
        leaseActivity = (LeaseActivity) attachedActivity;
        edCompanyName.setText(leaseActivity.certName);
        ((GatheringInfoContract.GatheringInfoPresenter) presenter).loadClerkList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lease_gatheringinfo;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected so a subclass can supply a different presenter for the same view.
     */
    protected GatheringInfoContract.GatheringInfoPresenter newPresenter() {
        return new GatheringInfoPresenterImpl(this, attachedActivity);
    }

    public void updateCompanyName() {
        edCompanyName.setText(leaseActivity.certName);
    }

    /**
     * Reports whether an open popup was closed, so the caller can tell if the event was used.
     */
    public boolean hidePopupIfShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }


    /**
     * Defaults to empty so the equals call in onClerkListLoaded works before fillForm has run.
     */
    String salesmanId = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cameraPhoto() needs the activity to resolve the external files directory, so the
        // leftover photo is deleted only while one is attached.
        if (attachedActivity != null) {
            cameraPhoto().delete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 24576 is the bank picker started from the bank label; its result carries the chosen bank
        // under "bankBean".
        if (resultCode == Activity.RESULT_OK && requestCode == 24576) {
            selectedBank = data.getParcelableExtra("bankBean");
            tvInstalledIn.setText(selectedBank.getName());

        } else if (resultCode == Activity.RESULT_OK && requestCode == 24577) {
            // A gallery result without data uploads nothing, but the popup is still closed.
            if (data != null) {
                imagePath = getPathFromUri(data.getData());
                ((GatheringInfoContract.GatheringInfoPresenter) presenter).compressAndUpload(imagePath);
            }
            // The popup is dismissed only for RESULT_OK; a cancelled camera or gallery returns
            // with the popup still open.
            popupWindow.dismiss();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 24578) {
            // The camera wrote to cameraPhoto(), so that path is both uploaded and later
            // displayed.
            imagePath = cameraPhoto().getAbsolutePath();
            ((GatheringInfoContract.GatheringInfoPresenter) presenter).compressAndUpload(imagePath);
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the three popup entries; every other id is ignored.
        switch (v.getId()) {
            case R.id.tv_open_xiangji:
                openCamera();
                break;
            case R.id.tv_open_xiangce:
                openGallery();
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.tv_installed_in, R.id.iv_business_license, R.id.tv_salesman, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_installed_in:
                startActivityForResult(new Intent(attachedActivity, BankActivity.class), 24576);
                break;
            case R.id.iv_business_license:
                showPopupWindow();
                break;
            case R.id.tv_salesman:
                // clerkNames is empty when no clerks were loaded, so a toast is shown instead of
                // an empty picker.
                if (null != clerkNames && clerkNames.size() != 0) {
                    showClerkPicker(clerkNames, "clerk");
                } else {
                    showToast("暂无员工可选");
                }
                break;
            case R.id.tv_submit:
                // Validation failure has already shown its toast, and submission stops.
                // selectedClerk may be null when the placeholder was chosen or no saved salesman
                // matched.
                if (!validateInput()) return;
                leaseActivity.submitLease(edAccount.getText().toString(), selectedBank, edPhoneNumber.getText().toString(), uploadedImgId, selectedClerk);
                break;
        }
    }
}
