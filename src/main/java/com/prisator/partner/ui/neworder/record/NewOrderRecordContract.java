/*
 * Defines the contract between the record list and its presenter. The view asks for one page with
 * type, date and status filters as strings, and it gets back either the results or a failure
 * callback.
 */
package com.prisator.partner.ui.neworder.record;

import com.prisator.partner.bean.MerRegListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface NewOrderRecordContract {
    interface RecordPresenter extends BasePresenter {
        void loadRecords(String page, String netType, String searchTime, String status);
    }

    interface RecordView extends BaseView<RecordPresenter> {

        void onLoadFailed();

        void showRecords(MerRegListBean records);
    }
}
