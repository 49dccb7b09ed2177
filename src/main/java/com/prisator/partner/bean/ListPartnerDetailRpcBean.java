/*
 * Holds a list of RowsBean entries and a separate total on top of BResponse, using only getters
 * and setters. Nothing keeps total equal to rows.size().
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class ListPartnerDetailRpcBean extends BResponse {

    private ArrayList<RowsBean> rows;
    /**
     * Defaults to 0 when never set and is stored independently of rows.
     */
    private int total;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Each row pairs an int bindStatus and a long bindTime with physn, rate, status and type
     * strings. Its fields match those of ListPhysnRpcBean.RowsBean, with rate added and isSelect
     * absent. It is a separate type and is not Parcelable, so one cannot be passed where the other
     * is expected.
     */
    public static class RowsBean {

        private int bindStatus;
        private long bindTime;
        private String physn;
        /**
         * A String, so any numeric use requires parsing by the caller.
         */
        private String rate;
        private String status;
        private String type;

        public int getBindStatus() {
            return bindStatus;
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

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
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

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
