/*
 * Pairs the MCC category screen with its presenter: each of the presenter's two load calls ends in
 * the matching show call on the view, carrying a MerRegGetMCCBean whose rows fill the list.
 */
package com.prisator.partner.ui.mcc;

import com.prisator.partner.bean.MerRegGetMCCBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface MCCContract {

    interface MCCContractView extends BaseView<MCCContractPresenter> {

        void showCategories(MerRegGetMCCBean data);

        void showSubCategories(MerRegGetMCCBean data);


    }

    interface MCCContractPresenter extends BasePresenter {
        void loadCategories(String netType);

        void loadSubCategories(String id,String netType);


    }

}
