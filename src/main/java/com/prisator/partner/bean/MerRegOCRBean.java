/*
 * Holds the three values read from an ID card as plain strings, so the caller must split the
 * validity range at the hyphen and parse each side itself.
 */
package com.prisator.partner.bean;

/**
 * ID card OCR result. timelimit is the validity period as "yyyyMMdd-yyyyMMdd".
 */
public class MerRegOCRBean extends BResponse {

    private String name;
    private String number;
    private String timelimit;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }
}
