package com.prisator.partner.ui.main;

import com.prisator.partner.bean.VersionInfo;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * 主页交互类
 */
public interface MainContract {

    /**
     * 主页view
     */
    interface MainView extends BaseView<MainPresenter> {

        /**
         * 显示版本信息弹窗
         *
         * @param versionInfo 版本信息
         */
        void showVersionDialog(VersionInfo versionInfo);
    }

    /**
     * 主页Presenter
     */
    interface MainPresenter extends BasePresenter {

        /**
         * 检查是否有新版本
         */
        void checkVersion();

        /**
         * 下载新版本安装包
         */
        void downloadApk(String url);
    }
}
