/*
 * Aggregate trade figures: one double amount and three long counts, each with a plain getter and
 * setter and no derived values or checks between them.
 */
package com.prisator.partner.bean;

public class TradeTotal {
    private double amount; //交易总金额
    private long merCount; //商户数量
    /**
     * Nothing ties newMer to merCount; a value larger than merCount is stored as given.
     */
    private long newMer; //新商户数量
    private long tradeCount; //交易单数

    public double getAmount() {
        return amount;
    }

    public long getMerCount() {
        return merCount;
    }

    public long getNewMer() {
        return newMer;
    }

    public long getTradeCount() {
        return tradeCount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setMerCount(long merCount) {
        this.merCount = merCount;
    }

    public void setNewMer(long newMer) {
        this.newMer = newMer;
    }

    public void setTradeCount(long tradeCount) {
        this.tradeCount = tradeCount;
    }
}
