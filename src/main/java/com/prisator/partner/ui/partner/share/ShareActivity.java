/*
 * Lets a partner hand out an invitation link. initData copies the package list, tax point and
 * withdraw value from the launching intent, and start folds the packages into a rule string and a
 * config-id map for the presenter. The presenter's reply arrives in showShare, which keeps the
 * link in shareUrl and draws it as a QR code. The click handler reuses shareUrl for both WeChat
 * targets and for SMS, or snapshots rl_content into the gallery.
 */
package com.prisator.partner.ui.partner.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.bean.ShareBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.PhoneUtils;
import com.prisator.partner.utils.QrCodeUtils;
import com.prisator.partner.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Share screen. start builds the rule and config-id payload from the intent extras, the
 * presenter answers with a share link, and that link becomes both the QR code and what the WeChat
 * and SMS buttons send.
 */
public class ShareActivity extends BaseTitleActivity implements ShareContract.ShareView {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_partner)
    TextView tvPartner;
    @BindView(R.id.iv_payment)
    ImageView ivPayment;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_sms)
    TextView tvSms;
    @BindView(R.id.tv_friend_circle)
    TextView tvFriendCircle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Link returned by the presenter; it stays null until showShare runs, so a button pressed
     * earlier sends null.
     */
    private String shareUrl;

    /**
     * Filled from the addedPackageList extra in initData; start iterates it, so initData must run
     * before start.
     */
    private ArrayList<ProfitConfigBean.RowsBean> addedPackages;
    /**
     * Read from the withdraw extra; the presenter leaves it out of the request when it is null or
     * empty.
     */
    private String withdraw;
    private String taxPoint;

    /**
     * 截屏方法
     */
    private Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // The drawing cache is copied because disabling the cache on the next line discards the
        // cached bitmap, while the copy stays valid for the caller.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Builds a WeChat transaction id by appending the current epoch milliseconds, so "webpage"
     * becomes "webpage" followed by those digits; a null name gives the digits alone.
     */
    private String appendTimestamp(String name) {
        if (name == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return name + System.currentTimeMillis();
        }
    }

    /**
     * 发送短信
     */
    private void sendSms(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The SMS MIME type with an empty address opens the messaging app with only the body
        // filled in, leaving the recipient to the user.
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("address", "");
        sendIntent.putExtra("sms_body", text);
        startActivity(sendIntent);
    }

    /**
     * 保存二维码至系统图库
     */
    private void saveQrCodeToAlbum() {
        // mkdir creates only this one folder level, and the fixed file name below means each save
        // overwrites the previous image.
        File file = new File(Environment.getExternalStorageDirectory(), "partner");
        if (!file.exists()) {
            file.mkdir();
        }
        Bitmap b = captureView(rlContent);
        File file2 = new File(file, "云付邀请码.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file2);
            // JPEG at quality 100; any failure writing the file or inserting it into MediaStore
            // returns before the success toast.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            // 插入图库
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file2.getAbsolutePath(), "云付邀请码.jpg", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // 发送广播通知更新相册
        ToastUtils.showToast(this, "二维码图片已成功保存至手机相册");
        // Asks the media scanner to index the written file in addition to the copy that
        // insertImage added.
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file2.getPath())));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public int getTitleResId() {
        return R.string.share;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        addedPackages = intent.getParcelableArrayListExtra("addedPackageList");
        taxPoint = intent.getStringExtra("point");
        withdraw = intent.getStringExtra("withdraw");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter hands this object to the base class, which stores it in presenter; start
     * casts that field back to SharePresenter to call requestShare.
     */
    protected ShareContract.SharePresenter newPresenter() {
        return new SharePresenterImpl(this, this);
    }

    /**
     * 分享网页
     *
     * @param scene  0代表发送到微信聊天界面 WXSceneSession
     *               其他发送到朋友圈    WXSceneTimeline
     */
    public void shareWebpage(int scene, String url, String title, String content) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = PhoneUtils.toThumbData(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        // Only 0 selects the chat session; any other value, such as the 1 sent by the
        // friend-circle button, posts to the timeline.
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        PartnerApp.wxApi.sendReq(req);
    }

    @Override
    public void showShare(ShareBean bean) {
        shareUrl = bean.getData();
        // Draws the link as an 800-pixel black-on-white QR code straight into iv_payment.
        QrCodeUtils.createBuilder(bean.getData())
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setForegroundColor(getResources().getColor(R.color.black))
                .setSize(800)
                .generate(ivPayment);
    }

    @Override
    public void start() {
        // Merges all package rule objects into one: each value loses its braces, the values are
        // joined with commas, and the result is wrapped in a single pair. For example, values
        // {"a":1} and {"b":2} give {"a":1,"b":2}. Every brace is stripped, nested ones included.
        StringBuilder rule = new StringBuilder();
        JSONObject profitRuleConfigIds = new JSONObject();
        try {
            rule.append("{");
            for (int i = 0; i < addedPackages.size(); i++) {
                // Maps each package's physnType to its configID; when a physnType repeats, only
                // the last configID is kept.
                profitRuleConfigIds.put(addedPackages.get(i).getPhysnType(), addedPackages.get(i).getConfigID());
                String value = addedPackages.get(i).getValue()
                        .replace("{", "")
                        .replace("}", "");
                rule.append(i == addedPackages.size() - 1 ? value + "}" : value + ",");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((ShareContract.SharePresenter) presenter).requestShare(rule.toString(), withdraw, taxPoint, profitRuleConfigIds.toString());
    }

    @OnClick({R.id.tv_wechat, R.id.tv_sms, R.id.tv_save_img, R.id.tv_friend_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_friend_circle:
                // Scene 1 posts to the timeline and scene 0 to a chat; both send the same title
                // and description.
                shareWebpage(1, shareUrl, "合伙人邀请函", "云途合伙人，诚邀您的加入");
                break;
            case R.id.tv_wechat:
                shareWebpage(0, shareUrl, "合伙人邀请函", "云途合伙人，诚邀您的加入");
                break;
            case R.id.tv_sms:
                sendSms(shareUrl);
                break;
            case R.id.tv_save_img:
                saveQrCodeToAlbum();
                break;
        }
    }
}
