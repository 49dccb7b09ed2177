package com.prisator.partner.bean;

/**
 * One entry of a time line: what happened and when.
 */
public class TimeLine {

    private String des;
    /**
     * Kept as display text, and no format is enforced here.
     */
    private String time;

    public String getDes() {
        return des;
    }

    public String getTime() {
        return time;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
