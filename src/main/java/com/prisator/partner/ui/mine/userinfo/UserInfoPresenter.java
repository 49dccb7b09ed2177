/*
 * Presenter for the user-info screen. It keeps the view reference, and its start does nothing.
 */
package com.prisator.partner.ui.mine.userinfo;

public class UserInfoPresenter implements UserInfoContract.Presenter {
    private UserInfoContract.View2 view;

    public UserInfoPresenter(UserInfoContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {

    }
}
