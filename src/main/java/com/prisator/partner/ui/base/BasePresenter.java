package com.prisator.partner.ui.base;

/**
 * Presenter基类
 */
public interface BasePresenter {

    /**
     * Entry point invoked when the screen is ready.
     */
    void start();
}
