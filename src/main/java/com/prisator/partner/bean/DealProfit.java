/*
 * Holds profit and trade totals split into partner and self-operated parts for the POS+ and MPOS
 * lines, plus overall totals. It does not extend BResponse and has no ret_code, so success must be
 * checked on the response that contains it. Every value is a long with no logic between fields, so
 * any relation among the totals comes from the server.
 */
package com.prisator.partner.bean;

/**
 * Profit and trade totals by business line, read from the data member of the response. All
 * amounts are in cents. The getters of the mPos fields keep the lower-case m (getmPosProfit()).
 */
public class DealProfit {

    /**
     * long rather than int: at int's limit of 2147483647 cents, a total could hold only about
     * 21.47 million yuan.
     */
    private long posPProfit;            // 合伙人POS+贡献分润
    private long posPProfitTotal;       // 合伙人POS+分润
    private long posPTradeAmount;       // 合伙人POS+交易
    /**
     * To display yuan, divide by 100: for example, 123456 becomes 1234.56.
     */
    private long profitTotal;           // 分润总额
    private long selfMPosProfitTotal;   // 自营MPOS分润
    private long selfMPosTradeAmount;   // 自营MPOS交易
    private long selfPosPProfitTotal;   // 自营POS+分润
    private long selfPosPTradeAmount;   // 自营POS+交易
    private long totalTradeAmount;      // 交易总额
    /**
     * As a primitive, a field that is never set reads 0, so a zero profit cannot be told apart
     * from one that is absent.
     */
    private long mPosProfit;            // 合伙人MPOS贡献分润
    private long mPosProfitTotal;       // 合伙人MPOS分润
    private long mPosTradeAmount;       // 合伙人MPOS交易

    public long getPosPProfit() {
        return posPProfit;
    }

    public long getPosPProfitTotal() {
        return posPProfitTotal;
    }

    public long getPosPTradeAmount() {
        return posPTradeAmount;
    }

    public long getProfitTotal() {
        return profitTotal;
    }

    public long getSelfMPosProfitTotal() {
        return selfMPosProfitTotal;
    }

    public long getSelfMPosTradeAmount() {
        return selfMPosTradeAmount;
    }

    public long getSelfPosPProfitTotal() {
        return selfPosPProfitTotal;
    }

    public long getSelfPosPTradeAmount() {
        return selfPosPTradeAmount;
    }

    public long getTotalTradeAmount() {
        return totalTradeAmount;
    }

    public long getmPosProfit() {
        return mPosProfit;
    }

    public long getmPosProfitTotal() {
        return mPosProfitTotal;
    }

    public long getmPosTradeAmount() {
        return mPosTradeAmount;
    }

    public void setPosPProfit(long posPProfit) {
        this.posPProfit = posPProfit;
    }

    public void setPosPProfitTotal(long posPProfitTotal) {
        this.posPProfitTotal = posPProfitTotal;
    }

    public void setPosPTradeAmount(long posPTradeAmount) {
        this.posPTradeAmount = posPTradeAmount;
    }

    public void setProfitTotal(long profitTotal) {
        this.profitTotal = profitTotal;
    }

    public void setSelfMPosProfitTotal(long selfMPosProfitTotal) {
        this.selfMPosProfitTotal = selfMPosProfitTotal;
    }

    public void setSelfMPosTradeAmount(long selfMPosTradeAmount) {
        this.selfMPosTradeAmount = selfMPosTradeAmount;
    }

    public void setSelfPosPProfitTotal(long selfPosPProfitTotal) {
        this.selfPosPProfitTotal = selfPosPProfitTotal;
    }

    public void setSelfPosPTradeAmount(long selfPosPTradeAmount) {
        this.selfPosPTradeAmount = selfPosPTradeAmount;
    }

    public void setTotalTradeAmount(long totalTradeAmount) {
        this.totalTradeAmount = totalTradeAmount;
    }

    public void setmPosProfit(long mPosProfit) {
        this.mPosProfit = mPosProfit;
    }

    public void setmPosProfitTotal(long mPosProfitTotal) {
        this.mPosProfitTotal = mPosProfitTotal;
    }

    public void setmPosTradeAmount(long mPosTradeAmount) {
        this.mPosTradeAmount = mPosTradeAmount;
    }
}
