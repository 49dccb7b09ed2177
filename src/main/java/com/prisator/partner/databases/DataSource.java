/*
 * Storage contract for RowsBean records: add one or many, look up one by its code, or delete them
 * all.
 */
package com.prisator.partner.databases;

import java.util.List;

public interface DataSource {
    void addMCC(RowsBean bean);
    void addMCCList(List<RowsBean> rowsBeenList);
    RowsBean getMCCBean(String param);
    void delAllMCC();
}
