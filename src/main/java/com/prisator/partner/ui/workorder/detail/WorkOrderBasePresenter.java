/*
 * Presenter that only stores its view; start() does nothing.
 */
package com.prisator.partner.ui.workorder.detail;

public class WorkOrderBasePresenter implements WorkOrderBaseContract.Presenter {
    private WorkOrderBaseContract.View2 view;

    public WorkOrderBasePresenter(WorkOrderBaseContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
    }
}
