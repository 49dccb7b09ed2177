/*
 * Presenter for the remark screen: it keeps the view passed to its constructor and an RxJava
 * CompositeSubscription, which start() clears, unsubscribing anything held while leaving the set
 * usable.
 */
package com.prisator.partner.ui.workorder.remark;

public class RemarkPresenterImpl implements RemarkContract.RemarkPresenter {

    private int pageNum = 1;
    private RemarkContract.RemarkView view;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private int pageSize = 20;

    public RemarkPresenterImpl(RemarkContract.RemarkView view) {
        this.view = view;
    }

    @Override
    public void start() {
        subscriptions.clear();
    }
}
