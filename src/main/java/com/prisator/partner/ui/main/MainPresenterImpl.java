/*
 * Implements the main screen's presenter. checkVersion posts the installed version code to the
 * open API and, when the reply carries a higher version code, asks the view to show the update
 * dialog. downloadApk hands a package URL to DownloadService through an intent extra. Pending
 * requests are collected in one CompositeSubscription, which start clears.
 */
package com.prisator.partner.ui.main;

import android.content.Context;
import android.content.Intent;

import com.prisator.partner.bean.VersionInfo;
import com.prisator.partner.config.AppConfig;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.service.DownloadService;
import com.prisator.partner.utils.VersionUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * 主页
 */
public class MainPresenterImpl implements MainContract.MainPresenter {

    private Context context;
    private MainContract.MainView view;
    private CompositeSubscription subscriptions;

    public MainPresenterImpl(Context context, MainContract.MainView view) {
        subscriptions = new CompositeSubscription();
        this.context = context;
        this.view = view;
    }

    @Override
    public void checkVersion() {
        // Added to subscriptions so that start can cancel it. Failures fall into the empty
        // onFailure, so neither a dialog nor a message appears.
        subscriptions.add(RetrofitClient.getInstance().postWithAppInfo(AppConfig.openApiUrl, "JLAGENT", VersionUtils.getVersionCode(context) + "", "1")
                .subscribe(new ResponseSubscriber<VersionInfo>() {
                    @Override
                    public void onSuccess(VersionInfo data) {
                        // A null body is skipped. Only a strictly higher server code triggers the
                        // dialog: server 13 over installed 12 shows it, while 12 or lower does
                        // nothing.
                        if (data != null) {
                            //data中有版本信息
                            if (data.getVersion_code() > VersionUtils.getVersionCode(context)) {
                                //检测到有高版本，显示升级弹窗
                                view.showVersionDialog(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {

                    }
                }));
    }

    @Override
    public void downloadApk(String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("URL", url);
        context.startService(intent);
    }

    @Override
    public void start() {
        // clear unsubscribes every pending request and leaves the composite usable for later
        // additions.
        subscriptions.clear();
    }
}
