/*
 * Pairs the record-list presenter with its view: the view asks for a filtered page through
 * loadRecords and gets back either the rows or an error message.
 */
package com.prisator.partner.ui.device.record;

import com.prisator.partner.bean.PhySnStirRecordListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface WaveRecordContract {

    interface RecordPresenter extends BasePresenter {
        /**
         * All filters and the page number travel as strings.
         */
        void loadRecords(String startDate, String endDate, String section, String businessType, String page);
    }

    interface RecordView extends BaseView<RecordPresenter> {

        void showRecords(PhySnStirRecordListBean response);

        void showError(String type);

    }
}
