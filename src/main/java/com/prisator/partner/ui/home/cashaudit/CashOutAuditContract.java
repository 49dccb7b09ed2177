/*
 * Pairs the audit screen's view and presenter roles, and neither adds anything to BaseView or
 * BasePresenter.
 */
package com.prisator.partner.ui.home.cashaudit;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface CashOutAuditContract {

    interface CashOutAuditView extends BaseView<CashOutAuditPresenter> {

    }

    interface CashOutAuditPresenter extends BasePresenter {

    }
}
