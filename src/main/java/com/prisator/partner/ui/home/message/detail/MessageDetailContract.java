/*
 * Pairs the message detail screen with its presenter: the presenter sends the mark-read request,
 * and the view receives the parsed reply or the error message.
 */
package com.prisator.partner.ui.home.message.detail;

import com.prisator.partner.bean.MessageCenterBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * {@link MessageDetailActivity}
 */

public interface MessageDetailContract {
    interface View extends BaseView<Presenter> {

        void showMessage(MessageCenterBean bean);

        void showError(String msg);

    }

    interface Presenter extends BasePresenter{

        void markRead(String noticeId);
    }
}
