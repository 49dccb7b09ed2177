package com.prisator.partner.ui.mine.settings;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * Contract of the settings screens: logging out, and setting a new password with an SMS code.
 */
public interface SettingsContract {
    interface Presenter extends BasePresenter {
        void logout();

        /**
         * The SMS code goes to phone. The server's message is shown as a toast on success and on
         * failure alike.
         */
        void sendCode(String phone);

        /**
         * The code is checked first, then the new password is sent as its PasswordHasher hash.
         */
        void setPassword(String phone, String code, String password);
    }

    /**
     * There are no methods beyond BaseView, and toasts are enough for both screens.
     */
    interface View2 extends BaseView<Presenter> {
    }
}
