/*
 * Presenter for the audit tab screen: it keeps the view it was given, and its start hook does no
 * work.
 */
package com.prisator.partner.ui.home.cashaudit;

public class CashOutAuditPresenterImpl implements CashOutAuditContract.CashOutAuditPresenter {

    private CashOutAuditContract.CashOutAuditView view;

    public CashOutAuditPresenterImpl(CashOutAuditContract.CashOutAuditView view) {
        this.view = view;
    }

    @Override
    public void start() {}

}
