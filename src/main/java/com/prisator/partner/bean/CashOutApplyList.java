/*
 * Holds one page of cash-out applications in the common response envelope: pageIndex says which
 * page this is, and rows holds its entries. Every value in a row is text, so callers parse it
 * before doing arithmetic or date formatting. Rows are Serializable so that a single one can be
 * handed to another screen.
 */
package com.prisator.partner.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of cash-out applications. Amounts are in cents and applyTime is a millisecond
 * timestamp, all sent as strings.
 */
public class CashOutApplyList extends BResponse {

    /**
     * A primitive, so it stays 0 if never set rather than becoming null.
     */
    private int pageIndex;
    /**
     * The getter returns this same ArrayList, so appending the next page's rows to it also changes
     * this bean.
     */
    private ArrayList<CashOutApplyBean> rows;

    public int getPageIndex() {
        return pageIndex;
    }

    public ArrayList<CashOutApplyBean> getRows() {
        return rows;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRows(ArrayList<CashOutApplyBean> rows) {
        this.rows = rows;
    }

    /**
     * Serializable because a row is passed to the detail screen as the extra "data".
     */
    public static class CashOutApplyBean implements Serializable {
        private String account;
        /**
         * Parse before showing: for example, "12345" cents is 123.45 after dividing by 100.
         */
        private String amount;
        /**
         * Needs Long.parseLong before it can build a Date; non-numeric text throws
         * NumberFormatException there.
         */
        private String applyTime;
        private String name;
        private String payAmount;
        private String statusDes;
        private String taxAmount;
        private String taxPoint;
        /**
         * Kept as a String even when it holds only digits, so compare it with equals and not as a
         * number.
         */
        private String withdrawId;

        public String getAccount() {
            return account;
        }

        public String getAmount() {
            return amount;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getName() {
            return name;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getStatusDes() {
            return statusDes;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public String getTaxPoint() {
            return taxPoint;
        }

        public String getWithdrawId() {
            return withdrawId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setStatusDes(String statusDes) {
            this.statusDes = statusDes;
        }

        public void setTaxAmount(String taxAmount) {
            this.taxAmount = taxAmount;
        }

        public void setTaxPoint(String taxPoint) {
            this.taxPoint = taxPoint;
        }

        public void setWithdrawId(String withdrawId) {
            this.withdrawId = withdrawId;
        }
    }
}
