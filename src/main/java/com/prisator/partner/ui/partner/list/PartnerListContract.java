package com.prisator.partner.ui.partner.list;

import com.prisator.partner.bean.PartnerListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * View2's onLoadFailed is called only on a failed request; a success goes to showList.
 */
public interface PartnerListContract {
  interface View2 extends BaseView<Presenter> {
    void onLoadFailed();
    void showList(PartnerListBean bean);

  }

  interface Presenter extends BasePresenter {
    /**
     * All three arguments are sent as strings, not numbers.
     */
    void requestList(String orderField, String pageSize, String pageIndex);
  }
}
