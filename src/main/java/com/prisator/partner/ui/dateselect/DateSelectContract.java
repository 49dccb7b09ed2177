/*
 * Pairs the view and presenter interfaces of the date selection screen; neither adds members to
 * its base interface.
 */
package com.prisator.partner.ui.dateselect;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * 选择时间页 契约
 */
public interface DateSelectContract {
    interface DateSelectView extends BaseView<DateSelectPresenter> {


    }

    interface DateSelectPresenter extends BasePresenter {

    }
}
