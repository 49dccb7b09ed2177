/*
 * Response wrapping one DataBean of profit and balance figures, read from JSON by Gson as the
 * SerializedName annotations show. DataBean holds six top-level figures plus three nested account
 * objects bound to the JSON keys "1001", "2001" and "3001". Two of the account classes repeat
 * DataBean's six fields, while the "2001" class has only four, all int. Every class here is
 * Serializable, so the whole tree can be written in one piece.
 */
package com.prisator.partner.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfitAmount extends BResponse implements Serializable {

    /**
     * Null until set or until the JSON carries a data object, so callers reading
     * getData().getBal() need the object to be present first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, so it can be created on its own and is written out with the
     * outer response.
     */
    public static class DataBean implements Serializable {
        /**
         * allProfitAmount, profitAmount and subProfitAmount are long, while bal, needInvoiceBal
         * and yesterdayProfit are int. If Gson meets a JSON number too large for int, or one with
         * a fractional part, while parsing into an int field, the parse fails instead of
         * truncating.
         */
        private long allProfitAmount;
        private int bal;
        private int needInvoiceBal;
        private long profitAmount;
        private long subProfitAmount;
        private int yesterdayProfit;
        /**
         * Java names cannot start with a digit, so SerializedName binds the JSON key "1001" to
         * this field; without it Gson would look for a key named account1001. A missing key leaves
         * the field null.
         */
        @SerializedName("1001")
        private ProfitAccount1001 account1001;
        /**
         * Same binding for the key "2001", but its class has a different field set from the other
         * two account classes.
         */
        @SerializedName("2001")
        private ProfitAccount2001 account2001;
        @SerializedName("3001")
        private ProfitAccount3001 account3001;

        public long getAllProfitAmount() {
            return allProfitAmount;
        }

        public int getBal() {
            return bal;
        }

        public int getNeedInvoiceBal() {
            return needInvoiceBal;
        }

        public long getProfitAmount() {
            return profitAmount;
        }

        public long getSubProfitAmount() {
            return subProfitAmount;
        }

        public int getYesterdayProfit() {
            return yesterdayProfit;
        }

        /**
         * Returns null when the JSON had no "1001" object, so callers must check before reading
         * its figures.
         */
        public ProfitAccount1001 getAccount1001() {
            return account1001;
        }

        public ProfitAccount2001 getAccount2001() {
            return account2001;
        }

        public ProfitAccount3001 getAccount3001() {
            return account3001;
        }

        public void setAllProfitAmount(long allProfitAmount) {
            this.allProfitAmount = allProfitAmount;
        }

        public void setBal(int bal) {
            this.bal = bal;
        }

        public void setNeedInvoiceBal(int needInvoiceBal) {
            this.needInvoiceBal = needInvoiceBal;
        }

        public void setProfitAmount(long profitAmount) {
            this.profitAmount = profitAmount;
        }

        public void setSubProfitAmount(long subProfitAmount) {
            this.subProfitAmount = subProfitAmount;
        }

        public void setYesterdayProfit(int yesterdayProfit) {
            this.yesterdayProfit = yesterdayProfit;
        }

        public void setAccount1001(ProfitAccount1001 bean){
            this.account1001 = bean;
        }

        public void setAccount2001(ProfitAccount2001 bean){
            this.account2001 = bean;
        }

        public void setAccount3001(ProfitAccount3001 bean){
            this.account3001 = bean;
        }

        /**
         * Mirrors the six figures of DataBean with the same types, so one account's values are
         * read through the same getter names as the totals.
         */
        public static class ProfitAccount1001 implements Serializable{
            private long allProfitAmount;
            private int bal;
            private int needInvoiceBal;
            private long profitAmount;
            private long subProfitAmount;
            private int yesterdayProfit;

            public long getAllProfitAmount() {
                return allProfitAmount;
            }

            public int getBal() {
                return bal;
            }

            public int getNeedInvoiceBal() {
                return needInvoiceBal;
            }

            public long getProfitAmount() {
                return profitAmount;
            }

            public long getSubProfitAmount() {
                return subProfitAmount;
            }

            public int getYesterdayProfit() {
                return yesterdayProfit;
            }

            public void setAllProfitAmount(long allProfitAmount) {
                this.allProfitAmount = allProfitAmount;
            }

            public void setBal(int bal) {
                this.bal = bal;
            }

            public void setNeedInvoiceBal(int needInvoiceBal) {
                this.needInvoiceBal = needInvoiceBal;
            }

            public void setProfitAmount(long profitAmount) {
                this.profitAmount = profitAmount;
            }

            public void setSubProfitAmount(long subProfitAmount) {
                this.subProfitAmount = subProfitAmount;
            }

            public void setYesterdayProfit(int yesterdayProfit) {
                this.yesterdayProfit = yesterdayProfit;
            }
        }

        /**
         * Field-for-field identical to ProfitAccount1001 but a separate class, so an instance of
         * one cannot be passed where the other is expected.
         */
        public static class ProfitAccount3001 implements Serializable {
            private long allProfitAmount;
            private int bal;
            private int needInvoiceBal;
            private long profitAmount;
            private long subProfitAmount;
            private int yesterdayProfit;

            public long getAllProfitAmount() {
                return allProfitAmount;
            }

            public int getBal() {
                return bal;
            }

            public int getNeedInvoiceBal() {
                return needInvoiceBal;
            }

            public long getProfitAmount() {
                return profitAmount;
            }

            public long getSubProfitAmount() {
                return subProfitAmount;
            }

            public int getYesterdayProfit() {
                return yesterdayProfit;
            }

            public void setAllProfitAmount(long allProfitAmount) {
                this.allProfitAmount = allProfitAmount;
            }

            public void setBal(int bal) {
                this.bal = bal;
            }

            public void setNeedInvoiceBal(int needInvoiceBal) {
                this.needInvoiceBal = needInvoiceBal;
            }

            public void setProfitAmount(long profitAmount) {
                this.profitAmount = profitAmount;
            }

            public void setSubProfitAmount(long subProfitAmount) {
                this.subProfitAmount = subProfitAmount;
            }

            public void setYesterdayProfit(int yesterdayProfit) {
                this.yesterdayProfit = yesterdayProfit;
            }
        }

        /**
         * Only four fields, all int. allProfitAmount and profitAmount are int here but long in the
         * other two account classes, and needInvoiceBal and subProfitAmount are absent. Gson skips
         * JSON keys with no matching field, so those values are dropped when parsed into this
         * class.
         */
        public static class ProfitAccount2001 implements Serializable{
            private int allProfitAmount;
            private int bal;
            private int profitAmount;
            private int yesterdayProfit;

            public int getAllProfitAmount() {
                return allProfitAmount;
            }

            public int getBal() {
                return bal;
            }

            public int getProfitAmount() {
                return profitAmount;
            }

            public int getYesterdayProfit() {
                return yesterdayProfit;
            }

            public void setAllProfitAmount(int allProfitAmount) {
                this.allProfitAmount = allProfitAmount;
            }

            public void setBal(int bal) {
                this.bal = bal;
            }

            public void setProfitAmount(int profitAmount) {
                this.profitAmount = profitAmount;
            }

            public void setYesterdayProfit(int yesterdayProfit) {
                this.yesterdayProfit = yesterdayProfit;
            }
        }
    }
}
