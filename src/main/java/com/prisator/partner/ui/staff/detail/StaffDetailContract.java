/*
 * Pairs the staff-detail screen with its presenter: the view asks for a staff id through
 * loadStaffDetail, and the presenter delivers the fetched bean through showStaffDetail.
 */
package com.prisator.partner.ui.staff.detail;

import com.prisator.partner.bean.StaffDetailBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface StaffDetailContract {
    interface Presenter extends BasePresenter {
        void loadStaffDetail(String staffId);
    }

    interface View2 extends BaseView<Presenter> {
        void showStaffDetail(StaffDetailBean staffDetailBean);
    }
}
