/*
 * Pairs the real-name info screen, which displays a UserDetail, with a presenter whose only job is
 * to fetch that user's information.
 */
package com.prisator.partner.ui.mine.realname;

import com.prisator.partner.bean.UserDetail;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface RealnameInfoContract {
    interface RealnameInfoView extends BaseView<RealnameInfoPresenter> {
        void showUserInfo(UserDetail user);
    }

    interface RealnameInfoPresenter extends BasePresenter {
        void requestUserInfo();
    }
}
