/*
 * Extends BResponse with a nested DataBean describing one staff member. Two strings, profitAgent
 * and agentNum, sit on the outer object beside data rather than inside it. DataBean holds
 * identity, contact, merchant count and profit fields, nearly all as strings, with createTime and
 * userId as longs. The accessors only store and return values.
 */
package com.prisator.partner.bean;

public class StaffDetailBean extends BResponse {

    /**
     * Null until setData is called; profitAgent and agentNum can be set and read whether or not
     * data is present.
     */
    private DataBean data;
    private String profitAgent;
    private String agentNum;

    public String getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getProfitAgent() {
        return profitAgent;
    }

    public void setProfitAgent(String profitAgent) {
        this.profitAgent = profitAgent;
    }

    public static class DataBean {

        private String account;
        /**
         * createTime and userId are the only numeric fields and default to 0 when never set; every
         * other field is a String that defaults to null.
         */
        private long createTime;
        private String empNo;
        /**
         * Merchant numbers and profit figures are held as strings, so any arithmetic or comparison
         * needs the caller to parse them, and the caller must also handle a non-numeric or null
         * value.
         */
        private String merNumMPos;
        private String merNumPosP;
        private String name;
        private String phone;
        private String profitMPosMer;
        private String profitPosPMer;
        private String remark;
        /**
         * salary is also a String, and no format is enforced on it.
         */
        private String salary;
        private long userId;

        public String getAccount() {
            return account;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getEmpNo() {
            return empNo;
        }

        public String getMerNumMPos() {
            return merNumMPos;
        }

        public String getMerNumPosP() {
            return merNumPosP;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProfitMPosMer() {
            return profitMPosMer;
        }

        public String getProfitPosPMer() {
            return profitPosPMer;
        }

        public String getRemark() {
            return remark;
        }

        public String getSalary() {
            return salary;
        }

        public long getUserId() {
            return userId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEmpNo(String empNo) {
            this.empNo = empNo;
        }

        public void setMerNumMPos(String merNumMPos) {
            this.merNumMPos = merNumMPos;
        }

        public void setMerNumPosP(String merNumPosP) {
            this.merNumPosP = merNumPosP;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProfitMPosMer(String profitMPosMer) {
            this.profitMPosMer = profitMPosMer;
        }

        public void setProfitPosPMer(String profitPosPMer) {
            this.profitPosPMer = profitPosPMer;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
