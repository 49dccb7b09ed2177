/*
 * Response whose rows payload is a single String, not a list.
 */
package com.prisator.partner.bean;

public class PhysnTypeBean extends BResponse {


    private String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
