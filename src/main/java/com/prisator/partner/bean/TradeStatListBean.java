/*
 * Holds one page of per-merchant trade statistics as plain values: the paging counters, a total,
 * and a list of RowsBean rows, each with identity fields, two amounts and a registration time.
 * Nothing is computed here. Each accessor only reads or writes one field, so whatever fills the
 * bean decides what the numbers mean.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class TradeStatListBean extends BResponse {
    private int pageIndex;
    private int pageSize;
    /**
     * total is stored on its own and is never checked against the size of rows, so the two can
     * disagree.
     */
    private int total;

    /**
     * Null until setRows is called; the getter hands back this same list object, so changes a
     * caller makes to it show up in the bean.
     */
    private ArrayList<RowsBean> rows;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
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

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A single statistics row: allAmount and thisMonthAmount are doubles and regTime and userId
     * are longs, all reading 0 when never set, while the String fields stay null.
     */
    public static class RowsBean {
        private double allAmount;
        private long regTime;
        private String systemCustomerId;
        private String systemMerchno;
        private String systemName;
        private String systemPhone;
        private double thisMonthAmount;
        private long userId;

        public double getAllAmount() {
            return allAmount;
        }

        public long getRegTime() {
            return regTime;
        }

        public String getSystemCustomerId() {
            return systemCustomerId;
        }

        public String getSystemMerchno() {
            return systemMerchno;
        }

        public String getSystemName() {
            return systemName;
        }

        public String getSystemPhone() {
            return systemPhone;
        }

        public double getThisMonthAmount() {
            return thisMonthAmount;
        }

        public long getUserId() {
            return userId;
        }

        public void setAllAmount(double allAmount) {
            this.allAmount = allAmount;
        }

        public void setRegTime(long regTime) {
            this.regTime = regTime;
        }

        public void setSystemCustomerId(String systemCustomerId) {
            this.systemCustomerId = systemCustomerId;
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

        public void setThisMonthAmount(double thisMonthAmount) {
            this.thisMonthAmount = thisMonthAmount;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
