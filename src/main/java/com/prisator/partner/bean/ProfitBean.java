/*
 * Response whose rows payload is a single String rather than a list.
 */
package com.prisator.partner.bean;

public class ProfitBean  extends BResponse {


    private String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
