/*
 * Pairs the region-picker presenter, which requests one level at a time, with the view that shows
 * each level's reply.
 */
package com.prisator.partner.ui.area;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface AreaContract {
    interface Presenter extends BasePresenter {

        void loadProvinces();  //省级列表

        /**
         * Takes the parent region's code.
         */
        void loadCities(String regionCode);

        void loadAreas(String regionCode);
    }

    interface View2 extends BaseView<Presenter> {
        void showProvinces(AreaBean areaBean);

        void showCities(AreaBean areaBean);

        void showAreas(AreaBean areaBean);
    }

}
