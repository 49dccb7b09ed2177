/*
 * Drives the image and business-lookup requests for the company-info screen. An image goes from
 * compressAndUpload through Luban compression into a Base64 data URI, then to the uploadImgRpc
 * call, whose reply reaches the view with the caller's imgType. fetchImageUrl and queryBusiness
 * each send one JSON RPC carrying the session user id. Every request subscription is added to one
 * CompositeSubscription, which start clears.
 */
package com.prisator.partner.ui.neworder.fragment.lp_company_info;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.prisator.partner.bean.MerRegGetBussBean;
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


public class CompanyInfoPresenterImpl implements CompanyInfoContract.CompanyInfoPresenter {
    /**
     * Prepended to the Base64 text so the uploaded value is a data URI with a JPEG media type.
     */
    private final String dataUriPrefix = "data:image/jpg;base64,";
    CompanyInfoContract.CompanyInfoView view;
    Context context;
    /**
     * Holds every pending request so they can be cancelled together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public CompanyInfoPresenterImpl(CompanyInfoContract.CompanyInfoView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 压缩图片
     *
     * @param imagePath 图片路径
     */
    private void compressImage(final String imagePath, final String imgType) {
        // Both directories are created first because Luban writes its output into
        // AppConfig.imageDir.
        FileUtils.makeDirs(AppConfig.storageDir);
        FileUtils.makeDirs(AppConfig.imageDir);
        LogUtils.logInfo("pre 开始压缩" + imagePath);
        File file = new File(imagePath);
        // When the file does not exist nothing is compressed or uploaded and the view gets no
        // callback.
        if (file.exists()) {
            LogUtils.logInfo("pre222222222222 开始压缩" + imagePath);
            Luban.with(context)
                    .load(file)
                    .ignoreBy(150)
                    .setTargetDir(AppConfig.imageDir).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    LogUtils.logInfo("开始压缩");
                }

                @Override
                public void onSuccess(File file) {
                    // This file parameter shadows the outer one, so the compressed copy is what
                    // gets uploaded.
                    uploadImage(file.getAbsolutePath(), imgType);
                }

                @Override
                public void onError(Throwable throwable) {
                    LogUtils.logInfo("压缩失败onSuccess" + throwable.toString());

                    // On compression failure the original, uncompressed file is uploaded instead,
                    // so an image is still sent.
                    uploadImage(imagePath, imgType);
                }
            }).launch();
        }
    }

    /**
     * 上传图片
     *
     * @param thumbImagePath 待上传的图片路径
     */
    private void uploadImage(String thumbImagePath, final String imgType) {
        // Worked size: a 120 KB file (122880 bytes) becomes 163840 Base64 characters, since every
        // 3 bytes encode to 4.
        String base64 = encodeImageToBase64(thumbImagePath);
        startUpload(dataUriPrefix + base64, imgType);
    }

    @Override
    public void compressAndUpload(String imgPath, String imgType) {
        compressImage(imgPath, imgType);
    }

    @Override
    public void start() {
        // Unsubscribes and removes any requests still in flight, so their callbacks no longer
        // reach the view.
        subscriptions.clear();
    }

    @Override
    public void fetchImageUrl(String imgId, final String imgType) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed; the request is still sent with whatever keys were
        // added.
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("imgId", imgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("getImgUrlRpc", jsonObject.toString()).subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {
            @Override
            public void onSuccess(UploadImgRpcBean bResponse) {
                LogUtils.logError(bResponse.toString());
                view.showImageUrl(bResponse, imgType);
            }

            @Override
            public void onFailure(String message, String code) {
                ToastUtils.showMessage(CompanyInfoPresenterImpl.this.context, message);
            }
        }));
    }

    @Override
    public void queryBusiness(String bussno, String autoId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("bussno", bussno);
            // autoId is sent only when non-empty; null or an empty string leaves the key out of
            // the request.
            if (!TextUtils.isEmpty(autoId)) {
                jsonObject.put("autoId", autoId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("merRegGetBuss", jsonObject.toString()).subscribe(new ResponseSubscriber<MerRegGetBussBean>(context) {
            @Override
            public void onSuccess(MerRegGetBussBean bResponse) {
                LogUtils.logError(bResponse.toString());
                view.showBusinessInfo(bResponse);
            }

            @Override
            public void onFailure(String message, String code) {
                // Only this request hides the loading indicator on failure; on success
                // showBusinessInfo receives the result instead.
                view.dismissLoading();
                ToastUtils.showMessage(CompanyInfoPresenterImpl.this.context, message);
            }
        }));
    }


    /**
     * 读取图片文件并编码为Base64字符串，失败时返回空串
     */
    public static String encodeImageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.exists()){
            return "";
        }
        byte[] by = new byte[(int) file.length()];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            fis.read(by);
            // NO_WRAP keeps the Base64 output on one line, with no newline characters inside the
            // JSON string.
            return android.util.Base64.encodeToString(by, Base64.NO_WRAP);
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
        // Reached only after a FileNotFoundException or IOException, so callers get an empty
        // string for an empty path, a missing file or a read error.
        return "";
    }

    private void startUpload(String data, final String imgType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("base64", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to showUploadResult with the imgType chosen at compressAndUpload, passed
        // through each step unchanged.
        subscriptions.add(RetrofitClient.getInstance().invoke("uploadImgRpc", jsonObject.toString()).subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {
            @Override
            public void onSuccess(UploadImgRpcBean bResponse) {
                LogUtils.logError(bResponse.toString());
                view.showUploadResult(bResponse, imgType);
            }

            @Override
            public void onFailure(String message, String code) {
                // Failure shows a toast only; the view is not told, unlike in queryBusiness.
                ToastUtils.showMessage(CompanyInfoPresenterImpl.this.context, message);
            }
        }));
    }
}
