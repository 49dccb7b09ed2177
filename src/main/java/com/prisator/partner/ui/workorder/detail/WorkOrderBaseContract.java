package com.prisator.partner.ui.workorder.detail;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * Pairs the screen with a presenter that declares no operations beyond BasePresenter.
 */
public interface WorkOrderBaseContract {
    /**
     * Declares nothing beyond start().
     */
    interface Presenter extends BasePresenter {
    }

    interface View2 extends BaseView<Presenter> {
    }
}
