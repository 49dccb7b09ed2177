/*
 * Wraps a single ProfitAmount in data, set through either the one-argument constructor or setData;
 * the no-argument form leaves it null.
 */
package com.prisator.partner.bean;

public class UpdateAccountInfo {

    private ProfitAmount data;

    public UpdateAccountInfo() {

    }

    public UpdateAccountInfo(ProfitAmount data) {
        this.data = data;
    }

    public ProfitAmount getData() {
        return data;
    }

    public void setData(ProfitAmount data) {
        this.data = data;
    }

}
