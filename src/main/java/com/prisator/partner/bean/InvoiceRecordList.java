/*
 * Wraps a list of InvoiceRecord entries in rows on top of BResponse; rows stays null until setRows
 * is called.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class InvoiceRecordList extends BResponse {

    private ArrayList<InvoiceRecord> rows;

    public ArrayList<InvoiceRecord> getRows() {
        return rows;
    }

    public void setRows(ArrayList<InvoiceRecord> rows) {
        this.rows = rows;
    }
}
