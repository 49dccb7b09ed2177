package com.prisator.partner.ui.start;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * Contract between the login screen and its presenter.
 */
public interface LoginContract {
    interface Presenter extends BasePresenter {
        /**
         * The password is sent as its PasswordHasher hash.
         */
        void login(String account, String password);
    }

    interface View2 extends BaseView<Presenter> {
        /**
         * Called only after the token, account and password are in the session.
         */
        void showLoginSuccess();
    }
}
