/*
 * Defines the calls between the audit list fragment and its presenter: loading a page by number
 * and type, then delivering the page or a failure.
 */
package com.prisator.partner.ui.partner.audit.fragment;

import com.prisator.partner.bean.ToAuditAgentListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface PartnerAuditFragmentContract {
    interface PartnerAuditFragmentView extends BaseView<PartnerAuditFragmentPresenter> {
        void showList(ToAuditAgentListBean bean);//显示数据


        void hideRefreshing();
    }

    interface PartnerAuditFragmentPresenter extends BasePresenter {
        void loadList(String pageIndex, String type);//获取数据
    }
}
