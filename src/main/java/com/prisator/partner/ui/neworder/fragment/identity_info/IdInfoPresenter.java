/*
 * Turns a picked photo into an uploaded image, and fetches OCR results and image URLs for already
 * uploaded ids, reporting each success to the view with the caller's tag. An upload first checks
 * that the file can be read and encoded, then compresses it. It then sends the compressed file, or
 * the original if compression fails, as a base64 data URL. Every network call is tracked in one
 * subscription set that start() empties. Every failure only shows a toast, so the view hears
 * nothing about failed requests.
 */
package com.prisator.partner.ui.neworder.fragment.identity_info;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.prisator.partner.bean.MerRegOCRBean;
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


public class IdInfoPresenter implements IdInfoContract.Presenter {
    /**
     * Prepended to the encoded bytes so the server receives a data URL; it is prepended even when
     * encoding yields nothing.
     */
    private final String dataUrlPrefix = "data:image/jpg;base64,";
    IdInfoContract.View2 view;
    Context context;

    /**
     * Holds every in-flight request; clearing it unsubscribes them, so their callbacks never reach
     * the view.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();


    public IdInfoPresenter(IdInfoContract.View2 mainView, Context context) {
        this.view = mainView;
        this.context = context;
    }

    /**
     * Reads the whole file into memory and returns it as unwrapped base64, or an empty string when
     * the path is empty, the file is missing, or reading throws. uploadPhoto uses that empty
     * result as its existence test.
     */
    public static String encodeToBase64(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return "";
        }
        File imgfile = new File(imgPath);
        LogUtils.logInfo(!imgfile.exists() + "");
        if (!imgfile.exists()) {
            return "";
        }

        // The buffer is sized from the file length cast to int, so the whole file is expected to
        // fit in one array.
        byte[] bytes = new byte[Long.valueOf(imgfile.length()).intValue()];

        FileInputStream fis = null;

        try {
            fis = new FileInputStream(imgfile);
            fis.read(bytes);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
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
        return "";
    }


    private void uploadBase64Image(String file, final String tag) {
        // Re-reads and encodes the file here, since uploadPhoto's earlier encoding was only used
        // as a check and then discarded.
        final String encodeToBase64 = dataUrlPrefix + encodeToBase64(file);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("base64", encodeToBase64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag is captured by the callback and returned with the result, letting the view tell
        // which picture this upload was for.
        subscriptions.add(RetrofitClient.getInstance().invoke("uploadImgRpc",
                jsonObject.toString())
                .subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {
                    @Override
                    public void onSuccess(UploadImgRpcBean uploadImgRpcBean) {
                        LogUtils.logError(uploadImgRpcBean.toString());
                        view.showUploadResult(uploadImgRpcBean, tag);
                    }

                    @Override
                    public void onFailure(String exceptionMsg, String resultCode) {
                        ToastUtils.showMessage(context, exceptionMsg);
                    }
                }));
    }


    /**
     * The directories are created first because the compressor writes its output into imageDir.
     */
    private void compressImage(final String imgPath, final String tag) {
        FileUtils.makeDirs(AppConfig.storageDir);
        FileUtils.makeDirs(AppConfig.imageDir);

        LogUtils.logInfo("pre " + "开始压缩" + imgPath);
        final File imgfile = new File(imgPath);
        if (!imgfile.exists()) {
            return;
        }
        LogUtils.logInfo("pre222222222222 " + "开始压缩" + imgPath);

        Luban.with(context).
                load(imgfile).
                ignoreBy(150).
                setTargetDir(AppConfig.imageDir).
                setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.logInfo("开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadBase64Image(file.getAbsolutePath(), tag);
                    }

                    // A compression failure still uploads, using the original uncompressed file.
                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.logInfo("压缩失败onSuccess" + throwable.toString());
                        uploadBase64Image(imgPath, tag);
                    }
                }).launch();
    }


    @Override
    public void uploadPhoto(String imgPath, String tag) {
        // Encoding the whole file here only checks that it exists and is readable; the result is
        // discarded and the work is repeated after compression.
        if (TextUtils.isEmpty(encodeToBase64(imgPath))) {
            view.showToast("文件不存在");
            return;
        }
        compressImage(imgPath, tag);
    }

    @Override
    public void start() {
        subscriptions.clear();
    }

    @Override
    public void recognizeOcr(final String imgId, final String tag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("imgId", imgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().
                invoke("merRegOCR", jsonObject.toString()).subscribe(new ResponseSubscriber<MerRegOCRBean>(context) {
            @Override
            public void onSuccess(MerRegOCRBean o) {
                LogUtils.logError(o.toString());
                view.showOcrResult(o, tag, imgId);
            }

            @Override
            public void onFailure(String exceptionMsg, String resultCode) {
                ToastUtils.showMessage(context, exceptionMsg);
            }
        }));
    }

    @Override
    public void fetchImageUrl(String imgId, final String tag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("imgId", imgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().
                invoke("getImgUrlRpc", jsonObject.toString()).subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {
            @Override
            public void onSuccess(UploadImgRpcBean uploadImgRpcBean) {
                LogUtils.logError(uploadImgRpcBean.toString());
                view.showImgUrl(uploadImgRpcBean, tag);
            }

            @Override
            public void onFailure(String exceptionMsg, String resultCode) {
                ToastUtils.showMessage(context, exceptionMsg);
            }
        }));
    }
}
