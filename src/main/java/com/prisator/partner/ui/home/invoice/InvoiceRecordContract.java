package com.prisator.partner.ui.home.invoice;

import com.prisator.partner.bean.InvoiceRecord;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.ArrayList;

/**
 * 发票记录的契约
 */
public interface InvoiceRecordContract {

    /**
     * 发票记录的view
     */
    interface RecordView extends BaseView<RecordPresenter> {
        /**
         * 展示发票记录列表
         *
         * @param isRefresh 是否是刷新
         * @param tranList 发票记录,失败时为 null
         */
        void showRecords(boolean isRefresh, ArrayList<InvoiceRecord> tranList);
    }

    /**
     * 发票记录的presenter
     */
    interface RecordPresenter extends BasePresenter {
        /**
         * 加载发票记录
         *
         * @param isRefresh 是否从第一页重新加载
         * @param subject 主体
         */
        void loadRecords(boolean isRefresh, String subject);
    }
}
