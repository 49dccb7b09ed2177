/*
 * Pairs a view type with a presenter type for the mine work-order screen; neither adds methods
 * beyond BaseView and BasePresenter.
 */
package com.prisator.partner.ui.workorder.mine;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * <p>
 *
 * @Package com.prisator.partner.ui.workorder.mine
 * @Description: 我的工单
 */
public interface MineOrderContract {
    interface View2 extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {
    }
}
