/*
 * Downloads a file from the start intent's "URL" extra into partner.apk under the app's external
 * files directory, shows progress in a custom notification, then opens the package installer on
 * it. onStart posts the initial notification and runs downloadTask on a new thread. That thread
 * touches no views: it posts progress and completion to progressHandler and errors to
 * resultHandler, both of which run on the main looper. resultHandler shows a toast and forwards to
 * progressHandler, which cancels the notification and stops the service. The counters totalSize,
 * downloadedBytes, lastProgress and bytesRead are written by the worker thread and read by
 * sendProgress and progressHandler.
 */
package com.prisator.partner.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.prisator.partner.R;
import com.prisator.partner.application.PartnerApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

// 文件的下载Service
public class DownloadService extends Service {

    // 文件存储
    private File apkFile;
    // 通知栏
    private NotificationManager notificationManager;
    /**
     * Built once in showNotification and reused by progressHandler, which edits its contentView
     * and re-posts it on each progress step.
     */
    private Notification notification;
    /**
     * Refers to the service itself; the handlers use it for toasts.
     */
    private Context context = this;

    // 下载状态
    private final static int DOWNLOAD_COMPLETE = 1;
    /**
     * DOWNLOAD_FAIL (0) is both the id of the progress notification and the message code for an
     * in-progress update, so onDestroy's cancel(0) removes that notification.
     */
    private final static int DOWNLOAD_FAIL = 0;
    /**
     * Sent to progressHandler after any error toast; it cancels the notification and stops the
     * service.
     */
    private final static int DOWNLOAD_FILE_NO_EXIST = 2;
    // 总文件大小
    private int totalSize;
    // 下载路径
    private String downloadUrl = "";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; no binding is offered.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationManager.cancel(0);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        try {
            // A null intent throws here and lands in the catch, which stops the service and toasts
            // an error instead of starting a download.
            downloadUrl = intent.getStringExtra("URL");
            // Code 0 builds and posts the initial "downloading" notification that later progress
            // messages modify.
            showNotification(DOWNLOAD_FAIL);
            new Thread(downloadTask).start();
        } catch (Exception e) {
            stopSelf();
            Toast.makeText(this, "下载错误", Toast.LENGTH_SHORT).show();
        }
    }

    // 已下载字节数
    private int downloadedBytes;
    // 上次发送进度
    private int lastProgress;
    // 这次读取字节数
    private int bytesRead;

    /**
     * Only two codes act: 0 creates the ongoing notification with the custom layout, and 1 toasts
     * completion and stops the service; the notification is then posted with notificationStatus as
     * its id.
     */
    private void showNotification(int notificationStatus) {
        switch (notificationStatus) {
            case DOWNLOAD_FAIL: {
                long when = System.currentTimeMillis();
                notification = new Notification(R.mipmap.ic_launcher, "开始下载", when);
                // FLAG_ONGOING_EVENT keeps the user from swiping the notification away while the
                // download runs.
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.download_notification_layout);
                contentView.setTextViewText(R.id.fileName, "正在下载");
                notification.contentView = contentView;
                break;
            }
            case DOWNLOAD_COMPLETE: {
                Toast.makeText(this, "下载完成", Toast.LENGTH_SHORT).show();
                stopSelf();
                break;
            }
            default:
                break;
        }
        notificationManager.notify(notificationStatus, notification);
    }

    /**
     * Picks a path by API level: from 24 a FileProvider content URI with a temporary read grant;
     * from 26 the install-unknown-apps permission must also be granted already; below 24 a plain
     * file URI.
     */
    private void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //执行的数据类型
        intent.setType("application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            //临时添加一个读取权限；从应用的Context启动，需要新任务
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            //7.0以上要通过FileProvider将File转化为Uri
            Uri apkUri = FileProvider.getUriForFile(this, "com.prisator.partner.fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            /*
             *  8.0以上未知来源权限
             */
            if (Build.VERSION.SDK_INT >= 26) {
                // If not granted, the settings screen opens and the method returns without
                // starting the installer; the downloaded file stays on disk.
                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    openUnknownSourcesSettings();
                    return;
                }
            }
        } else {
            //7.0以下直接访问File
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // setFlags replaces any earlier flags, leaving only NEW_TASK, which is needed to start
            // an activity from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Started through the application context, hence NEW_TASK on both branches.
        PartnerApp.getAppContext().startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    /**
     * Posts only when the percentage has grown by at least two points, which limits notification
     * updates. Example: with totalSize 1000 and downloadedBytes 120, r = 12; with lastProgress 10,
     * the check 12 > 11 passes and 12 is posted, while r = 11 would be skipped. If the server
     * sends no length, totalSize is -1, r is negative and nothing is posted.
     */
    public void sendProgress(int responseCode) {
        int r = (int) (((double) downloadedBytes / totalSize) * 100);
        if (r > lastProgress + 1) {
            lastProgress = r;
            Message updateProgress = progressHandler.obtainMessage();
            updateProgress.what = responseCode;
            updateProgress.arg1 = lastProgress;
            progressHandler.sendMessage(updateProgress);
        }
    }

    /**
     * Constructed with the service, so handleMessage runs on the main looper and may update
     * notifications and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case DOWNLOAD_FAIL:
                    RemoteViews contentView = notification.contentView;
                    // arg1 can exceed 100 if more bytes arrive than the reported length; the text
                    // and bar are then left unchanged, but the notification is still re-posted.
                    if (message.arg1 <= 100) {
                        // The figure shown as b/s is bytesRead, the size of the most recent read,
                        // clamped to 0 after the final read returns -1.
                        contentView.setTextViewText(R.id.rate, (bytesRead < 0 ? 0 : bytesRead) + "b/s" + "   " + message.arg1 + "%");
                        contentView.setProgressBar(R.id.down_progress, 100, message.arg1, false);
                    }
                    notificationManager.notify(DOWNLOAD_FAIL, notification);
                    break;
                case DOWNLOAD_COMPLETE:
                    notificationManager.cancel(DOWNLOAD_FAIL);
                    // apkFile was set by downloadTask before this message was sent.
                    installApk(apkFile);
                    break;
                // Terminal path for errors, reached through resultHandler.
                case DOWNLOAD_FILE_NO_EXIST:
                    notificationManager.cancel(DOWNLOAD_FAIL);
                    stopSelf();
                    break;
                default:
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Code 0 comes from a malformed URL or any non-IO exception, including the
                // null-stream case.
                case DOWNLOAD_FAIL:
                    Toast.makeText(context, "服务器连接失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                    break;
                // Code 1 comes from any IOException raised while connecting, reading or writing.
                case 1:
                    Toast.makeText(context, "服务器端文件不存在，下载失败！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            // Sent for every code, so any error removes the progress notification and stops the
            // service.
            progressHandler.sendEmptyMessage(DOWNLOAD_FILE_NO_EXIST);
        }
    };
    /**
     * Runs on a worker thread: connects, streams the response into the file in 1 MB chunks,
     * reports through sendProgress, and signals the outcome through the handlers.
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // Reset so that a repeated start reports progress from zero.
            totalSize = 0;
            bytesRead = 0;
            downloadedBytes = 0;
            lastProgress = 0;
            //2.获取输出流（写入到本地）
            FileOutputStream out = null;
            InputStream in = null;
            try {
                URL url = new URL(downloadUrl);
                URLConnection urlCon = url.openConnection();
                urlCon.connect();

                // -1 when the server sends no length.
                totalSize = urlCon.getContentLength();
                //1.获取输入流
                in = urlCon.getInputStream();
                if (in != null) {
                    //3.创建一个文件
                    String path = getExternalFilesDir(null) + File.separator + "partner.apk";
                    Log.d("DownloadService", "path:>>>>" + path);
                    apkFile = new File(path);
                    out = new FileOutputStream(apkFile);
                    //4.缓冲区大小，现在为1M，根据自己设备性能调节
                    byte[] buffer = new byte[1024 * 1024];
                    //5.边读流边写文件
                    while ((bytesRead = in.read(buffer)) > 0) {
                        //6.写入文件中
                        out.write(buffer, 0, bytesRead);
                        // Added before sendProgress so that the percentage includes this chunk.
                        downloadedBytes += bytesRead;
                        sendProgress(DOWNLOAD_FAIL);
                    }
                    // Reached once read returns -1 at end of stream.
                    progressHandler.sendEmptyMessage(DOWNLOAD_COMPLETE);//完成
                } else {
                    Log.d("tag", "error");
                    throw new RuntimeException("stream is null");
                }
            } catch (MalformedURLException e) {
                resultHandler.sendEmptyMessage(DOWNLOAD_FAIL);
            } catch (IOException e) {
                resultHandler.sendEmptyMessage(1);
            } catch (Exception e) {
                resultHandler.sendEmptyMessage(DOWNLOAD_FAIL);
            } finally {
                // Closes whichever streams were opened; errors here are only printed.
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
