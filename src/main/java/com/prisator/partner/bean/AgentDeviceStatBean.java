/*
 * Response holding one agent's device statistics: account details plus total, bound and activated
 * device counts under a single data object.
 */
package com.prisator.partner.bean;

/**
 * bean for AgentDeviceStat Response
 * 返回设备绑定激活统计
 */


public class AgentDeviceStatBean extends BResponse {

    /**
     * Null if the response has no data object.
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
         * Counts arrive as Strings, so arithmetic such as total minus activated needs parsing, and
         * an absent key yields null.
         */
        private String account;
        private String actDeviceNum;
        private String bindDeviceNum;
        private String name;
        private String totalDeviceNum;
        /**
         * The only numeric field; as a primitive long, an absent userId reads as 0, not null.
         */
        private long userId;

        public String getAccount() {
            return account;
        }

        public String getActDeviceNum() {
            return actDeviceNum;
        }

        public String getBindDeviceNum() {
            return bindDeviceNum;
        }

        public String getName() {
            return name;
        }

        public String getTotalDeviceNum() {
            return totalDeviceNum;
        }

        public long getUserId() {
            return userId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setActDeviceNum(String actDeviceNum) {
            this.actDeviceNum = actDeviceNum;
        }

        public void setBindDeviceNum(String bindDeviceNum) {
            this.bindDeviceNum = bindDeviceNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalDeviceNum(String totalDeviceNum) {
            this.totalDeviceNum = totalDeviceNum;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
