package com.prisator.partner.net;

import android.content.Context;

public abstract class LoadingSubscriber<T> extends BaseSubscriber<T> {
    /**
     * Null when built without a Context, and then no dialog is ever shown.
     */
    LoadingView loadingView;

    public LoadingSubscriber() {
    }

    public LoadingSubscriber(Context context) {
        loadingView = new LoadingHelper(context);
    }

    private void showLoadingDialog() {
        if (loadingView != null) {
            loadingView.showLoading("加载中");
        }
    }

    private void hideLoadingDialog() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void onStart() {
        // The dialog is shown before the network check, and the cancel path hides it again through
        // onCompleted().
        showLoadingDialog();
        super.onStart();
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is hidden after the failure callback has run.
        super.onError(e);
        hideLoadingDialog();
    }

    @Override
    public void onCompleted() {
        // The dialog is hidden on completion, which handleResponse and the no-network path both
        // trigger by calling onCompleted().
        super.onCompleted();
        hideLoadingDialog();
    }
}
