/*
 * Carries a response whose payload is a list of rule rows, on top of whatever BResponse holds.
 * Neither class has logic: values go in through setters or field mapping and come back unchanged
 * through getters, so any checking or conversion happens in the code that reads them.
 */
package com.prisator.partner.bean;

import java.util.List;

public class MyProfitRuleListBean extends BResponse {


    /**
     * Stays null until setRows runs or a mapper fills it. getRows hands back this same list
     * reference, so a caller who edits it changes this object's rows.
     */
    private List<RowsBean> rows;


    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so a row can be built without an outer instance. Fields left unset read as 0
     * for numbers and null for physnType and value.
     */
    public static class RowsBean {
        private int cardType;
        private int key;
        private String physnType;
        private long ruleId;
        private int ruleType;
        private int ruleVer;
        private int status;
        private long userId;
        private String value;

        public int getCardType() {
            return cardType;
        }

        public int getKey() {
            return key;
        }

        public String getPhysnType() {
            return physnType;
        }

        public long getRuleId() {
            return ruleId;
        }

        public int getRuleType() {
            return ruleType;
        }

        public int getRuleVer() {
            return ruleVer;
        }

        public int getStatus() {
            return status;
        }

        public long getUserId() {
            return userId;
        }

        public String getValue() {
            return value;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public void setPhysnType(String physnType) {
            this.physnType = physnType;
        }

        public void setRuleId(long ruleId) {
            this.ruleId = ruleId;
        }

        public void setRuleType(int ruleType) {
            this.ruleType = ruleType;
        }

        public void setRuleVer(int ruleVer) {
            this.ruleVer = ruleVer;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
