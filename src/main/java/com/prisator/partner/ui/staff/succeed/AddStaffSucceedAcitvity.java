/*
 * Shows the account and password of a newly added staff member and offers ways to pass the
 * invitation on. initData reads sms, account and password from the launching Intent. The share
 * button opens a bottom popup, built once and reused, whose options send the sms text to a WeChat
 * chat, open the messaging app with that text prefilled, or save a snapshot of llContent as a JPEG
 * and add it to the gallery. Butter Knife wires the screen's own buttons to onViewClicked, while
 * the popup's buttons use this activity's onClick. A back press closes an open popup before it
 * leaves the screen.
 */
package com.prisator.partner.ui.staff.succeed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.ui.base.BaseActivity;
import com.prisator.partner.utils.ToastUtils;
import com.prisator.partner.widget.MyPopupWindow;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 添加员工成功，展示账号密码并分享
 *
 */
public class AddStaffSucceedAcitvity extends BaseActivity implements View.OnClickListener {

    /**
     * Butter Knife fills these fields through AddStaffSucceedAcitvity_ViewBinding, so they cannot
     * be used before that binding has run.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.im_home)
    ImageView imHome;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Set once in initData from the launching Intent; sms is the text that both the WeChat and SMS
     * options send.
     */
    private String sms;
    private String account;
    private String password;

    /**
     * Created on the first share request and reused after that; onBackPressed and the cancel
     * button check it for null before dismissing.
     */
    private MyPopupWindow popupWindow;

    /**
     * Turns on the drawing cache, renders it, and copies it with createBitmap before turning the
     * cache off. Turning the cache off releases the cached bitmap, and the returned copy has to
     * outlive that.
     */
    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.buildDrawingCache(true);
        Bitmap drawingCache = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(drawingCache);
        addViewContent.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Builds the popup if needed, then shows it at the bottom, anchored to the window's decor
     * view.
     */
    private void showPopup() {
        if (popupWindow == null) {
            initPopup();
        }

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * All four options route to this activity's onClick. The popup fills the screen, and the touch
     * listener returns true so touches on the popup view itself are consumed there.
     * setFocusable(false) overrides the true passed to the constructor.
     */
    private void initPopup() {
        if (popupWindow == null) {
            View popupView = getLayoutInflater().inflate(R.layout.pop_add_staff_success, null);
            TextView tvWechat = popupView.findViewById(R.id.tv_wechat);
            TextView tvSms = popupView.findViewById(R.id.tv_sms);
            TextView tvFriendCir = popupView.findViewById(R.id.tv_friend_circle);
            TextView tvCancel = popupView.findViewById(R.id.tv_cancel);

            tvWechat.setOnClickListener(this);
            tvSms.setOnClickListener(this);
            tvFriendCir.setOnClickListener(this);
            tvCancel.setOnClickListener(this);

            popupWindow = new MyPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT, true);

            popupWindow.setTouchable(true);

            popupWindow.setFocusable(false);

            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));
            popupView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * Wraps content in a text object and also uses it as the message description. A scene of 0
     * sends to a chat session; any other value sends to the timeline.
     */
    public void shareToWechat(int scene, String content, String title, String shareUrl) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = content;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("text");
        req.message = msg;
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        PartnerApp.wxApi.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the given text, e.g. "text" followed by the
     * time; with null, only the time is used.
     */
    private String buildTransactionId(String text) {
        return (text == null) ? String.valueOf(System.currentTimeMillis()) : text + System.currentTimeMillis();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        sms = intent.getStringExtra("sms");
        account = intent.getStringExtra("account");
        password = intent.getStringExtra("password");
        title.setText(R.string.add_succeed);
        tvAccount.setText(account);
        tvPwd.setText(password);

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_addstaff_succeed;
    }

    /**
     * Back and complete share one case and both close the activity; share opens the popup.
     */
    @OnClick({R.id.im_back, R.id.tv_complete, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
            case R.id.tv_complete:
                finish();
                break;
            case R.id.tv_share:
                showPopup();
                break;
        }
    }

    /**
     * An open popup is dismissed first, so one back press closes the menu and a second leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if ((popupWindow != null) && (popupWindow.isShowing())) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles clicks from the popup's options. The share options leave the popup open; only cancel
     * closes it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                shareToWechat(0, sms, "", "");
                break;
            case R.id.tv_sms:
                sendSms(sms);
                break;
            // This option saves the snapshot to the gallery rather than posting to WeChat.
            case R.id.tv_friend_circle:
                saveQrCode();
                break;
            case R.id.tv_cancel:
                if ((popupWindow != null) && (popupWindow.isShowing())) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    private void saveQrCode() {
        // The image goes into a "partner" folder at the root of external storage, which is created
        // on first use.
        File sdFile = new File(Environment.getExternalStorageDirectory(), "partner");
        if (!sdFile.exists()) {
            sdFile.mkdir();
        }
        // The snapshot is of llContent as it is currently drawn.
        Bitmap bitmap = getViewBitmap(llContent);
        File dest = new File(sdFile, "示例付邀请码.jpg");
        try {
            FileOutputStream out = new FileOutputStream(dest);
            // Quality 100 writes a full-quality JPEG; a write error is logged and ends the save, and
            // the stream is not closed if compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {
            // Copies the file into the gallery; if the file is missing this throws, is logged and
            // ends the save.
            MediaStore.Images.Media.insertImage(this.getContentResolver(), dest.getAbsolutePath(), "示例付邀请码.jpg", null);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // This toast shows only when the file was written and copied to the gallery.
        ToastUtils.showToast(this, "二维码图片已成功保存至手机相册");
        // Asks the media scanner to index the saved file by its file URI.
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + dest.getPath())));
    }

    /**
     * Opens the messaging app with an empty recipient and the text prefilled, so the user picks
     * the recipient and sends.
     */
    private void sendSms(String sms) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", "");
        smsIntent.putExtra("sms_body", sms);
        startActivity(smsIntent);

    }

}
