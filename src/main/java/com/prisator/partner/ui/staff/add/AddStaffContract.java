/*
 * Pairs the add-staff screen with its presenter: the view calls addStaff with seven form strings,
 * and the presenter reports a successful response back through showAddStaffSuccess.
 */
package com.prisator.partner.ui.staff.add;

import com.prisator.partner.bean.AddStaffBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface AddStaffContract {
    interface Presenter extends BasePresenter {
        void addStaff(String name, String phone, String account, String pwd, String salary, String empNo, String remark);
    }

    interface View2 extends BaseView<Presenter> {
        void showAddStaffSuccess(AddStaffBean addStaffBean);
    }
}
