/*
 * Response holding a list of per-system rows, where each row carries profit, trade amount, trade
 * count and identifying text for one system. Every row field is a String, so no arithmetic or
 * number parsing happens here and callers must parse before summing or sorting.
 */
package com.prisator.partner.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Per-system profit response. The rows are Serializable only as far as RowsBean is, and RowsBean
 * implements Serializable.
 */
public class PartnerProfitBean extends BResponse implements Serializable {


    /**
     * Null until set. getRows returns this same ArrayList, so edits by a caller change the
     * response.
     */
    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested and Serializable, so rows can be made without an outer instance and written
     * out together with the list.
     */
    public static class RowsBean implements Serializable {
        /**
         * Numeric-looking values are Strings, so sorting them compares characters: "9" sorts after
         * "10". An empty or non-numeric value only fails when a caller parses it.
         */
        private String profit;
        private String systemCustomerId;
        private String systemMerchno;
        private String systemName;
        private String systemPhone;
        private String tradeAmount;
        private String tradeCount;

        public String getProfit() {
            return profit;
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

        public String getTradeAmount() {
            return tradeAmount;
        }

        public String getTradeCount() {
            return tradeCount;
        }

        public void setProfit(String profit) {
            this.profit = profit;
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

        public void setTradeAmount(String tradeAmount) {
            this.tradeAmount = tradeAmount;
        }

        public void setTradeCount(String tradeCount) {
            this.tradeCount = tradeCount;
        }
    }
}
