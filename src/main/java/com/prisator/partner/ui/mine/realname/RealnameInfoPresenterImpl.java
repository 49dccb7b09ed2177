/*
 * Fetches the current user's details with the volatileUserInfo command and passes the contained
 * user to the view's showUserInfo. The request's subscription joins a CompositeSubscription that
 * start() clears.
 */
package com.prisator.partner.ui.mine.realname;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.UserDetailInfo;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.ToastUtils;

public class RealnameInfoPresenterImpl implements RealnameInfoContract.RealnameInfoPresenter {
    private RealnameInfoContract.RealnameInfoView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public RealnameInfoPresenterImpl(RealnameInfoContract.RealnameInfoView view) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
    }

    @Override
    public void requestUserInfo() {
        view.hideLoading();
        // Only a command name is passed. The reply is parsed as UserDetailInfo, and only its user,
        // not the wrapper, reaches the view.
        subscriptions.add(RetrofitClient.getInstance().invokeCommand("volatileUserInfo")
                .subscribe(new ResponseSubscriber<UserDetailInfo>() {
                    @Override
                    public void onSuccess(UserDetailInfo info) {
                        view.hideLoading();
                        view.showUserInfo(info.getUser());
                    }

                    @Override
                    public void onFailure(String errMsg, String code) {
                        // On failure the view shows its network error state, the message is
                        // toasted and showUserInfo is not called.
                        view.showNetworkError();
                        ToastUtils.showMessage(PartnerApp.getAppContext(), errMsg);
                    }
                }));
    }

    @Override
    public void start() {
        // Clearing unsubscribes a request that is still pending, so its callbacks no longer run.
        subscriptions.clear();
    }
}
