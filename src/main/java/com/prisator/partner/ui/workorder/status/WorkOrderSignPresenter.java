package com.prisator.partner.ui.workorder.status;

import android.content.Context;

/**
 * Keeps the view and context it is built with. It declares no requests of its own.
 */
public class WorkOrderSignPresenter implements WorkOrderSignContract.Presenter {
    private WorkOrderSignContract.View2 view;
    private Context context;

    public WorkOrderSignPresenter(WorkOrderSignContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Left empty: there is no request to load or cancel on start.
     */
    @Override
    public void start() {
    }
}
