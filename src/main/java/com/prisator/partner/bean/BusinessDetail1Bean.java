/*
 * Response for one business record: data groups the owning agent's account and name, activation
 * info about the linked system, and the device record with its serial, rate and times. Each group
 * is a separate nested object that may be null on its own.
 */
package com.prisator.partner.bean;

/**
 * bean for Business Detail response
 * 业务详情返回
 */

public class BusinessDetail1Bean extends BResponse {


    /**
     * Null when the response lacks data; check it before calling getAgent, getInfo or getPhysn.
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
         * Each of these three objects is null if its key is absent, independently of the others.
         */
        private AgentBean agent;
        private InfoBean info;
        private PhysnBean physn;

        public AgentBean getAgent() {
            return agent;
        }

        public InfoBean getInfo() {
            return info;
        }

        public PhysnBean getPhysn() {
            return physn;
        }

        public void setAgent(AgentBean agent) {
            this.agent = agent;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setPhysn(PhysnBean physn) {
            this.physn = physn;
        }

        public static class InfoBean {

            /**
             * Status and time are Strings here, while PhysnBean keeps its activateTime as a long,
             * so the two activation times need conversion before being compared.
             */
            private String activateStatus;
            private String activateTime;
            private String systemName;
            private String systemPhone;
            private String type;

            public String getActivateStatus() {
                return activateStatus;
            }

            public String getActivateTime() {
                return activateTime;
            }

            public String getSystemName() {
                return systemName;
            }

            public String getSystemPhone() {
                return systemPhone;
            }

            public String getType() {
                return type;
            }

            public void setActivateStatus(String activateStatus) {
                this.activateStatus = activateStatus;
            }

            public void setActivateTime(String activateTime) {
                this.activateTime = activateTime;
            }

            public void setSystemName(String systemName) {
                this.systemName = systemName;
            }

            public void setSystemPhone(String systemPhone) {
                this.systemPhone = systemPhone;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class PhysnBean {

            /**
             * Primitive longs, so a missing time reads as 0 rather than null, and callers cannot
             * tell an absent time from a sent 0.
             */
            private long activateTime;
            private long bindTime;
            /**
             * Shares its name with the enclosing class and with DataBean.physn, so getPhysn on
             * DataBean returns this object while getPhysn here returns the String.
             */
            private String physn;
            /**
             * rate is kept as text; any arithmetic with it needs parsing first.
             */
            private String rate;
            private String type;

            public long getActivateTime() {
                return activateTime;
            }

            public long getBindTime() {
                return bindTime;
            }

            public String getPhysn() {
                return physn;
            }

            public String getRate() {
                return rate;
            }

            public String getType() {
                return type;
            }

            public void setActivateTime(long activateTime) {
                this.activateTime = activateTime;
            }

            public void setBindTime(long bindTime) {
                this.bindTime = bindTime;
            }

            public void setPhysn(String physn) {
                this.physn = physn;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Holds only the agent's account and name; no ids or other agent fields are read into it.
         */
        public static class AgentBean {

            private String account;
            private String name;

            public String getAccount() {
                return account;
            }

            public String getName() {
                return name;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
