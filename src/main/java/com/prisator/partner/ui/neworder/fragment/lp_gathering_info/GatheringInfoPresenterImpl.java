/*
 * Turns user actions on a gathering-info screen into server RPC calls and sends the results back
 * to the view. It covers loading the clerk list, resolving an image id to its data, and uploading
 * a picked image. An image upload first compresses the file, then Base64-encodes it into a data
 * URL for the "uploadImgRpc" call. Every request's subscription goes into one shared
 * CompositeSubscription, which start() empties. Each call builds its JSON from the user id that
 * UserSession holds at call time. Failures show the server message as a toast; successes also log
 * the bean.
 */
package com.prisator.partner.ui.neworder.fragment.lp_gathering_info;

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

public class GatheringInfoPresenterImpl implements LpGatheringInfoContract.Presenter {

    LpGatheringInfoContract.View2 view;
    Context context;

    /**
     * Prepended to the raw Base64 text so the server gets a data URL; for example, a 3-byte file
     * encodes to 4 characters, sent as this prefix followed by those 4 characters.
     */
    private final String dataUrlPrefix = "data:image/jpg;base64,";

    /**
     * All three RPC paths add to this one container, so clearing it affects clerk, image-load and
     * upload requests alike.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public GatheringInfoPresenterImpl(LpGatheringInfoContract.View2 view, Context context) {
        this.view =  view;
        this.context = context;
    }


    @Override
    public void loadClerks() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("s_user_id", UserSession.getInstance().getUserId());
            // Page values go as strings, and only the first page of up to 100 clerks is asked for,
            // so any clerks past that are never requested.
            jsonObject.put("pageSize","100");
            jsonObject.put("pageIndex","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("clerkListRpc",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<ClerkBean>(context){
                    @Override
                    public void onSuccess(ClerkBean clerkBean) {

                        LogUtils.logError(clerkBean.toString());
                        view.showClerks(clerkBean);
                    }

                    @Override
                    public void onFailure(String message, String code) {

                        // The toast shows the message, not the code.
                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    @Override
    public void uploadImage(String imagePath) {

        compressThenUpload(imagePath);
    }

    /**
     * The imageKey never reaches the request; it only comes back with the result so the view can
     * tell which image slot the response fills.
     */
    @Override
    public void loadImage(String imageId, String imageKey) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("imgId", imageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(RetrofitClient.getInstance().invoke("getImgUrlRpc",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<UploadImgRpcBean>(context){
                    @Override
                    public void onSuccess(UploadImgRpcBean result) {

                        LogUtils.logError(result.toString());
                        view.showImage(result, imageKey);
                    }

                    @Override
                    public void onFailure(String message, String code) {

                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    // Drops every pending request subscription.
    @Override
    public void start() {
        subscriptions.clear();
    }


    /**
     * Runs on the file Luban produced or, after a compression error, on the original path. The
     * view learns the outcome only through showUploadResult or a failure toast.
     */
    private void uploadBase64(String imagePath){
        String part = encodeImageToBase64(imagePath);
        String userId = UserSession.getInstance().getUserId();

        // When encoding fails or the file is missing, part is empty and the request still goes out
        // carrying only the prefix.
        String base64String = dataUrlPrefix + part;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("base64", base64String);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        subscriptions.add(RetrofitClient.getInstance().invoke("uploadImgRpc",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<UploadImgRpcBean>(context){
                    @Override
                    public void onSuccess(UploadImgRpcBean result) {

                        LogUtils.logError(result.toString());
                        view.showUploadResult(result);
                    }

                    @Override
                    public void onFailure(String message, String code) {

                        ToastUtils.showMessage(context, message);
                    }
                }));
    }

    //luban压缩图片后上传
    private void compressThenUpload(final String path){
        //压缩后上传

        FileUtils.makeDirs(AppConfig.storageDir);
        // Creates the target directory before Luban writes its output there; imageDir is made
        // after storageDir.
        FileUtils.makeDirs(AppConfig.imageDir);
        LogUtils.logInfo("pre " + "开始压缩" + path);
        File file = new File(path);

        // If the path does not exist, nothing is compressed or uploaded and the view gets no
        // callback.
        if(file.exists()){
            LogUtils.logInfo("pre222222222222 " + "开始压缩" + path);

            Luban.with(context)
                    .load(file)
                    .ignoreBy(150) // 小于150k 不压缩
                    .setTargetDir(AppConfig.imageDir)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtils.logInfo("开始压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed copy sits under AppConfig.imageDir, or is the input
                            // itself when Luban skips small files.
                            String tPath = file.getAbsolutePath();
                            uploadBase64(tPath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error path still uploads, using the original uncompressed file.
                            LogUtils.logInfo("压缩失败onSuccess" + e.toString());
                            //压缩失败 上传原图
                            uploadBase64(path);
                        }
                    }).launch();

        }
    }

    /**
     * Returns an empty string for an empty path, a missing file or a read error, so callers cannot
     * tell a failure apart from an empty file.
     */
    public static String encodeImageToBase64(final String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return "";
        }

        File file = new File(imagePath);
        if (!file.exists()) {
            return "";
        }

        // The buffer matches the file size and is filled by a single read call, so the whole image
        // sits in memory at once.
        byte[] buffer = new byte[Long.valueOf(file.length()).intValue()];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            fis.read(buffer);
        } catch (final FileNotFoundException e) {
            LogUtils.logInfo(e.toString());
            return "";
        } catch (final IOException e) {
            LogUtils.logInfo(e.toString());
            return "";
        } finally {
            if (fis != null)
                try {
                    fis.close();
                } catch (final IOException e) {
                    LogUtils.logInfo(e.toString());
                }
            System.gc(); // 提醒系统及时回收
        }

        // NO_WRAP keeps the output on one line with no line breaks, which suits a single JSON
        // string value.
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    


}
