/*
 * Pairs the package-management view and presenter: the presenter loads the physn_type config and
 * the profit config list, and the view receives each result. parseConfig turns a config JSON
 * string into a string map.
 */
package com.prisator.partner.ui.packagemanage;

import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.Map;

public interface PackageManageContract {
    interface View2 extends BaseView<Presenter> {
        void showPhysnType(PhysnTypeBean result);

        /**
         * 显示分润模板列表
         */
        void showProfitConfig(ProfitConfigBean result);


    }

    interface Presenter extends BasePresenter {
        void loadPhysnType();

        void loadProfitConfig();


        /**
         * Expects a JSON object string; returns its top-level entries with every value turned into
         * a string.
         */
        Map<String, String> parseConfig(String rows);
    }
}
