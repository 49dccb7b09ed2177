/*
 * Empty view and presenter roles for the audit activity; they add nothing to BaseView and
 * BasePresenter.
 */
package com.prisator.partner.ui.partner.audit.list;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface PartnerAuditListContract {
    interface PartnerAuditListView extends BaseView<PartnerAuditListPresenter> {

    }

    interface PartnerAuditListPresenter extends BasePresenter {
    }
}
