/*
 * Response whose rows are a list of ProfitBill entries. The list is null until set, and getRows
 * returns that same list.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class ProfitBillList extends BResponse {


    private ArrayList<ProfitBill> rows;

    public ArrayList<ProfitBill> getRows() {
        return rows;
    }

    public void setRows(ArrayList<ProfitBill> rows) {
        this.rows = rows;
    }
}
