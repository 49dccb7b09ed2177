/*
 * Holds six int amounts (profit, invoice balance, sub-profit, yesterday's profit, balance and
 * all-profit) with plain accessors and a toString that lists them; unlike its neighbours, it does
 * not extend BResponse.
 */
package com.prisator.partner.bean;

public class TestBean {

    /**
     * The amounts are int, so they cannot hold fractional values or exceed Integer.MAX_VALUE.
     */
    private int profitAmount;
    private int needInvoiceBal;
    private int subProfitAmount;
    private int yesterdayProfit;
    private int bal;
    private int allProfitAmount;

    public int getAllProfitAmount() {
        return allProfitAmount;
    }

    public int getBal() {
        return bal;
    }

    public int getNeedInvoiceBal() {
        return needInvoiceBal;
    }

    public int getProfitAmount() {
        return profitAmount;
    }

    public int getSubProfitAmount() {
        return subProfitAmount;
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

    public void setNeedInvoiceBal(int needInvoiceBal) {
        this.needInvoiceBal = needInvoiceBal;
    }

    public void setProfitAmount(int profitAmount) {
        this.profitAmount = profitAmount;
    }

    public void setSubProfitAmount(int subProfitAmount) {
        this.subProfitAmount = subProfitAmount;
    }

    public void setYesterdayProfit(int yesterdayProfit) {
        this.yesterdayProfit = yesterdayProfit;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, not getter order. With every field at 0 it gives
        // TestBean{profitAmount=0, needInvoiceBal=0, subProfitAmount=0, yesterdayProfit=0, bal=0,
        // allProfitAmount=0}.
        return "TestBean{" +
                "profitAmount=" + profitAmount +
                ", needInvoiceBal=" + needInvoiceBal +
                ", subProfitAmount=" + subProfitAmount +
                ", yesterdayProfit=" + yesterdayProfit +
                ", bal=" + bal +
                ", allProfitAmount=" + allProfitAmount +
                '}';
    }
}
