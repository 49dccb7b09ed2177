/*
 * Runs the lease-info screen's image requests and pickers on behalf of a LeaseInfoView. An image
 * path goes compressAndUpload → compressImage, which compresses it with Luban into
 * AppConfig.imageDir, then → uploadImage, which Base64-encodes the file and sends it through the
 * uploadImgRpc call. fetchImageUrl and recognizeMerRegOcr send an image id through the
 * getImgUrlRpc and merRegOCR calls. Each request returns its result to the view with the imgType
 * it was given and shows the server message as a toast on failure. All requests share one
 * CompositeSubscription that start() clears, and the date and options pickers pass the chosen
 * value straight back to the view.
 */
package com.prisator.partner.ui.neworder.fragment.l_lease_info;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.prisator.partner.R;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LeaseInfoPresenterImpl implements LeaseInfoContract.LeaseInfoPresenter {


  /**
   * Prepended to the encoded bytes in uploadImage, so the body carries a data-URI style string
   * rather than bare Base64.
   */
  private final String base64Prefix = "data:image/jpg;base64,";
  LeaseInfoContract.LeaseInfoView view;
  /**
   * Collects every request subscription so start() can cancel them together; clear() unsubscribes
   * them but leaves the composite usable for later add() calls.
   */
  private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
  /**
   * Used to build the pickers, toasts, Luban compressor and response subscribers.
   */
  Context context;

  public LeaseInfoPresenterImpl(LeaseInfoContract.LeaseInfoView view, Context context) {
    this.view = view;
    this.context = context;
  }

  /**
   * Reads the whole file into one array sized from file.length() and returns it as Base64 without
   * line breaks (NO_WRAP). It returns an empty string for an empty path, a missing file or any
   * read error. An empty file also yields an empty string.
   */
  public static String encodeImageToBase64(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return "";
    }
    File file = new File(filePath);
    if (!file.exists()) {
      return "";
    }
    byte[] buffer = new byte[Long.valueOf(file.length()).intValue()];
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(file);
      fis.read(buffer);
    } catch (FileNotFoundException e) {
      LogUtils.logInfo(e.toString());
      return "";
    } catch (IOException e) {
      LogUtils.logInfo(e.toString());
      return "";
    } finally {
      // Runs whether or not the read succeeded; a failure while closing is only logged and does
      // not change the returned value.
      try {
        if (fis != null) {
          fis.close();
        }
      } catch (IOException e) {
        LogUtils.logInfo(e.toString());
      }
      fis = null;
      System.gc();
    }
    String encByte = Base64.encodeToString(buffer, Base64.NO_WRAP);
    return encByte;
  }

  /**
   * Builds a JSON body from the session user id and the prefixed Base64 image; a JSONException is
   * only printed, so the request is still sent with whatever keys were added before it.
   */
  private void uploadImage(String pathName, final String imgType) {
    String base64 = base64Prefix + encodeImageToBase64(pathName);
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("user_id", UserSession.getInstance().getUserId());
      jsonObject.put("base64", base64);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Added to the subscription group so the request is tracked with the others. On failure only
    // the error text is shown, not the error code.
    subscriptions.add(
        RetrofitClient.getInstance().invoke("uploadImgRpc", jsonObject.toString())
            .subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {

              @Override
              public void onSuccess(UploadImgRpcBean imgRpcBean) {
                LogUtils.logError(imgRpcBean.toString());

                // imgType is handed back unchanged so the view can match this upload result to the
                // request that produced it.
                view.onUploadImageSuccess(imgRpcBean, imgType);
              }

              @Override
              public void onFailure(String message, String code) {
                ToastUtils.showMessage(context, message);
              }



            }));
  }

  /**
   * makeDirs is called for both directories before Luban is told to write into AppConfig.imageDir.
   * If the source file does not exist, nothing is compressed or uploaded and the view receives no
   * callback.
   */
  private void compressImage(final String pathName, final String imgType) {
    FileUtils.makeDirs(AppConfig.storageDir);
    FileUtils.makeDirs(AppConfig.imageDir);
    LogUtils.logInfo("pre 开始压缩" + pathName);
    File file = new File(pathName);
    if (file.exists()) {
      LogUtils.logInfo("pre222222222222 开始压缩" + pathName);
      // ignoreBy(150) is the size in KB below which Luban leaves the image as it is; launch()
      // compresses asynchronously and reports through the listener below.
      Luban.with(context).load(file)//传人要压缩的图片
          .ignoreBy(150)
          .setTargetDir(AppConfig.imageDir)  //设置压缩后文件存储位置
          .setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
              LogUtils.logInfo("开始压缩");
            }

            @Override
            public void onSuccess(File file) {
              // On success the compressed copy in the image directory is uploaded, not the
              // original.
              uploadImage(file.getAbsolutePath(), imgType);
            }

            @Override
            public void onError(Throwable e) {
              LogUtils.logInfo("压缩失败onSuccess" + e.toString());
              // When compression fails the original, uncompressed file is uploaded instead, so the
              // upload still goes ahead.
              uploadImage(pathName, imgType);
            }
          }).launch();
    }
  }



  /**
   * Opens a bottom-anchored year-month-day dialog that starts on today, bounded by a fixed 2001
   * start and the end of the year twenty years ahead. The pick is passed to the view as
   * yyyy-MM-dd.
   */
  @Override
  public void showDatePicker() {
    //时间选择器
    final Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();

    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy,MM,dd");
    // Only split[0], the current year, is used: for year Y the string is "Y,MM,dd" and the end
    // bound becomes 31 December (month index 11) of Y+20.
    String str = sdf1.format(System.currentTimeMillis());
    String[] split = str.split(",");
    // Calendar months are zero-based, so the month argument 1 here is February.
    startDate.set(2001, 1, 1);

    Calendar endDate = Calendar.getInstance();
    endDate.set(Integer.parseInt(split[0]) + 20, 11, 31);
    //时间选择器
    TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        // Dashes replace the picker's Date, e.g. the ninth of March in year Y becomes "Y-03-09".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(date);

        view.showSelectedDate(format);
      }
    }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
        .setCancelText("取消")//取消按钮文字
        .setSubmitText("确定")//确认按钮文字
        .setTitleSize(20)
        .setTitleText("")
        .setOutSideCancelable(false)
        .isCyclic(false)
        .setTitleColor(-0x1000000)
        .setSubmitColor(context.getResources().getColor(R.color.black))
        .setCancelColor(context.getResources().getColor(R.color.common_tv_gray))
        .setTitleBgColor(0xFFFFFFFF)
        .setBgColor(-1)
        .setDate(selectedDate)//默认选中当前时间
        .setRangDate(startDate, endDate)
        .setLabel("年", "月", "日", "时", "分", "秒")//分别对应年月日时分秒
        .isCenterLabel(false)
        .isDialog(true)
        .build();

    // getDialog() is available because isDialog(true) turned the picker into a dialog; its window
    // is made full width, content height and pinned to the bottom edge.
    Window window = pvTime.getDialog().getWindow();//获得dialog的window窗口
    WindowManager.LayoutParams lp = window.getAttributes();//获得窗口属性

    lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置窗口宽度为充满全屏
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置窗口高度为包裹内容
    lp.gravity = Gravity.BOTTOM;  //设置窗口显示到底部
    window.setAttributes(lp);

    // The picker's inner container gets the same full-width, bottom-aligned layout with zero side
    // margins so it fills the resized window.
    FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM);
    rlParams.leftMargin = 0;
    rlParams.rightMargin = 0;
    pvTime.getDialogContainerLayout().setLayoutParams(rlParams);

    pvTime.show();

  }

  /**
   * Returns before anything is sent; compression and upload run later in compressImage's
   * callbacks.
   */
  @Override
  public void compressAndUpload(String oriPicPath, String imgType) {
    compressImage(oriPicPath, imgType);
  }

  //选项选择器
  @Override
  public void showOptionsPicker(final ArrayList<String> options) {

    // Only the first-level index matters because the picker holds a single list, and options1
    // indexes that same list passed in here.
    final OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        view.showSelectedOption(options.get(options1));

      }
    })
        .setSubmitText("确定")//确定按钮文字
        .setCancelText("取消")//取消按钮文字
        .setTitleText("")
        .setSubCalSize(18)
        .setTitleSize(20)
        .setTitleColor(-0x1000000)
        .setSubmitColor(context.getResources().getColor(R.color.black))
        .setCancelColor(context.getResources().getColor(R.color.common_tv_gray))
        .setTitleBgColor(0xFFFFFFFF)
        .setBgColor(-1)
        .setContentTextSize(16)
        .setLabels("", "", "")
        .isCenterLabel(false)
        .setCyclic(false, false, false)
        .setSelectOptions(0, 0, 0)
        .setOutSideCancelable(false)
        .isDialog(false)
        .isRestoreItem(true)
        .build();
    // Null second and third levels leave a single-column picker.
    pvOptions.setPicker(options, null, null);
    pvOptions.show();

  }

  /**
   * Cancels every request added so far, so a response still in flight never reaches the view.
   */
  @Override
  public void start() {
    subscriptions.clear();
  }

  /**
   * The response is read as UploadImgRpcBean and passed to showImageUrl, whose BResponse parameter
   * accepts it.
   */
  @Override
  public void fetchImageUrl(String imgId, final String imgType) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("user_id", UserSession.getInstance().getUserId());
      jsonObject.put("imgId", imgId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    subscriptions.add(
        RetrofitClient.getInstance().invoke("getImgUrlRpc", jsonObject.toString())
            .subscribe(new ResponseSubscriber<UploadImgRpcBean>(context) {

              @Override
              public void onSuccess(UploadImgRpcBean imgRpcBean) {
                LogUtils.logError(imgRpcBean.toString());

                view.showImageUrl(imgRpcBean, imgType);
              }

              @Override
              public void onFailure(String message, String code) {
                ToastUtils.showMessage(context, message);
              }



            }));
  }

  /**
   * imgId is final because the callback passes it back with the OCR result, tying the recognised
   * fields to the image they came from.
   */
  @Override
  public void recognizeMerRegOcr(final String imgId, final String imgType) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("user_id", UserSession.getInstance().getUserId());
      jsonObject.put("imgId", imgId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    subscriptions.add(
        RetrofitClient.getInstance().invoke("merRegOCR", jsonObject.toString())
            .subscribe(new ResponseSubscriber<MerRegOCRBean>(context) {

              @Override
              public void onSuccess(MerRegOCRBean bean) {
                LogUtils.logError(bean.toString());

                view.showOcrResult(bean, imgType, imgId);
              }

              @Override
              public void onFailure(String message, String code) {
                ToastUtils.showMessage(context, message);
              }



            }));
  }
}
