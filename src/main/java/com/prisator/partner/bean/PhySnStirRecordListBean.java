/*
 * Holds one page of record rows with page index, page size and total, on top of BResponse. Each
 * row stores an account, user id, name, count, batch number, creation time and type under
 * upper-case field names, and the accessors only read or write those fields.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class PhySnStirRecordListBean extends BResponse {

    private int pageIndex;
    private int pageSize;
    /**
     * total is a long kept independently of rows, so it need not equal rows.size().
     */
    private long total;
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

    public long getTotal() {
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

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * Static nested. Unset fields read as 0 for numbers and null for ACCOUNT and NAME.
     */
    public static class RowsBean {
        private String ACCOUNT;
        private long USERID;
        private String NAME;
        private long COUNT;
        private long BATCHNO;
        private long CREATETIME;
        private int TYPE;

        public String getACCOUNT() {
            return ACCOUNT;
        }

        public long getUSERID() {
            return USERID;
        }

        public String getNAME() {
            return NAME;
        }

        public long getCOUNT() {
            return COUNT;
        }

        public long getBATCHNO() {
            return BATCHNO;
        }

        public long getCREATETIME() {
            return CREATETIME;
        }

        public int getTYPE() {
            return TYPE;
        }

        /**
         * Parameters share the field names, so this. is required. Dropping it would assign the
         * parameter to itself and leave the field unchanged.
         */
        public void setACCOUNT(String ACCOUNT) {
            this.ACCOUNT = ACCOUNT;
        }

        public void setUSERID(long USERID) {
            this.USERID = USERID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setCOUNT(long COUNT) {
            this.COUNT = COUNT;
        }

        public void setBATCHNO(long BATCHNO) {
            this.BATCHNO = BATCHNO;
        }

        public void setCREATETIME(long CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }
    }
}
