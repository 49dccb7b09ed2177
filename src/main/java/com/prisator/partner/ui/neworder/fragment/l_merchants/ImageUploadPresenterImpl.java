/*
 * Uploads and looks up merchant images and loads region lists through the app's RPC client. An
 * image is compressed with Luban into the app image directory, then read and Base64-encoded. It is
 * sent, prefixed as a data URI and paired with the session user id, to "uploadImgRpc"; if
 * compression fails, the original file is sent instead. Every request subscription goes into one
 * CompositeSubscription, and start() clears it, unsubscribing any request still pending. Results
 * reach the view together with the caller's type or level tag, so the view can tell which slot or
 * level a reply belongs to; failures only show a toast.
 */
package com.prisator.partner.ui.neworder.fragment.l_merchants;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.config.AppConfig;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.FileUtils;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUploadPresenterImpl implements MerchantsContract.MerchantsPresenter {
    /**
     * Holds every in-flight request so start() can cancel them all in one call.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    Context context;
    MerchantsContract.MerchantsView view;
    /**
     * Turns the bare Base64 text into a data URI string before it is put in the upload JSON.
     */
    private final String imagePrefix = "data:image/jpg;base64,";

    public ImageUploadPresenterImpl(MerchantsContract.MerchantsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 读取图片文件并转为 Base64 字符串（不换行），失败时返回空字符串
     */
    public static String encodeImageToBase64(String path) {
        // Returns "" for an empty path or a missing file; uploadBase64Image still prepends
        // imagePrefix, so such a request carries the prefix alone.
        if (TextUtils.isEmpty(path)) return "";
        File imageFile = new File(path);
        if (!imageFile.exists()) return "";
        // 将图片流以字符串形式存储下来
        byte[] b = new byte[Long.valueOf(imageFile.length()).intValue()];

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imageFile);
            fis.read(b);
            // NO_WRAP keeps the output on one line, so no line breaks end up inside the JSON
            // string value.
            return Base64.encodeToString(b, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            LogUtils.logInfo(e.toString());
        } catch (IOException e) {
            LogUtils.logInfo(e.toString());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    LogUtils.logInfo(e.toString());
                }
            }
            System.gc();
        }

        // Reached only after one of the caught exceptions, so any read or open failure yields the
        // same "" as a missing file.
        return "";
    }

    /**
     * Builds the JSON body {user_id, base64} and calls "uploadImgRpc"; type is not sent to the
     * server and is handed back unchanged to view.onImageUploaded so the view knows which image
     * slot was filled.
     */
    private void uploadBase64Image(String path, final String type) {

        String base64 = imagePrefix + encodeImageToBase64(path);


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("base64", base64);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Adding the subscription lets start() cancel this upload if it is still pending.
        subscriptions.add(RetrofitClient.getInstance().invoke("uploadImgRpc", jsonObject.toString())
                .subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {
                    @Override
                    public void onSuccess(UploadImgRpcBean data) {
                        LogUtils.logError(data.toString());
                        view.onImageUploaded(data, type);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the message is shown to the user, and the view is not told about
                        // the failure.
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    /**
     * 压缩图片后上传，压缩失败时上传原图
     */
    private void compressAndUpload(final String path, final String type) {
        // Both directories are created before Luban runs, because compressed output is written
        // into AppConfig.imageDir.
        FileUtils.makeDirs(AppConfig.storageDir);
        FileUtils.makeDirs(AppConfig.imageDir);

        LogUtils.logInfo("pre 开始压缩" + path);
        final File oldFile = new File(path);
        // A path that does not exist produces no upload and no callback, so the view hears nothing
        // back.
        if (oldFile.exists()) {
            LogUtils.logInfo("pre222222222222 开始压缩" + path);
            // Compresses into imageDir. The 150 passed to ignoreBy() is forwarded to Luban unchanged.
            Luban.with(context).load(oldFile).ignoreBy(150).setTargetDir(AppConfig.imageDir)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtils.logInfo("开始压缩");

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Uploads the compressed copy, not the file at the caller's path.
                            uploadBase64Image(file.getAbsolutePath(), type);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LogUtils.logInfo("压缩失败onSuccess" + throwable.toString());
                            // Compression failure falls back to uploading the original file at the
                            // caller's path.
                            uploadBase64Image(path, type);
                        }
                    }).launch();
        }
    }


    @Override
    public void uploadImage(String path, String type) {
        compressAndUpload(path, type);
    }

    @Override
    public void start() {
        // Unsubscribes and removes all pending requests from earlier use of this presenter.
        subscriptions.clear();

    }

    @Override
    public void loadImage(final String imgId, final String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("imgId", imgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Looks up an image by id via "getImgUrlRpc"; type is echoed back to view.onImageLoaded.
        subscriptions.add(RetrofitClient.getInstance().invoke("getImgUrlRpc", jsonObject.toString())
                .subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {
                    @Override
                    public void onSuccess(UploadImgRpcBean data) {
                        LogUtils.logError(data.toString());
                        view.onImageLoaded(data, type);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void loadAreaList(String parentCode, final String level) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            // With an empty parentCode the key is left out entirely, so the request carries only
            // user_id and regionLevel.
            if (!TextUtils.isEmpty(parentCode)) {
                jsonObject.put("regionParentCode", parentCode);
            }
            jsonObject.put("regionLevel", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("merRegGetArea", jsonObject.toString())
                .subscribe(new ResponseSubscriber<AreaBean>(context) {
                    @Override
                    public void onSuccess(AreaBean data) {
                        LogUtils.logError(data.toString());
                        // The requested level is passed back so the view can tell which level's
                        // list arrived.
                        view.onAreaLoaded(data, level);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }
}
