/*
 * Carries a single long autoId on top of BResponse; it defaults to 0 when never set.
 */
package com.prisator.partner.bean;

public class MerRegLease1Bean extends BResponse{

    private long autoId;

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }
}
