/*
 * Pairs the presenter and view interfaces of the batch detail screen. The view calls loadRecords
 * with ids already formatted as strings, and the presenter reports back through showRecords on
 * success or showError on failure.
 */
package com.prisator.partner.ui.device.record.detail;

import com.prisator.partner.bean.ListAllocateAndReturnPhysnInfoRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface WaveRecordDetailContract {
    interface WaveRecordDetailPresenter extends BasePresenter {
        void loadRecords(String batchNo, String userId, String type);

    }

    interface WaveRecordDetailView extends BaseView<WaveRecordDetailPresenter> {

        void showError(String msg);

        void showRecords(ListAllocateAndReturnPhysnInfoRpcBean listAllocateAndRetu);
    }
}
