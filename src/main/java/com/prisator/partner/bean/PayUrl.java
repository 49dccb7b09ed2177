package com.prisator.partner.bean;

/**
 * Payment request; data is the URL shown as a payment QR code.
 */
public class PayUrl extends BResponse {

    /**
     * The payment QR code is built from this text, which is null when the response has no data.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
