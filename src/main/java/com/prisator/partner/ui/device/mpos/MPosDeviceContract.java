/*
 * Links each presenter request made by the MPOS device screen to the view callback that delivers
 * its result: loadDeviceStat leads to showDeviceStat, and loadChildAgentList leads to
 * showChildAgentList or onLoadFailed.
 */
package com.prisator.partner.ui.device.mpos;

import com.prisator.partner.bean.AgentDeviceStatBean;
import com.prisator.partner.bean.ChildAgentStatListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface MPosDeviceContract {

    interface MPosDevicePresenter extends BasePresenter {
        void loadDeviceStat();

        /**
         * The page number is sent as a string; the activity counts pages from 1.
         */
        void loadChildAgentList(String pageIndex);
    }


    interface MPosDeviceView extends BaseView<MPosDeviceContract.MPosDevicePresenter> {


        void showDeviceStat(AgentDeviceStatBean bean);

        void showChildAgentList(ChildAgentStatListBean bean);
        void  onLoadFailed();

    }

}
