package com.prisator.partner.bean;

/**
 * Result of binding devices to a new merchant; data is the voucher id used for payment.
 */
public class MerRegBindMachineBean extends BResponse {

    /**
     * The voucher id as text; pass it unchanged to the payment step.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
