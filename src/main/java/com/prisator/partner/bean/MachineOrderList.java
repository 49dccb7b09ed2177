/*
 * Wraps a list of MachineOrder entries in rows on top of BResponse; rows stays null until setRows
 * is called.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class MachineOrderList extends BResponse {

    private ArrayList<MachineOrder> rows;

    public ArrayList<MachineOrder> getRows() {
        return rows;
    }

    public void setRows(ArrayList<MachineOrder> rows) {
        this.rows = rows;
    }
}
