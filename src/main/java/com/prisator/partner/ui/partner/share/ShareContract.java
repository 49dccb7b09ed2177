/*
 * Pairs the share screen with its presenter: the view asks requestShare for a link and gets the
 * result back through showShare.
 */
package com.prisator.partner.ui.partner.share;

import com.prisator.partner.bean.ShareBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface ShareContract {

    interface ShareView extends BaseView<SharePresenter> {

        void showShare(ShareBean bean);
    }

    interface SharePresenter extends BasePresenter {

        void requestShare(String packages, String withdraw, String point, String profitRuleConfigIds);

    }
}
