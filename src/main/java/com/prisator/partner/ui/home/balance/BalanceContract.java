/*
 * Pairs the balance detail screen with its presenter. loadBillType answers with showBillType or
 * showBillTypeError, and loadBills answers with showBills, where BalancePresenter passes null
 * bills for a failed request.
 */
package com.prisator.partner.ui.home.balance;

import com.prisator.partner.bean.BillTypeBean;
import com.prisator.partner.bean.ProfitBill;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.ArrayList;
import java.util.Date;

public interface BalanceContract {
    interface Presenter extends BasePresenter {
        void loadBills(boolean isRefresh,Date date,String subject);
        void loadBillType();
    }

    interface View2 extends BaseView<Presenter> {
        void showBillType(BillTypeBean bean);

        void showBillTypeError(String errorCode);
        void showBills(boolean isRefresh, ArrayList<ProfitBill> bills);
    }
}
