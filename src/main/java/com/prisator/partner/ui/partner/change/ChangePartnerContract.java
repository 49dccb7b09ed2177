/*
 * Pairs the change-partner screen with its presenter: the presenter saves the edited
 * configuration, and the view is told only when the save succeeds.
 */
package com.prisator.partner.ui.partner.change;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface ChangePartnerContract {

    interface Presenter extends BasePresenter {

        void saveConfig(String subUserId, String rule,String withdraw, String taxPoint,String profitRuleConfigId);
    }

    interface View2 extends BaseView<Presenter> {

        void onSaveSuccess();
    }
}
