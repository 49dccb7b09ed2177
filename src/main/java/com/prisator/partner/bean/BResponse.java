package com.prisator.partner.bean;

import java.io.Serializable;

/**
 * Common response envelope. Every answer carries ret_code and ret_msg; the beans that extend this
 * add their own fields (data, rows, ...) at the top level. Serializable so that subclasses sent as
 * extras (MachineNumBean, ProfitAmount, CashOutInfo) can be serialized with their base fields.
 */
public class BResponse implements Serializable {

    /**
     * isOk() compares this by exact string, so case and surrounding spaces matter.
     */
    private String ret_code;
    /**
     * Error text, or for some commands the single result (for example an uploaded image id).
     */
    private String ret_msg;

    public String getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    /**
     * True when the server reports success ("00", or "S0" as the rate queries also accept); a
     * missing code counts as failure. Other codes
     * are errors, and "M0"/"M1" also mean the session has ended.
     */
    public boolean isOk() {
        // The constant comes first so a null ret_code yields false instead of throwing.
        return "00".equals(ret_code) || "S0".equals(ret_code);
    }
}
