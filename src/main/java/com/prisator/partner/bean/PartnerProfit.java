/*
 * Serializable holder that combines paging values, a date filter, a business type, a self-manage
 * flag and a profit total. It has only getters and setters, so ranges and defaults are left to the
 * callers.
 */
package com.prisator.partner.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 收益基表
 */
public class PartnerProfit implements Serializable {

    private int pageSize;
    private int pageIndex;

    /**
     * setDate keeps the caller's Date object itself, not a copy, so later changes to that Date
     * also show through getDate.
     */
    private Date date;     // 日期(筛选某一天)
    private int businessType; // 业务类型
    private int selfManage;   // 自我操作标识

    private double profitTotal; // 分润总和 【收益金额】

    public int getBusinessType() {
        return businessType;
    }

    public Date getDate() {
        return date;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public double getProfitTotal() {
        return profitTotal;
    }

    public int getSelfManage() {
        return selfManage;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProfitTotal(double profitTotal) {
        this.profitTotal = profitTotal;
    }

    public void setSelfManage(int selfManage) {
        this.selfManage = selfManage;
    }
}
