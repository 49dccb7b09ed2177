/*
 * Pairs the About screen's presenter and view types; neither adds methods to its base interface.
 */
package com.prisator.partner.ui.mine.settings.about;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface AboutContract {
    interface Presenter extends BasePresenter {
    }

    interface View2 extends BaseView<Presenter> {
    }
}
