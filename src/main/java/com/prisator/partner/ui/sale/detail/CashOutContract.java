/*
 * Pairs a view that renders bill types, a page of bills or an error message with a presenter that
 * loads the types and then loads bills one page at a time, the page number given as a string.
 */
package com.prisator.partner.ui.sale.detail;

import com.prisator.partner.bean.BillTypeBean;
import com.prisator.partner.bean.ProfitBillListRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface CashOutContract {
    interface View2 extends BaseView<Presenter> {
        void showBillTypes(BillTypeBean billType);
        void showBills(ProfitBillListRpcBean bills);
        void showError(String message);
    }

    interface Presenter extends BasePresenter {
        void loadBillTypes();
        void loadBills(String page);
    }
}
