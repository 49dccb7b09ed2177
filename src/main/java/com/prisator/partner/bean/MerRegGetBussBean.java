/*
 * Holds the result of a licence-number lookup in the common response envelope; data carries the
 * company name and registered address as Strings.
 */
package com.prisator.partner.bean;

/**
 * Business registration lookup for a licence number: company name and registered address.
 */
public class MerRegGetBussBean extends BResponse {

    /**
     * Null until set; check isOk() before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String companyname;
        private String address;

        public String getCompanyname() {
            return companyname;
        }

        public String getAddress() {
            return address;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
