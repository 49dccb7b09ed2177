/*
 * Carries a list of staff members, each with contact details, signup time, running counts of
 * partners and merchants developed, and this month's earnings. Every row field is a string,
 * including the counts and the amount, so callers must parse them before doing arithmetic or
 * sorting.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

/**
 * Staff list. monthProfit is in cents; createTime is "yyyy-MM-dd HH:mm:ss".
 */
public class StaffListBean extends BResponse {

    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * A count held as a string, so sorting it as text would put "10" before "9".
         */
        private String agentNum;        // 累计发展合伙人
        private String createTime;
        private String merNum;          // 累计发展商户
        /**
         * Whole cents as text: for example "12345" is 123.45 in yuan. Parse it before dividing by
         * 100, and expect null until it is set.
         */
        private String monthProfit;     // 本月收益, 单位分
        private String name;
        private String phone;
        private String userId;

        public String getAgentNum() {
            return agentNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMerNum() {
            return merNum;
        }

        public String getMonthProfit() {
            return monthProfit;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserId() {
            return userId;
        }

        public void setAgentNum(String agentNum) {
            this.agentNum = agentNum;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMerNum(String merNum) {
            this.merNum = merNum;
        }

        public void setMonthProfit(String monthProfit) {
            this.monthProfit = monthProfit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
