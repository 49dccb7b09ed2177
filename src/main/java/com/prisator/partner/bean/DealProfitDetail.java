package com.prisator.partner.bean;

import java.util.List;

/**
 * Merchant profit detail grouped by day: each group carries its date and that day's rows.
 */
public class DealProfitDetail extends BResponse {

    private List<RowsBeanX> rows;

    public List<RowsBeanX> getRows() {
        return rows;
    }

    public void setRows(List<RowsBeanX> rows) {
        this.rows = rows;
    }

    public static class RowsBeanX {
        private List<RowsBean> rows;
        /**
         * Copied into each row's totalDate when the groups are flattened.
         */
        private long totalDate;

        public List<RowsBean> getRows() {
            return rows;
        }

        public long getTotalDate() {
            return totalDate;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setTotalDate(long totalDate) {
            this.totalDate = totalDate;
        }

        /**
         * One row of a day. totalDate is copied in from the enclosing group when the groups are
         * flattened. Amounts are in cents.
         */
        public static class RowsBean {
            /**
             * Cents, like profit: 5000 is 50.00 yuan.
             */
            private long amount;    // 交易金额
            private long profit;    // 分润金额
            /**
             * Stays 0 until it is copied from the enclosing group, so a row read before flattening
             * has no date.
             */
            private long totalDate;
            /**
             * A count of trades, not an amount, so it is not divided by 100.
             */
            private int trade;      // 交易笔数
            private String type;    // 交易类型名称

            public long getAmount() {
                return amount;
            }

            public long getProfit() {
                return profit;
            }

            public long getTotalDate() {
                return totalDate;
            }

            public int getTrade() {
                return trade;
            }

            public String getType() {
                return type;
            }

            public void setAmount(long amount) {
                this.amount = amount;
            }

            public void setProfit(long profit) {
                this.profit = profit;
            }

            public void setTotalDate(long totalDate) {
                this.totalDate = totalDate;
            }

            public void setTrade(int trade) {
                this.trade = trade;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
