/*
 * Presenter for the audit activity that only stores its context and view. Nothing here adds to its
 * subscription set, and start() just clears it.
 */
package com.prisator.partner.ui.partner.audit.list;

import android.content.Context;

public class PartnerAuditListPresenterImpl implements PartnerAuditListContract.PartnerAuditListPresenter {

    private PartnerAuditListContract.PartnerAuditListView view;
    private Context context;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Takes the context first and the view second; the activity passes itself for both.
     */
    public PartnerAuditListPresenterImpl(Context context, PartnerAuditListContract.PartnerAuditListView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void start() {
        subscriptions.clear();
    }
}
