/*
 * Response carrying a url and a voucher id as two independent strings, with only plain getters and
 * setters and no validation.
 */
package com.prisator.partner.bean;

public class OrderImage extends BResponse {


    private String url;
    private String voucherId;

    public String getUrl() {
        return url;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }
}
