/*
 * Pairs a view that shows the stat summary, a page of child-agent rows and a load-failure callback
 * with a presenter that loads the stats and the child list by page.
 */
package com.prisator.partner.ui.device.pos;

import com.prisator.partner.bean.AgentDeviceStatBean;
import com.prisator.partner.bean.ChildAgentStatListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface DeviceContract {
    interface View2 extends BaseView<Presenter> {

        void showDeviceStat(AgentDeviceStatBean agentDeviceStatBean);

        void showChildList(ChildAgentStatListBean childAgentStatListBean);

        void onLoadFailed();//隐藏加载提示
    }


    interface Presenter extends BasePresenter {

        void loadDeviceStat();
        /**
         * pageIndex is passed as a string and is sent unchanged in the request body.
         */
        void loadChildList(String pageIndex);//下级代理商列表
    }
}
