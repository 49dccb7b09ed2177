/*
 * Pairs the user-info presenter and view types; neither adds members to its base interface.
 */
package com.prisator.partner.ui.mine.userinfo;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface UserInfoContract {
    interface Presenter extends BasePresenter {
    }

    interface View2 extends BaseView<Presenter> {
    }
}
