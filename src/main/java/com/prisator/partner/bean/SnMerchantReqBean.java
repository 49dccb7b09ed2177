/*
 * Extends BResponse with a nested DataBean holding three strings, systemMerchno, systemName and
 * systemPhone, read and written through plain accessors.
 */
package com.prisator.partner.bean;

public class SnMerchantReqBean extends BResponse {

    /**
     * Null until setData is called, so a caller reading getData().getSystemName() must check for
     * null first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The strings are stored as given; no value here is ever parsed or checked.
         */
        private String systemMerchno;
        private String systemName;
        private String systemPhone;

        public String getSystemMerchno() {
            return systemMerchno;
        }

        public String getSystemName() {
            return systemName;
        }

        public String getSystemPhone() {
            return systemPhone;
        }

        public void setSystemMerchno(String systemMerchno) {
            this.systemMerchno = systemMerchno;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public void setSystemPhone(String systemPhone) {
            this.systemPhone = systemPhone;
        }
    }
}
