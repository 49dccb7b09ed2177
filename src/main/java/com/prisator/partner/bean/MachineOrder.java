/*
 * Holds one machine order record with getters and setters and is marked Serializable. Every String
 * field starts as "" instead of null, so getters on a fresh object return empty text. The setters
 * accept null, though, so that holds only until a caller passes one. Amounts are doubles and dates
 * and times are longs, all defaulting to zero. It is the element type of MachineOrderList's rows.
 */
package com.prisator.partner.bean;

import java.io.Serializable;

public class MachineOrder implements Serializable{

    /**
     * Initialized to "" so text fields read as empty rather than null on a new object; the setters
     * overwrite them without any null check.
     */
    private String agentId = "", merchName = "",  agentName = "", source = "";
    private String termSn = "", merchNo = "", updateStatus = "", voucherId = "",  agreementId = "";
    private String busiType = "", termNo = "", busiSubType = "", status = "";
    /**
     * amount, realAmount and freeAmount default to 0.0, and nothing here computes any one of them
     * from the others.
     */
    private double amount, realAmount, freeAmount;
    /**
     * beginDate, endDate, updateTime and createTime default to 0, and no check here orders
     * beginDate before endDate.
     */
    private long beginDate, endDate, updateTime, createTime;

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public double getAmount() {
        return amount;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public String getBusiSubType() {
        return busiSubType;
    }

    public String getBusiType() {
        return busiType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndDate() {
        return endDate;
    }

    public double getFreeAmount() {
        return freeAmount;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getMerchNo() {
        return merchNo;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getTermNo() {
        return termNo;
    }

    public String getTermSn() {
        return termSn;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public void setBusiSubType(String busiSubType) {
        this.busiSubType = busiSubType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFreeAmount(double freeAmount) {
        this.freeAmount = freeAmount;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public void setMerchNo(String merchNo) {
        this.merchNo = merchNo;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    public void setTermSn(String termSn) {
        this.termSn = termSn;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }
}
