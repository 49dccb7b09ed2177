package com.prisator.partner.bean;

/**
 * Partner invitation; data is the share URL, also shown as a QR code.
 */
public class ShareBean extends BResponse {

    /**
     * The same string serves both as the shared link and as the QR code content.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
