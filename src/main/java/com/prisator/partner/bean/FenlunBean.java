/*
 * Holds a list of RowsBean records on top of what BResponse carries, with plain getters and
 * setters and no logic or validation of its own. Each RowsBean is a flat record of numeric codes
 * and two strings. Nothing here interprets those codes, so their meaning lives wherever the values
 * are set or read.
 */
package com.prisator.partner.bean;

import java.util.List;

public class FenlunBean extends BResponse{

    /**
     * Null until setRows is called; getRows returns this same list reference, so a caller that
     * changes the list changes this object's state.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so a row can be created without an enclosing FenlunBean.
     */
    public static class RowsBean {

        private int cardType;
        private int key;
        private String physnType;
        /**
         * ruleId and userId are long, so they hold values past the int range; the int fields
         * default to 0 when never set.
         */
        private long ruleId;
        private int ruleType;
        private int ruleVer;
        private int status;
        private long userId;
        /**
         * physnType and value default to null when never set.
         */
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
