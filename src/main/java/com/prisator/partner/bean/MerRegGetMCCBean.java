package com.prisator.partner.bean;

import com.prisator.partner.databases.RowsBean;

import java.util.List;

/**
 * MCC (industry category) list. The rows are the database entity, so they can be stored as
 * they are.
 */
public class MerRegGetMCCBean extends BResponse {

    /**
     * Null when the response carries no rows, because Gson leaves missing fields unset.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }
}
