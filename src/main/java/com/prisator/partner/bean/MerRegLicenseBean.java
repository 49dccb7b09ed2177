package com.prisator.partner.bean;

/**
 * Result of submitting a licensed (legal person) merchant application. Depending on the API
 * version the new merchant id is either autoId or the number in data.
 */
public class MerRegLicenseBean extends BResponse {

    /**
     * Stays 0 when the response omits autoId, since a primitive long cannot be null.
     */
    private long autoId;
    private String data;

    public long getAutoId() {
        return autoId;
    }

    public String getData() {
        return data;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public void setData(String data) {
        this.data = data;
    }
}
