/*
 * One page of withdrawal records: paging counters, a total and a list of RowsBean rows. It has the
 * same shape as TradeStatListBean but its own RowsBean, so rows from one cannot be stored in the
 * other. Every member only stores or returns one field.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class WithdrawGetListBean extends BResponse {
    /**
     * total is kept apart from rows and is never checked against the list size.
     */
    private int total;
    private int pageIndex;
    private int pageSize;

    /**
     * Null until setRows runs; getRows returns this very list, so callers that change it change
     * the bean.
     */
    private ArrayList<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One withdrawal entry. amount, payAmount and taxAmount are ints, so they hold whole numbers
     * only, and no code here derives any of them from the others.
     */
    public static class RowsBean {
        private int amount;
        /**
         * applyTime and payTime are longs that read 0 when never set, which cannot be told apart
         * from a stored 0.
         */
        private long applyTime;
        private int auditUserId;
        private String path;
        private int payAmount;
        private long payTime;
        private String remarks;
        private String settleName;
        /**
         * status and subject are bare ints with no meaning given here; the same holds for
         * taxPoint.
         */
        private int status;
        private int subject;
        private int taxAmount;
        private int taxPoint;
        /**
         * userId and withdrawId are ints here, while TradeStatListBean.RowsBean keeps userId as a
         * long and UserDetail keeps it as a String.
         */
        private int userId;
        private int withdrawId;

        public int getAmount() {
            return amount;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public int getAuditUserId() {
            return auditUserId;
        }

        public String getPath() {
            return path;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public long getPayTime() {
            return payTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSettleName() {
            return settleName;
        }

        public int getStatus() {
            return status;
        }

        public int getSubject() {
            return subject;
        }

        public int getTaxAmount() {
            return taxAmount;
        }

        public int getTaxPoint() {
            return taxPoint;
        }

        public int getUserId() {
            return userId;
        }

        public int getWithdrawId() {
            return withdrawId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public void setAuditUserId(int auditUserId) {
            this.auditUserId = auditUserId;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSettleName(String settleName) {
            this.settleName = settleName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public void setTaxAmount(int taxAmount) {
            this.taxAmount = taxAmount;
        }

        public void setTaxPoint(int taxPoint) {
            this.taxPoint = taxPoint;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWithdrawId(int withdrawId) {
            this.withdrawId = withdrawId;
        }
    }
}
