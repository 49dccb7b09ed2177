package com.prisator.partner.ui.workorder.remark;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * Pairs the remark screen's view and presenter types; neither adds methods to its base interface.
 */
public interface RemarkContract {
    interface RemarkPresenter extends BasePresenter {
    }

    interface RemarkView extends BaseView<RemarkPresenter> {

    }
}
