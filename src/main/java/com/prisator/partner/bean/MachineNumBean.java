/*
 * Holds a machNum and terminalNum pair on top of BResponse and is marked Serializable. The only
 * constructor takes both values, so an instance cannot be built without passing them. Either value
 * may still be null, and the setters can replace them later.
 */
package com.prisator.partner.bean;

import java.io.Serializable;

public class MachineNumBean extends BResponse implements Serializable {

    private String machNum;
    private String terminalNum;

    public MachineNumBean(String machNum, String terminalNum) {
        this.machNum = machNum;
        this.terminalNum = terminalNum;
    }

    public String getMachNum() {
        return machNum;
    }

    public String getTerminalNum() {
        return terminalNum;
    }

    public void setMachNum(String machNum) {
        this.machNum = machNum;
    }

    public void setTerminalNum(String terminalNum) {
        this.terminalNum = terminalNum;
    }
}
