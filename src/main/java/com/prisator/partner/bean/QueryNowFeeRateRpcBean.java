package com.prisator.partner.bean;

/**
 * Current fee rates of a device or merchant. data is a comma-separated list; its meaning depends
 * on ret_code (under "S2" the entries are package ids, otherwise rate values).
 */
public class QueryNowFeeRateRpcBean extends BResponse {

    /**
     * Example: "0.6,25" splits on commas into two entries. Read ret_code first to know whether
     * these are ids or rates.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
