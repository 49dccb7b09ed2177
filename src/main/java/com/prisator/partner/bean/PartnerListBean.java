/*
 * Holds one page of partner rows with its page index, page size and total, on top of BResponse.
 * The row class stores amount, count, id, name and time fields under upper-case names, and every
 * accessor simply reads or writes one field.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class PartnerListBean  extends BResponse {

    /**
     * Paging values are stored as given. Nothing here checks that rows holds at most pageSize
     * entries or relates pageIndex to total.
     */
    private int pageIndex;
    private int pageSize;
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

    public static class RowsBean {
        /**
         * Amounts are double, so sums of many amounts can show binary rounding; for example 0.1 +
         * 0.2 gives 0.30000000000000004. Counts and ids are long.
         */
        private double M_AMOUNT;
        private long M_MERNUM;
        private double P_AMOUNT;
        private long P_MERNUM;
        private String ROOT_ACCOUNT;
        private long ROOT_CREATE_TIME;
        private long ROOT_ID;
        private String ROOT_NAME;

        public double getM_AMOUNT() {
            return M_AMOUNT;
        }

        public long getM_MERNUM() {
            return M_MERNUM;
        }

        public double getP_AMOUNT() {
            return P_AMOUNT;
        }

        public long getP_MERNUM() {
            return P_MERNUM;
        }

        public String getROOT_ACCOUNT() {
            return ROOT_ACCOUNT;
        }

        public long getROOT_CREATE_TIME() {
            return ROOT_CREATE_TIME;
        }

        public long getROOT_ID() {
            return ROOT_ID;
        }

        public String getROOT_NAME() {
            return ROOT_NAME;
        }

        /**
         * Parameter names differ from the upper-case fields, so the bare assignment reaches the
         * field without this. Renaming a parameter to match its field would turn the assignment
         * into a self-assignment that leaves the field unchanged.
         */
        public void setM_AMOUNT(double mAmount) {
            M_AMOUNT = mAmount;
        }

        public void setM_MERNUM(long mMernum) {
            M_MERNUM = mMernum;
        }

        public void setP_AMOUNT(double pAmount) {
            P_AMOUNT = pAmount;
        }

        public void setP_MERNUM(long pMernum) {
            P_MERNUM = pMernum;
        }

        public void setROOT_ACCOUNT(String rootAccount) {
            ROOT_ACCOUNT = rootAccount;
        }

        public void setROOT_CREATE_TIME(long rootCreateTime) {
            ROOT_CREATE_TIME = rootCreateTime;
        }

        public void setROOT_ID(long rootId) {
            ROOT_ID = rootId;
        }

        public void setROOT_NAME(String rootName) {
            ROOT_NAME = rootName;
        }
    }
}
