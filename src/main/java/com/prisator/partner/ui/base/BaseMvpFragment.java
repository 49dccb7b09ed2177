/*
 * Fragment base for pages with a presenter. onCreateView inflates getLayoutId() and binds its
 * views with ButterKnife. onViewCreated then creates the presenter and calls initViews, initData
 * and start in that order, so all three can use both the bound views and the presenter.
 * onDestroyView undoes this: it hides the loading dialog, calls the presenter's start() and
 * unbinds the views. The host activity stored in onAttach is the context for toasts and the
 * loading dialog.
 */
package com.prisator.partner.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prisator.partner.net.LoadingHelper;
import com.prisator.partner.utils.ToastUtils;

/**
 * A page with a presenter: inflates getLayoutId and binds it, then makes the presenter and runs
 * initViews, initData and start(); the presenter's start() releases it when the view goes.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;
    /**
     * Set in onAttach, and the cast there requires the host context to be an Activity.
     */
    protected Activity attachedActivity;
    private Unbinder unbinder;
    private LoadingHelper loadingHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initViews so that subclasses can already reach the presenter there.
        presenter = (P) createPresenter();
        initViews();
        initData();
        start();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        // Null if onViewCreated never ran for this view, so the check keeps teardown from failing.
        if (presenter != null) {
            presenter.start();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    protected abstract BasePresenter createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    public abstract void start();

    public void showToast(String msg) {
        ToastUtils.showMessage(attachedActivity, msg);
    }

    /**
     * Presenters call it when a request has failed (they toast the failure themselves), so it only
     * takes the loading dialog away.
     */
    public void showNetworkError() {
        hideLoading();
    }

    public void showLoading() {
        // Created on first use and then reused, so calling hideLoading before any showLoading does
        // nothing.
        if (loadingHelper == null) {
            loadingHelper = new LoadingHelper(attachedActivity);
        }
        loadingHelper.showLoading(null);
    }

    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.hideLoading();
        }
    }

    public void setProgress(int progress) {
    }
}
