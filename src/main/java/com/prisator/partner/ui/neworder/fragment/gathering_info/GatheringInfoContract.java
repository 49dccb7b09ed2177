/*
 * Defines what the gathering-info presenter must offer (loading clerks) and what its view must
 * offer (showing the loaded clerk list).
 */
package com.prisator.partner.ui.neworder.fragment.gathering_info;

import com.prisator.partner.bean.ClerkBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface GatheringInfoContract {
    // 代表 P 对 V 的约定，契约
    interface View2 extends BaseView<Presenter> {

        void showClerks(ClerkBean clerkBean);

    }

    interface Presenter extends BasePresenter {
        void loadClerks();
    }
}
