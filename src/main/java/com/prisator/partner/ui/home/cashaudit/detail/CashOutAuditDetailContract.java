/*
 * Defines the detail screen's contract. The view adds nothing to BaseView, and the presenter adds
 * submitAudit, which takes the application, a status code and a reason that only the refuse case
 * fills in.
 */
package com.prisator.partner.ui.home.cashaudit.detail;

import com.prisator.partner.bean.CashOutApplyList;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface CashOutAuditDetailContract {

    interface CashOutAuditDetailView extends BaseView<CashOutAuditDetailPresenter> {

    }

    interface CashOutAuditDetailPresenter extends BasePresenter {
        void submitAudit(CashOutApplyList.CashOutApplyBean bean, String status, String reason);
    }
}
