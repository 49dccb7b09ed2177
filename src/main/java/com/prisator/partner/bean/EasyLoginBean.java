package com.prisator.partner.bean;

/**
 * Token refresh (easyLogin); data is the new token.
 */
public class EasyLoginBean extends BResponse {

    /**
     * The new token; read it only after isOk(), since otherwise it may be null.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
