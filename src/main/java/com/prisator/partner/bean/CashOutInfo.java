package com.prisator.partner.bean;

import java.io.Serializable;

/**
 * Cash-out state of the current account. Serializable because it is passed to the profit detail
 * screen as an extra.
 */
public class CashOutInfo extends BResponse implements Serializable {

    /**
     * JSON text describing the accounts that may be withdrawn from, keyed by account type.
     */
    private String accountInfo;
    /**
     * Cents: 12345 is 123.45 yuan. An absent member reads as 0, so there is nothing to withdraw.
     */
    private long amount;            // 可提现金额, 单位分
    private String bankAccount;     // 提现的银行卡
    /**
     * Only 1 blocks the withdrawal; an absent member reads as 0.
     */
    private int disable;            // 1 不允许提现
    private String msg;             // 不允许提现时的提示
    private int status;             // 1 可提现
    /**
     * A whole percent: 6 on an amount of 10000 cents is 600 cents.
     */
    private int taxPoint;           // 代征费点, 百分比

    public String getAccountInfo() {
        return accountInfo;
    }

    public long getAmount() {
        return amount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public int getDisable() {
        return disable;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public int getTaxPoint() {
        return taxPoint;
    }

    public void setAccountInfo(String accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxPoint(int taxPoint) {
        this.taxPoint = taxPoint;
    }
}
