/*
 * Response carrying accumulated agent statistics split into two groups, each with the same four
 * text figures; data holds both groups, and callers go through getData() and then getMPos() or
 * getPosP().
 */
package com.prisator.partner.bean;

/**
 * bean for AgentAccStat response
 * 返回代理商总收益统计
 */

public class AgentAccStatReqBean extends BResponse {

    /**
     * Null when the response lacks the data object, so check it before reading either group.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both groups sit side by side; no code here merges or totals them.
     */
    public static class DataBean {

        /**
         * Field-based mappers such as Gson match the key mPos from this field, not a name derived
         * from getMPos; either group may be null on its own.
         */
        private MPosBean mPos;
        private PosPBean posP;

        public MPosBean getMPos() {
            return mPos;
        }

        public PosPBean getPosP() {
            return posP;
        }

        public void setMPos(MPosBean mPos) {
            this.mPos = mPos;
        }

        public void setPosP(PosPBean posP) {
            this.posP = posP;
        }

        /**
         * Every figure is a String, so sums or comparisons need parsing first, and a missing key
         * leaves null rather than zero.
         */
        public static class PosPBean {

            private String accMer;
            private String accProfit;
            private String accProfitTotal;
            private String accTradeAmt;

            public String getAccMer() {
                return accMer;
            }

            public String getAccProfit() {
                return accProfit;
            }

            public String getAccProfitTotal() {
                return accProfitTotal;
            }

            public String getAccTradeAmt() {
                return accTradeAmt;
            }

            public void setAccMer(String accMer) {
                this.accMer = accMer;
            }

            public void setAccProfit(String accProfit) {
                this.accProfit = accProfit;
            }

            public void setAccProfitTotal(String accProfitTotal) {
                this.accProfitTotal = accProfitTotal;
            }

            public void setAccTradeAmt(String accTradeAmt) {
                this.accTradeAmt = accTradeAmt;
            }
        }

        /**
         * Same four fields as PosPBean but a separate type, so code that handles both groups alike
         * must deal with each class or copy values between them.
         */
        public static class MPosBean {

            private String accMer;
            private String accProfit;
            private String accProfitTotal;
            private String accTradeAmt;

            public String getAccMer() {
                return accMer;
            }

            public String getAccProfit() {
                return accProfit;
            }

            public String getAccProfitTotal() {
                return accProfitTotal;
            }

            public String getAccTradeAmt() {
                return accTradeAmt;
            }

            public void setAccMer(String accMer) {
                this.accMer = accMer;
            }

            public void setAccProfit(String accProfit) {
                this.accProfit = accProfit;
            }

            public void setAccProfitTotal(String accProfitTotal) {
                this.accProfitTotal = accProfitTotal;
            }

            public void setAccTradeAmt(String accTradeAmt) {
                this.accTradeAmt = accTradeAmt;
            }
        }
    }
}
