package com.prisator.partner.bean;

/**
 * Result of adding a staff member: the login account and password created for the new member, and
 * the text of the SMS sent to them.
 */
public class AddStaffBean extends BResponse {

    /**
     * Stays null when the response has no data member, so check isOk() and null before reading the
     * account and password.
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
         * Text of the SMS sent to the new member, not a phone number.
         */
        private String sms;
        private String account;
        private String pwd;

        public String getSms() {
            return sms;
        }

        public String getAccount() {
            return account;
        }

        public String getPwd() {
            return pwd;
        }

        public void setSms(String sms) {
            this.sms = sms;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }
}
