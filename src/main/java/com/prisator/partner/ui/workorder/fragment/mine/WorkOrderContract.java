/*
 * Pairs the work-bill list view with its presenter: loadWorkBills takes the filter flags and a
 * page number as strings, and the view receives either the list or an error message.
 */
package com.prisator.partner.ui.workorder.fragment.mine;

import com.prisator.partner.bean.WorkBillListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface WorkOrderContract {

  interface WorkOrderView extends BaseView<WorkOrderPresenter> {
    void showWorkBills(WorkBillListBean data);

    void showError(String message);
  }


  interface WorkOrderPresenter extends BasePresenter {
    void loadWorkBills(String finishFlag,String dispatchFlag,String agentFlag,String pageNo);
  }
}
