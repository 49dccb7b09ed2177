/*
 * Pairs the real-name form with a presenter that takes the entered name, ID number and bank card
 * number.
 */
package com.prisator.partner.ui.mine.realname;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface RealnameContract {
    interface RealnamePresenter extends BasePresenter {
        public void submitRealname(String realname, String idNo, String bankCardNo);
    }

    interface RealnameView extends BaseView<RealnamePresenter> {

    }
}
