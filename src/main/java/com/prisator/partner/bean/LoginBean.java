package com.prisator.partner.bean;

/**
 * Login response; data is the session token.
 */
public class LoginBean extends BResponse {

    /**
     * The session token; read it only after isOk() returns true.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
