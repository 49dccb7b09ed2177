/*
 * Lets subscribers show and hide a loading indicator without knowing its widget.
 */
package com.prisator.partner.net;

public interface LoadingView {

    void showLoading(String message);

    void hideLoading();
}
