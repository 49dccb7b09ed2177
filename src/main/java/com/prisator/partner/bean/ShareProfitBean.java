/*
 * Carries one page of per-user aggregate rows with a page index, a page size and a long total
 * count, on top of BResponse. Each RowsBean holds an account, a name, a path and a user id,
 * together with profit and trade figures. These are three double amounts plus many long amount and
 * count columns numbered by suffix. The types only store values, and no accessor computes,
 * validates or converts anything, so any summing or unit handling is left to callers.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class ShareProfitBean extends BResponse {

    private int pageIndex;
    private int pageSize;
    /**
     * Unlike the int paging fields, total is a long, so counts beyond Integer.MAX_VALUE fit; a
     * caller that casts it to int can lose the high bits.
     */
    private long total;
    /**
     * Null until setRows is called; the list passed in is kept by reference, not copied.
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

    /**
     * Returns the stored total as is; it is not derived from the size of rows.
     */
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
     * Field names keep their upper-case, underscore spelling, and each accessor repeats it
     * exactly, as in getPROFIT_AMT_1 and setTRADE_COUNT_9. Renaming a field therefore also means
     * renaming its pair of accessors to keep them matched.
     */
    public static class RowsBean {

        private String ACCOUNT;
        private long ACT_COUNT;
        /**
         * AMOUNT, MY_PROFIT and PROFIT are double, while every PROFIT_AMT and TRADE_AMT field
         * below is long, so only these three can hold fractional values.
         */
        private double AMOUNT;
        private double MY_PROFIT;
        private String NAME;
        private String PATH;
        private double PROFIT;
        /**
         * The PROFIT_AMT suffixes are not consecutive. Suffixes 1, 2, 3, 4, 5, 7, 8, 14, 15, 16
         * and 22 exist, and there is no field for 6, for 9 to 13 or for 17 to 21.
         */
        private long PROFIT_AMT_1;
        private long PROFIT_AMT_14;
        private long PROFIT_AMT_15;
        private long PROFIT_AMT_16;
        private long PROFIT_AMT_2;
        private long PROFIT_AMT_22;
        private long PROFIT_AMT_3;
        private long PROFIT_AMT_4;
        private long PROFIT_AMT_5;
        private long PROFIT_AMT_7;
        private long PROFIT_AMT_8;
        /**
         * TRADE_AMT_1 to TRADE_AMT_9 form a consecutive run, as do TRADE_COUNT_1 to TRADE_COUNT_9
         * below; each defaults to 0 when never set.
         */
        private long TRADE_AMT_1;
        private long TRADE_AMT_2;
        private long TRADE_AMT_3;
        private long TRADE_AMT_4;
        private long TRADE_AMT_5;
        private long TRADE_AMT_6;
        private long TRADE_AMT_7;
        private long TRADE_AMT_8;
        private long TRADE_AMT_9;
        /**
         * TRADE_COUNT without a suffix is a separate field from the numbered TRADE_COUNT_1 to
         * TRADE_COUNT_9, and nothing here ties its value to their sum.
         */
        private long TRADE_COUNT;
        private long TRADE_COUNT_1;
        private long TRADE_COUNT_2;
        private long TRADE_COUNT_3;
        private long TRADE_COUNT_4;
        private long TRADE_COUNT_5;
        private long TRADE_COUNT_6;
        private long TRADE_COUNT_7;
        private long TRADE_COUNT_8;
        private long TRADE_COUNT_9;
        /**
         * USER_ID is a long, while ACCOUNT, NAME and PATH are strings that stay null until set.
         */
        private long USER_ID;

        /**
         * Getters return the stored values unchanged. A row that was never populated returns null
         * for the strings and 0 or 0.0 for the numbers.
         */
        public String getACCOUNT() {
            return ACCOUNT;
        }

        public long getACT_COUNT() {
            return ACT_COUNT;
        }

        public double getAMOUNT() {
            return AMOUNT;
        }

        public double getMY_PROFIT() {
            return MY_PROFIT;
        }

        public String getNAME() {
            return NAME;
        }

        public String getPATH() {
            return PATH;
        }

        public double getPROFIT() {
            return PROFIT;
        }

        public long getPROFIT_AMT_1() {
            return PROFIT_AMT_1;
        }

        public long getPROFIT_AMT_14() {
            return PROFIT_AMT_14;
        }

        public long getPROFIT_AMT_15() {
            return PROFIT_AMT_15;
        }

        public long getPROFIT_AMT_16() {
            return PROFIT_AMT_16;
        }

        public long getPROFIT_AMT_2() {
            return PROFIT_AMT_2;
        }

        public long getPROFIT_AMT_22() {
            return PROFIT_AMT_22;
        }

        public long getPROFIT_AMT_3() {
            return PROFIT_AMT_3;
        }

        public long getPROFIT_AMT_4() {
            return PROFIT_AMT_4;
        }

        public long getPROFIT_AMT_5() {
            return PROFIT_AMT_5;
        }

        public long getPROFIT_AMT_7() {
            return PROFIT_AMT_7;
        }

        public long getPROFIT_AMT_8() {
            return PROFIT_AMT_8;
        }

        public long getTRADE_AMT_1() {
            return TRADE_AMT_1;
        }

        public long getTRADE_AMT_2() {
            return TRADE_AMT_2;
        }

        public long getTRADE_AMT_3() {
            return TRADE_AMT_3;
        }

        public long getTRADE_AMT_4() {
            return TRADE_AMT_4;
        }

        public long getTRADE_AMT_5() {
            return TRADE_AMT_5;
        }

        public long getTRADE_AMT_6() {
            return TRADE_AMT_6;
        }

        public long getTRADE_AMT_7() {
            return TRADE_AMT_7;
        }

        public long getTRADE_AMT_8() {
            return TRADE_AMT_8;
        }

        public long getTRADE_AMT_9() {
            return TRADE_AMT_9;
        }

        public long getTRADE_COUNT() {
            return TRADE_COUNT;
        }

        public long getTRADE_COUNT_1() {
            return TRADE_COUNT_1;
        }

        public long getTRADE_COUNT_2() {
            return TRADE_COUNT_2;
        }

        public long getTRADE_COUNT_3() {
            return TRADE_COUNT_3;
        }

        public long getTRADE_COUNT_4() {
            return TRADE_COUNT_4;
        }

        public long getTRADE_COUNT_5() {
            return TRADE_COUNT_5;
        }

        public long getTRADE_COUNT_6() {
            return TRADE_COUNT_6;
        }

        public long getTRADE_COUNT_7() {
            return TRADE_COUNT_7;
        }

        public long getTRADE_COUNT_8() {
            return TRADE_COUNT_8;
        }

        public long getTRADE_COUNT_9() {
            return TRADE_COUNT_9;
        }

        public long getUSER_ID() {
            return USER_ID;
        }

        /**
         * Setters assign without checks, so negative or zero amounts and counts are stored as
         * given.
         */
        public void setACCOUNT(String ACCOUNT) {
            this.ACCOUNT = ACCOUNT;
        }

        public void setACT_COUNT(long ACT_COUNT) {
            this.ACT_COUNT = ACT_COUNT;
        }

        public void setAMOUNT(double AMOUNT) {
            this.AMOUNT = AMOUNT;
        }

        public void setMY_PROFIT(double MY_PROFIT) {
            this.MY_PROFIT = MY_PROFIT;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setPATH(String PATH) {
            this.PATH = PATH;
        }

        public void setPROFIT(double PROFIT) {
            this.PROFIT = PROFIT;
        }

        /**
         * The profit amount setters match the field suffixes exactly, so there is no setter for a
         * missing suffix such as 6.
         */
        public void setPROFIT_AMT_1(long PROFIT_AMT_1) {
            this.PROFIT_AMT_1 = PROFIT_AMT_1;
        }

        public void setPROFIT_AMT_14(long PROFIT_AMT_14) {
            this.PROFIT_AMT_14 = PROFIT_AMT_14;
        }

        public void setPROFIT_AMT_15(long PROFIT_AMT_15) {
            this.PROFIT_AMT_15 = PROFIT_AMT_15;
        }

        public void setPROFIT_AMT_16(long PROFIT_AMT_16) {
            this.PROFIT_AMT_16 = PROFIT_AMT_16;
        }

        public void setPROFIT_AMT_2(long PROFIT_AMT_2) {
            this.PROFIT_AMT_2 = PROFIT_AMT_2;
        }

        public void setPROFIT_AMT_22(long PROFIT_AMT_22) {
            this.PROFIT_AMT_22 = PROFIT_AMT_22;
        }

        public void setPROFIT_AMT_3(long PROFIT_AMT_3) {
            this.PROFIT_AMT_3 = PROFIT_AMT_3;
        }

        public void setPROFIT_AMT_4(long PROFIT_AMT_4) {
            this.PROFIT_AMT_4 = PROFIT_AMT_4;
        }

        public void setPROFIT_AMT_5(long PROFIT_AMT_5) {
            this.PROFIT_AMT_5 = PROFIT_AMT_5;
        }

        public void setPROFIT_AMT_7(long PROFIT_AMT_7) {
            this.PROFIT_AMT_7 = PROFIT_AMT_7;
        }

        public void setPROFIT_AMT_8(long PROFIT_AMT_8) {
            this.PROFIT_AMT_8 = PROFIT_AMT_8;
        }

        /**
         * Trade amount setters take a long, so a fractional value must be rounded or scaled by the
         * caller before it is stored.
         */
        public void setTRADE_AMT_1(long TRADE_AMT_1) {
            this.TRADE_AMT_1 = TRADE_AMT_1;
        }

        public void setTRADE_AMT_2(long TRADE_AMT_2) {
            this.TRADE_AMT_2 = TRADE_AMT_2;
        }

        public void setTRADE_AMT_3(long TRADE_AMT_3) {
            this.TRADE_AMT_3 = TRADE_AMT_3;
        }

        public void setTRADE_AMT_4(long TRADE_AMT_4) {
            this.TRADE_AMT_4 = TRADE_AMT_4;
        }

        public void setTRADE_AMT_5(long TRADE_AMT_5) {
            this.TRADE_AMT_5 = TRADE_AMT_5;
        }

        public void setTRADE_AMT_6(long TRADE_AMT_6) {
            this.TRADE_AMT_6 = TRADE_AMT_6;
        }

        public void setTRADE_AMT_7(long TRADE_AMT_7) {
            this.TRADE_AMT_7 = TRADE_AMT_7;
        }

        public void setTRADE_AMT_8(long TRADE_AMT_8) {
            this.TRADE_AMT_8 = TRADE_AMT_8;
        }

        public void setTRADE_AMT_9(long TRADE_AMT_9) {
            this.TRADE_AMT_9 = TRADE_AMT_9;
        }

        /**
         * Sets only the unsuffixed count; each numbered count is set through its own setter.
         */
        public void setTRADE_COUNT(long TRADE_COUNT) {
            this.TRADE_COUNT = TRADE_COUNT;
        }

        public void setTRADE_COUNT_1(long TRADE_COUNT_1) {
            this.TRADE_COUNT_1 = TRADE_COUNT_1;
        }

        public void setTRADE_COUNT_2(long TRADE_COUNT_2) {
            this.TRADE_COUNT_2 = TRADE_COUNT_2;
        }

        public void setTRADE_COUNT_3(long TRADE_COUNT_3) {
            this.TRADE_COUNT_3 = TRADE_COUNT_3;
        }

        public void setTRADE_COUNT_4(long TRADE_COUNT_4) {
            this.TRADE_COUNT_4 = TRADE_COUNT_4;
        }

        public void setTRADE_COUNT_5(long TRADE_COUNT_5) {
            this.TRADE_COUNT_5 = TRADE_COUNT_5;
        }

        public void setTRADE_COUNT_6(long TRADE_COUNT_6) {
            this.TRADE_COUNT_6 = TRADE_COUNT_6;
        }

        public void setTRADE_COUNT_7(long TRADE_COUNT_7) {
            this.TRADE_COUNT_7 = TRADE_COUNT_7;
        }

        public void setTRADE_COUNT_8(long TRADE_COUNT_8) {
            this.TRADE_COUNT_8 = TRADE_COUNT_8;
        }

        public void setTRADE_COUNT_9(long TRADE_COUNT_9) {
            this.TRADE_COUNT_9 = TRADE_COUNT_9;
        }

        public void setUSER_ID(long USER_ID) {
            this.USER_ID = USER_ID;
        }
    }
}
