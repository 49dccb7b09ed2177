package com.prisator.partner.bean;

/**
 * Whether a device can be called back; data is false when it cannot.
 */
public class BackMachineQueryBean extends BResponse {

    /**
     * A primitive, so an absent member reads as false, the same as cannot.
     */
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
