/*
 * Extends BResponse with one string field, rows, read and written through plain accessors.
 */
package com.prisator.partner.bean;

public class RuleTypeBean extends BResponse {

    private String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
