/*
 * Holds the list screen's view, its context and a subscription composite. Nothing adds to the
 * composite here, so the clear in start() has nothing to cancel. The constructor takes the context
 * first and the view second.
 */
package com.prisator.partner.ui.workorder.list;

import android.content.Context;

/**
 * @Package com.prisator.partner.ui.workorder.list
 * @Description: WorkOrderListPresenter
 */
public class WorkOrderListPresenter implements WorkOrderContract.Presenter {
    private rx.subscriptions.CompositeSubscription subscriptions;

    private WorkOrderContract.View2 view;
    private Context context;

    public WorkOrderListPresenter(Context context, WorkOrderContract.View2 view) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = context;
        this.view = view;
    }


    @Override
    public void start() {
        subscriptions.clear();
    }
}
