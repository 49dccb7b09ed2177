package com.prisator.partner.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.prisator.partner.net.LoadingHelper;
import com.prisator.partner.utils.ToastUtils;

/**
 * A screen with a presenter: the presenter is made before initData, the view's start() runs last,
 * and the presenter's start() releases it when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;
    private LoadingHelper loadingHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start() runs after initData and initListener, so the presenter, the views and the
        // listeners are all ready when it runs.
        start();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onViewsBound() {
        // The presenter is made here, before initData, so that initData can already start requests
        // with it.
        presenter = (P) createPresenter();
    }

    protected abstract BasePresenter createPresenter();

    public abstract void start();

    @Override
    protected void onDestroy() {
        // The loading dialog comes down before the screen goes.
        hideLoading();
        if (presenter != null) {
            // The presenter's requests are released here, while the views are still bound, because
            // super.onDestroy unbinds them.
            presenter.start();
        }
        super.onDestroy();
    }

    public void showToast(String msg) {
        ToastUtils.showMessage(this, msg);
    }

    public void showToast(int resId) {
        ToastUtils.showMessageRes(this, resId);
    }

    /**
     * Presenters call it when a request has failed (they toast the failure themselves), so it only
     * takes the loading dialog away.
     */
    public void showNetworkError() {
        hideLoading();
    }

    public void showLoading() {
        // The helper is made on the first showLoading only, so hideLoading before that does
        // nothing.
        if (loadingHelper == null) {
            loadingHelper = new LoadingHelper(this);
        }
        loadingHelper.showLoading(null);
    }

    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.hideLoading();
        }
    }
}
