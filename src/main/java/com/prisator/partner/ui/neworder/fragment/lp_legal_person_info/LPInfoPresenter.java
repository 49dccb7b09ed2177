/*
 * Drives the legal-person info screen by turning view requests into picker dialogs and RPC calls,
 * and reporting each outcome through View2. A photo goes from uploadPhoto to zipAndUpload, which
 * compresses it with Luban. uploadImage then base64-encodes the file, calls uploadImgRpc and
 * returns the result through onImageUploaded. getImgUrl and requestOcr start from an imgId the
 * view already has. All three RPCs send the session's user_id and share one subscription set, so a
 * call to start() cancels any that are still pending.
 */
package com.prisator.partner.ui.neworder.fragment.lp_legal_person_info;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.prisator.partner.R;
import com.prisator.partner.bean.BResponse;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Network calls are registered with disposables, which start() acts on. On a failure only a
 * toast is shown and no View2 callback fires, so the view must not wait for one.
 */
public class LPInfoPresenter implements LPInfoContract.Presenter {
    /**
     * The context serves the pickers, Luban, color resources, response subscribers and toasts.
     */
    LPInfoContract.View2 view;
    Context context;
    /**
     * Holds every RPC subscription. clear() in start() unsubscribes them all, and the set still
     * accepts new ones afterwards.
     */
    private rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();
    /**
     * Turns the encoded bytes into a data-URI string. It is prepended even when encoding yields
     * nothing.
     */
    private final String base64Prefix = "data:image/jpg;base64,";

    public LPInfoPresenter(LPInfoContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void showDatePicker() {
        // Still set to now, so the picker opens on the current day.
        Calendar selectedDate = Calendar.getInstance();
        // Today is formatted as year,month,day and split on commas. Only split[0], the year, is
        // used, for the upper bound.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy,MM,dd");
        String formatDate = simpleDateFormat.format(System.currentTimeMillis());
        String[] split = formatDate.split(",");
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so month 1 makes the earliest selectable date 1
        // February 2001.
        startDate.set(2001, 1, 1);
        int endYear = Integer.parseInt(split[0]) + 20;
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December, so the range ends on 31 December, twenty years after the current
        // year.
        endDate.set(endYear, 11, 31);

//时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is passed on as year-month-day with hyphens, with the
                        // month and day padded to two digits.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String s = simpleDateFormat.format(date);
                        view.onDateSelected(s);
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})//分别控制显示“年月日时分秒”
                .setCancelText("取消")//取消按钮的文字
                .setSubmitText("确定")//确定按钮的文字
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(0xFF000000)
                .setSubmitColor(context.getResources().getColor(R.color.black))
                .setCancelColor(context.getResources().getColor(R.color.common_tv_gray))
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)//默认选中时间
                .setRangDate(startDate, endDate)//可选择的开始时间和结束时间
                .setLabel("年", "月", "日", "时", "分", "秒") //设置"年"、"月"、"日"、"时"、"分"、"秒"的单位
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        // Makes the picker content full width, with no side margins, at the bottom of the dialog
        // container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);

        //上下弹出
        Window window = pvTime.getDialog().getWindow();
        // The container params place the content inside the dialog, while these window attributes
        // put the dialog window itself full width at the bottom of the screen.
        WindowManager.LayoutParams params1 = window.getAttributes();
        params1.width= WindowManager.LayoutParams.MATCH_PARENT;
        params1.height= WindowManager.LayoutParams.WRAP_CONTENT;
        params1.gravity=Gravity.BOTTOM;//设置到底部
        window.setAttributes(params1);

        pvTime.show();
    }

    @Override
    public void uploadPhoto(String file, String side) {
        zipAndUpload(file, side);
    }

    /**
     * Both directories are created before compression is given imageDir. A path that does not
     * exist is dropped silently: nothing is uploaded and the view gets no callback.
     */
    private void zipAndUpload(final String file, final String side) {
        FileUtils.makeDirs(AppConfig.storageDir);
        FileUtils.makeDirs(AppConfig.imageDir);
        LogUtils.logDebug("pre 开始压缩" + file);
        File file2 = new File(file);
        if (file2.exists()) {
            LogUtils.logDebug("pre222222222222 开始压缩" + file);
            // Luban does not compress files below the ignoreBy size in kilobytes. It writes its
            // output to imageDir, runs asynchronously, and reports through the listener below.
            Luban.with(context).load(file2).ignoreBy(150).setTargetDir(AppConfig.imageDir).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    LogUtils.logDebug("开始压缩");
                }

                @Override
                public void onSuccess(File compressedFile) {
                    // On success the compressed copy is uploaded, not the original.
                    uploadImage(compressedFile.getAbsolutePath(), side);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.logDebug("压缩失败onSuccess" + e.toString());
                    // If compression fails, the original file is uploaded instead, so a
                    // compression error does not block the upload.
                    uploadImage(file, side);
                }
            }).launch();
        }
    }


    @Override
    public void showOptionPicker(final ArrayList<String> options) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                view.onOptionSelected(options.get(options1));
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(0xFF000000)
                .setSubmitColor(context.getResources().getColor(R.color.black))
                .setCancelColor(context.getResources().getColor(R.color.common_tv_gray))
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(16)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)
                .build();
        // Only the first level is filled. The nulls leave the second and third columns empty.
        pvOptions.setPicker(options, null, null);
        pvOptions.show();
    }

    @Override
    public void start() {
        // Unsubscribing here stops the success and failure callbacks of any pending request from
        // reaching the view.
        disposables.clear();
    }

    @Override
    public void getImgUrl(String imgId, final String side) {
        // If a put throws, the stack trace is printed and the request still goes out with the
        // fields added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("imgId", imgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // invoke sends the RPC name and the JSON body as a string. The subscription is kept in
        // disposables so start() can cancel it.
        disposables.add(RetrofitClient.getInstance().invoke("getImgUrlRpc", jsonObject.toString()).subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {
            @Override
            public void onSuccess(UploadImgRpcBean bean) {
                LogUtils.logInfo(bean.toString());
                // The result goes back with the same side the caller passed in.
                view.onImageUrlLoaded((BResponse) bean, side);
            }

            @Override
            public void onFailure(String error, String code) {
                ToastUtils.showMessage(context, error);
            }
        }));
    }

    @Override
    public void requestOcr(final String imgId, final String side) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("imgId", imgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same request shape as getImgUrl, but the result is read as MerRegOCRBean.
        disposables.add(RetrofitClient.getInstance().invoke("merRegOCR", jsonObject.toString()).subscribe(new ResponseSubscriber<MerRegOCRBean>(context) {
            @Override
            public void onSuccess(MerRegOCRBean bean) {
                LogUtils.logInfo(bean.toString());
                view.onOcrResult(bean, side, imgId);
            }

            @Override
            public void onFailure(String error, String code) {
                ToastUtils.showMessage(context, error);
            }
        }));
    }

    private void uploadImage(String file, final String side) {
        // The body field is the prefix followed by the encoded file contents, so an unreadable or
        // missing file sends the prefix alone.
        String base64 = base64Prefix + encodeFileToBase64(file);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", UserSession.getInstance().getUserId());
            jsonObject.put("base64", base64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the view gets the upload result, and on failure only a toast appears.
        disposables.add(RetrofitClient.getInstance().invoke("uploadImgRpc", jsonObject.toString()).subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {
            @Override
            public void onSuccess(UploadImgRpcBean bean) {
                LogUtils.logInfo(bean.toString());
                view.onImageUploaded(bean, side);
            }

            @Override
            public void onFailure(String error, String code) {
                ToastUtils.showMessage(context, error);
            }
        }));
    }

    /**
     * This method is static, so it needs no presenter instance. It returns an empty string for an
     * empty path or a missing file. If opening or reading fails, base64 is still at its empty
     * start value when the method returns.
     */
    public static String encodeFileToBase64(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        String base64 = "";
        if (!file.exists()) {
            return "";
        }

        // The buffer is sized to the whole file, with the long length narrowed to int, and one
        // read call fills it.
        byte[] buffer = new byte[Long.valueOf(file.length()).intValue()];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            fis.read(buffer);
            // NO_WRAP leaves out line breaks, so the encoded text fits in one JSON string value.
            base64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            LogUtils.logDebug(e.toString());
        } catch (IOException e) {
            LogUtils.logDebug(e.toString());
        } finally {
            // The stream is closed in finally whether or not the read succeeded. A failure to
            // close is only logged.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    LogUtils.logDebug(e.toString());
                }
            }
            // Garbage collection is requested after every call, including calls where the read
            // failed.
            System.gc();
        }
        return base64;
    }
}
