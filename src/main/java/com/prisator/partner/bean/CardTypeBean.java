package com.prisator.partner.bean;

/**
 * Card types for profit rules. rows is a JSON string that the presenters parse themselves.
 */
public class CardTypeBean extends BResponse {

    /**
     * Stays text; handle null or empty before parsing it.
     */
    private String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
