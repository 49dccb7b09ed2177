/*
 * Turns the form's requests into RPC calls through RetrofitClient. Each call sends the session
 * user id as JSON, passes the parsed bean to the view on success, and shows the failure message as
 * a toast otherwise. A picked image first goes through compressImage, which writes a
 * Luban-compressed copy into the app image directory. uploadImage then Base64-encodes that file
 * behind a data-URI prefix. The view and context are fixed at construction and used from every
 * response callback.
 */
package com.prisator.partner.ui.neworder.fragment.l_gathering_info;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.prisator.partner.bean.ClerkBean;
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


/**
 * Every request is added to subscriptions so that start() cancels them all and no callback
 * reaches a destroyed view.
 */
public class GatheringInfoPresenterImpl implements GatheringInfoContract.GatheringInfoPresenter {
    private rx.subscriptions.CompositeSubscription subscriptions;
    GatheringInfoContract.GatheringInfoView view;
    Context context;
    @Override
    public void start() {
        subscriptions.clear();
    }

    public GatheringInfoPresenterImpl(GatheringInfoContract.GatheringInfoView view, Context context) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
        this.context = context;
    }

    /**
     * Reads the whole file into a buffer sized from File.length() and encodes it with NO_WRAP, so
     * the result is one line that fits in a JSON string; an empty path, a missing file or a read
     * exception all yield an empty string.
     */
    public static  String encodeImageToBase64(String imagePath) {
        if(TextUtils.isEmpty(imagePath)) return "";
        File file = new File(imagePath);
        if(!file.exists()){
            return "";
        }
        byte[] imageBytes = new byte[Long.valueOf(file.length()).intValue()];
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            input.read(imageBytes);
            return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            LogUtils.logInfo(e.toString());
        } catch (IOException e) {
            LogUtils.logInfo(e.toString());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtils.logInfo(e.toString());
                }
            }
            // Runs on every path once the file exists, so a collection is requested after each
            // read, failed or not, while the image-sized buffer is out of use.
            System.gc();
        }
        return "";
    }
    /**
     * Turns the Base64 text into a data URI; the declared type is jpg whatever format the file
     * really has.
     */
    private final String base64Prefix = "data:image/jpg;base64,";
    private void uploadImage(String imagePath) {
        // An empty encoding still gets the prefix, so the request goes out carrying only the
        // prefix.
        String imgBase64 = base64Prefix + encodeImageToBase64(imagePath);
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", UserSession.getInstance().getUserId());
            param.put("base64", imgBase64);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The bean's ret_msg from uploadImgRpc reaches the view through onImageUploaded, and the
        // fragment keeps it as the uploaded image id.
        subscriptions.add(RetrofitClient.getInstance().invoke("uploadImgRpc", param.toString()).
                subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {
                    @Override
                    public void onSuccess(UploadImgRpcBean result) {
                        LogUtils.logError(result.toString());
                        view.onImageUploaded(result);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Failures show only the message, not the code.
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    /**
     * Both directories are created first because Luban writes its output into imageDir. If the
     * file does not exist, nothing happens: there is no upload, no toast and no view callback.
     */
    private void compressImage(String imagePath) {
        FileUtils.makeDirs(AppConfig.storageDir);
        FileUtils.makeDirs(AppConfig.imageDir);
        LogUtils.logInfo("pre 开始压缩" + imagePath);
        File file = new File(imagePath);
        if (file.exists()) {
            LogUtils.logInfo("pre222222222222 开始压缩" + imagePath);
            // ignoreBy(150) leaves small files uncompressed. Luban reports through the listener,
            // so the upload starts only from onSuccess or onError.
            Luban.with(context)
                    .load(file)
                    .ignoreBy(150)
                    .setTargetDir(AppConfig.imageDir)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtils.logInfo("开始压缩");
                        }

                        @Override
                        public void onSuccess(final File file) {
                            uploadImage(file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LogUtils.logInfo("压缩失败onSuccess" + throwable.toString());
                            // When compression fails, the original uncompressed file is uploaded
                            // instead, so the user still gets an image id.
                            uploadImage(imagePath);
                        }
                    }).launch();
        }
    }


    //加载员工列表
    @Override
    public void loadClerkList() {
        // Only page 1 with a page size of 100 is requested, and no later page is fetched here.
        JSONObject json = new JSONObject();
        try {
            json.put("s_user_id", UserSession.getInstance().getUserId());
            json.put("pageSize", "100");
            json.put("pageIndex", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("clerkListRpc", json.toString()).
                subscribe(new ResponseSubscriber<ClerkBean>(context) {
                    @Override
                    public void onSuccess(ClerkBean result) {
                        LogUtils.logError(result.toString());
                        view.onClerkListLoaded(result);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void compressAndUpload(String imagePath) {
        // Returns at once; the upload result arrives later through the view's onImageUploaded.
        compressImage(imagePath);
    }

    @Override
    public void fetchImageUrl(String licenseId,String type) {
        // The type is not sent to the server; the callback captures it and hands it back with the
        // result.
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", UserSession.getInstance().getUserId());
            param.put("imgId", licenseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("getImgUrlRpc", param.toString()).
                subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {
                    @Override
                    public void onSuccess(UploadImgRpcBean result) {
                        LogUtils.logError(result.toString());
                        view.onImageUrlLoaded(result,type);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }
}
