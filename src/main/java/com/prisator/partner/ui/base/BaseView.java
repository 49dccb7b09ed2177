/*
 * Callbacks a screen exposes to its presenter: network error and toast messages, a loading
 * indicator, progress, and start.
 */
package com.prisator.partner.ui.base;

/**
 * View基类
 */
public interface BaseView<T> {


    /**
     * 显示网络错误
     */
    void showNetworkError();

    /**
     * 提示信息
     */
    void showToast(String msg);

    /**
     * 隐藏圆形进度条
     */
    void hideLoading();

    /**
     * 显示圆形进度条
     */
    void showLoading();

    void setProgress(int progress);

    void start();
}
