/*
 * Drives submitting an invoice with a photo. A picked image is compressed; a form submission then
 * turns the compressed image into base64, uploads it and, with the id it gets back, posts the
 * invoice fields. The steps are chained through callbacks and share state in fields: imagePath
 * links compression to submission, picId links the upload to the final request, and the form
 * values wait in fields until the upload returns. Every network call joins one
 * CompositeSubscription, which start clears after deleting the compressed-image directory.
 */
package com.prisator.partner.ui.home.invoice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.config.AppConfig;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.net.ThreadTransformer;
import com.prisator.partner.ui.base.BaseActivity;
import com.prisator.partner.utils.FileUtils;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 发票提交的 presenter
 */
public class InvoiceSubmitPresenter implements InvoiceContract.Presenter {
  private Context context;
  private InvoiceContract.View2 view;
  private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
  /**
   * Empty until compression succeeds; submitInvoice refuses to run while it is empty, so a photo
   * must be picked and compressed first.
   */
  private String imagePath = "";
  /**
   * Set from the upload response's ret_msg and sent as img in the invoice request.
   */
  private String picId = "";
  /**
   * These form values are stored by the public submitInvoice and read by the private one once the
   * upload has finished.
   */
  private String ticketAmount;
  private String taxAmount;
  private String quantity;
  private String amount;
  private String invoiceStartNo;
  private String invoiceEndNo;
  private String invoiceUnit;
  private String ticketDate;
  private String postName;
  private String postNo;
  private String subject;

  public InvoiceSubmitPresenter(Context context, InvoiceContract.View2 view) {
    this.context = context;
    this.view = view;
  }

  private void submitInvoice() {
    JSONObject object = new JSONObject();
    try {
      object.put("amount", amount);
      object.put("taxAmount", taxAmount);
      object.put("ticketAmount", ticketAmount);
      object.put("quantity", quantity);
      // The start and end numbers are joined with a tilde, so 00001 and 00010 become
      // "00001~00010".
      object.put("invoiceNo", invoiceStartNo + "~" + invoiceEndNo);
      object.put("invoiceUnit", invoiceUnit);
      object.put("ticketDate", ticketDate);
      object.put("img", picId);
      object.put("postName", postName);
      object.put("postNo", postNo);
      object.put("subject", subject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    subscriptions.add(RetrofitClient.getInstance()
        .invoke("InvoiceAddRpc", object.toString())
        .subscribe(new ResponseSubscriber<BResponse>() {
          @Override public void onSuccess(BResponse response) {
            view.hideLoading();
            ToastUtils.showMessage(PartnerApp.getAppContext(), response.getRet_msg());
            ((BaseActivity) context).finish();
          }

          @Override public void onFailure(String msg, String code) {
            view.hideLoading();
            ToastUtils.showMessage(PartnerApp.getAppContext(), msg);
          }
        }));
  }

  /**
   * 上传发票图片.
   */
  private void uploadImage(String base64) {
    JSONObject object = new JSONObject();
    try {
      // Prefixes the data with a data-URI header. Its image type is the file's extension as
      // FileUtils.getFileExtension returns it, or jpg when that is empty.
      object.put("base64",
          "data:image/" + (TextUtils.isEmpty(FileUtils.getFileExtension(imagePath)) ? "jpg"
              : FileUtils.getFileExtension(imagePath)) + ";base64," + base64);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    subscriptions.add(RetrofitClient.getInstance()
        .invoke("uploadImgRpc", object.toString())
        .subscribe(new ResponseSubscriber<BResponse>() {
          @Override public void onSuccess(BResponse response) {
            // The server's ret_msg is taken as the stored image's id, and the invoice request
            // starts only after it is set.
            picId = response.getRet_msg();
            LogUtils.logInfo("picId=" + picId);
            submitInvoice();
          }

          @Override public void onFailure(String msg, String code) {
            // An upload failure ends the flow here, so no invoice request is sent.
            view.hideLoading();
            ToastUtils.showMessage(PartnerApp.getAppContext(), msg);
          }
        }));
  }

  private void compressImage(String selectedImgPath) {
    // Both directories are created before Luban writes its output into the image directory.
    FileUtils.makeDirs(AppConfig.storageDir);
    FileUtils.makeDirs(AppConfig.imageDir);
    LogUtils.logInfo("pre 开始压缩" + selectedImgPath);
    final File file = new File(selectedImgPath);
    // A path that does not exist is ignored without notice, leaving imagePath as it was.
    if (file.exists()) {
      LogUtils.logInfo("pre222222222222 开始压缩" + selectedImgPath);
      Luban.with(context)
          .load(file)
          .ignoreBy(150)
          .setTargetDir(AppConfig.imageDir)
          .setCompressListener(new OnCompressListener() {
            @Override public void onStart() {
              LogUtils.logInfo("开始压缩");
            }

            @Override public void onSuccess(File file) {
              // Only a successful compression updates imagePath, so the path sent later is the one
              // shown as the photo.
              imagePath = file.getAbsolutePath();
              LogUtils.logInfo("压缩成功onSuccess" + file.getAbsolutePath());
              view.showPhoto(imagePath);
            }

            @Override public void onError(Throwable e) {
              // A failure only writes a log line; imagePath keeps any earlier photo.
              LogUtils.logInfo("压缩失败onSuccess" + e.toString());
            }
          })
          .launch();
    }
  }

  @Override public void handleImagePath(final String selectedImgPath) {
    // From Android 6.0 on, storage permissions are granted at run time, so they are requested
    // before compressing; on older versions they come with installation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // RxPermissions is built from the context, which must therefore be an Activity.
      RxPermissions rxPermission = new RxPermissions((Activity) context);
      rxPermission.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Subscriber<Boolean>() {
        @Override public void onNext(Boolean aBoolean) {
          // RxPermissions emits true only when both permissions are granted; otherwise a toast
          // asks for storage access and nothing is compressed.
          if (!aBoolean) {
            Toast.makeText(context, "需要打开存储权限", Toast.LENGTH_SHORT).show();
          } else {
            compressImage(selectedImgPath);
          }
        }

        @Override public void onError(Throwable e) {

        }

        @Override public void onCompleted() {

        }
      });
    } else {
      compressImage(selectedImgPath);
    }
  }

  @Override public void handleImageBitmap(Bitmap bitmap) {
  }

  @Override
  public void submitInvoice(String ticketAmount, String taxAmount, String quantity, String amount, String invoiceStartNo, String invoiceEndNo, String invoiceUnit, String ticketDate, String postName, String postNo, String subject) {
    // Fields are checked in form order, and the first empty one shows its hint and stops the
    // submission; imagePath is checked last.
    if (TextUtils.isEmpty(ticketAmount)) {
      view.showToast(context.getResources().getString(R.string.invoice_amount_hint));
      return;
    }
    if (TextUtils.isEmpty(taxAmount)) {
      view.showToast(context.getResources().getString(R.string.invoice_numb_hint));
      return;
    }
    if (TextUtils.isEmpty(quantity)) {
      view.showToast(context.getResources().getString(R.string.invoice_count_hint));
      return;
    }
    if (TextUtils.isEmpty(amount)) {
      view.showToast(context.getResources().getString(R.string.invoice_amount_total_hint));
      return;
    }
    if (TextUtils.isEmpty(invoiceStartNo)) {
      view.showToast(context.getResources().getString(R.string.invoice_start_hint));
      return;
    }
    if (TextUtils.isEmpty(invoiceEndNo)) {
      view.showToast(context.getResources().getString(R.string.invoice_end_hint));
      return;
    }
    if (TextUtils.isEmpty(invoiceUnit)) {
      view.showToast(context.getResources().getString(R.string.invoice_company_hint));
      return;
    }
    if (TextUtils.isEmpty(ticketDate)) {
      view.showToast(context.getResources().getString(R.string.invoice_date_hint));
      return;
    }
    if (TextUtils.isEmpty(postName)) {
      view.showToast(context.getResources().getString(R.string.invoice_express_hint));
      return;
    }
    if (TextUtils.isEmpty(postNo)) {
      view.showToast(context.getResources().getString(R.string.invoice_express_numb_hint));
      return;
    }
    if (TextUtils.isEmpty(imagePath)) {
      view.showToast(context.getResources().getString(R.string.invoice_photo_hint));
      return;
    }
    DecimalFormat df = new DecimalFormat("0.##");
    this.ticketAmount = df.format(FormatUtils.toDouble(ticketAmount));
    this.taxAmount = df.format(FormatUtils.toDouble(taxAmount));
    this.quantity = quantity;
    this.amount = df.format(FormatUtils.toDouble(amount));
    this.invoiceStartNo = invoiceStartNo;
    this.invoiceEndNo = invoiceEndNo;
    this.invoiceUnit = invoiceUnit;
    this.ticketDate = ticketDate;
    this.postName = postName;
    this.postNo = postNo;
    this.subject = subject;
    // Loading stays visible until the upload fails or the invoice request returns.
    view.showLoading();
    // 在后台线程把压缩后的图片转成 base64 后上传
    subscriptions.add(Observable.create(new Observable.OnSubscribe<String>() {
      @Override public void call(Subscriber<? super String> subscriber) {
        // Emits one value and then completes, so uploadImage runs once per submission.
        subscriber.onNext(FileUtils.fileToBase64(imagePath));
        subscriber.onCompleted();
      }
    }).compose(ThreadTransformer.<String>getTransformer()).subscribe(new Action1<String>() {
      @Override public void call(String s) {
        LogUtils.logInfo("base64=" + s);
        uploadImage(s);
      }
    }));
  }

  @Override public void start() {
    // Deleting the image directory also removes any compressed photo that imagePath points to, so
    // start must run before a photo is picked.
    FileUtils.deleteRecursively(new File(AppConfig.imageDir));
    subscriptions.clear();
  }
}
