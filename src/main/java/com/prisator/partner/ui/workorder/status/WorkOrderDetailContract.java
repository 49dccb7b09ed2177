package com.prisator.partner.ui.workorder.status;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * Pairs the screen with a presenter that declares no operations beyond BasePresenter.
 */
public interface WorkOrderDetailContract {
    /**
     * Adds nothing to BasePresenter, so start() is the only call.
     */
    interface Presenter extends BasePresenter {
    }

    interface View2 extends BaseView<Presenter> {
    }
}
