/*
 * Pairs the notice list screen with its presenter: loadNotices takes the page number as a string,
 * and the view receives either the parsed page or an error message.
 */
package com.prisator.partner.ui.home.message.messagecenter;

import com.prisator.partner.bean.MessageCenterBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * 消息中心接口
 */

public interface MessageCenterContract {

    interface View extends BaseView<Presenter> {

        void showNotices(MessageCenterBean bean);

        void showError(String msg);
    }

    interface Presenter extends BasePresenter{

        void loadNotices(String page);
    }
}
