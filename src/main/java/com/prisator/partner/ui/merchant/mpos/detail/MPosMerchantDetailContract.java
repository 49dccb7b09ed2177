/*
 * Pairs a presenter that loads one merchant's details by cid and merchant number with a view that
 * displays the returned detail bean.
 */
package com.prisator.partner.ui.merchant.mpos.detail;

import com.prisator.partner.bean.BusinessDetail1Bean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface MPosMerchantDetailContract {
    interface Presenter extends BasePresenter {
        void loadDetail(String cid, String merchantNo);
    }

    interface View2 extends BaseView<Presenter>{
        void showDetail(BusinessDetail1Bean bean);

    }
}
