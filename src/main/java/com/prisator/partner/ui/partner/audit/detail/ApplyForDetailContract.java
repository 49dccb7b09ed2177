/*
 * Pairs the audit-detail screen with its presenter. The presenter loads the agent, loads the
 * profit configs and submits an audit, and it passes each result back to the matching view method.
 */
package com.prisator.partner.ui.partner.audit.detail;

import com.prisator.partner.bean.AgentGetBean;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface ApplyForDetailContract {

    interface Presenter extends BasePresenter{

        void loadAgentInfo(String subUserId);

        void submitAudit(String subUserId, String pass);

        void loadProfitConfigs();
    }

    interface View extends BaseView<Presenter> {

        void showAgentInfo(AgentGetBean agentGetBean);

        void onAuditSuccess(BResponse bResponse);

        void showProfitConfig(ProfitConfigBean profitConfigBean);
    }
}
