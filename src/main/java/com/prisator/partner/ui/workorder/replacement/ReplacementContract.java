/*
 * Declares the replacement screen's presenter calls, which expand a scanned short link and submit
 * a fuselage-number change, and the view callbacks that receive each server response.
 */
package com.prisator.partner.ui.workorder.replacement;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface ReplacementContract {
    interface ReplacementPresenter extends BasePresenter {
        void expandShortUrl(String urlCode);

        void changePhysn(String orgPhysn, String newPhysn, String md5);
    }

    interface ReplacementView extends BaseView<ReplacementPresenter> {
        void showExpandUrl(BResponse response);

        void onChangeSuccess(BResponse response);
    }
}
