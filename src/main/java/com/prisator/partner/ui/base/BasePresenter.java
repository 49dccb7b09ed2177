package com.prisator.partner.ui.base;

/**
 * Presenter基类
 */
public interface BasePresenter {

    /**
     * Called when the screen is destroyed, to release what the presenter holds.
     */
    void start();
}
