/*
 * Pairs a view that shows pages of cash-out applications with a presenter that loads them; the
 * boolean marks a first page that replaces the list rather than extending it.
 */
package com.prisator.partner.ui.home.cashaudit.fragment;

import com.prisator.partner.bean.CashOutApplyList;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.ArrayList;

public class CashOutAuditContract {
    interface AuditView extends BaseView<AuditPresenter> {
        public void showAuditList(boolean init, ArrayList<CashOutApplyList.CashOutApplyBean> list);
    }

    interface AuditPresenter extends BasePresenter{
        public void loadData(boolean init);
    }

}
