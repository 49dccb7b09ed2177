/*
 * Pairs the three partner-detail requests with their result callbacks: loadAccStat delivers to
 * showAccStat, loadAgentInfo to showAgentInfo and loadProfitConfig to showProfitConfig, with the
 * presenter calling the view that the activity implements.
 */
package com.prisator.partner.ui.partner.detail;

import com.prisator.partner.bean.AgentAccStatReqBean;
import com.prisator.partner.bean.AgentGetBean;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface PartnerDetailContract  {
    interface Presenter extends BasePresenter{
        void loadAccStat(String userId);
        void loadAgentInfo(String userId);
        void loadProfitConfig();
    }
    interface View2 extends BaseView<Presenter>{
        void showAccStat(AgentAccStatReqBean bean);
        void showAgentInfo(AgentGetBean bean);
        void showProfitConfig(ProfitConfigBean bean);
    }
}
