/*
 * Defines the contract between the staff list screen and its presenter. The presenter loads one
 * page in a given sort order, and the view receives either that page or a failure notice.
 */
package com.prisator.partner.ui.staff.list;

import com.prisator.partner.bean.StaffListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface StaffListContract {
    interface Presenter extends BasePresenter {
        void loadStaffList(String pageIndex, String sortField );
    }

    interface View2 extends BaseView<Presenter> {
        void showStaffList(StaffListBean staffListBean);

        void onLoadFailed();
    }
}
