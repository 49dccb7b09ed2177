package com.prisator.partner.bean;

import java.io.Serializable;

/**
 * Not a server bean: what the deal profit detail screen needs to know about the partner and month
 * it shows. Built by the caller and passed as the Serializable extra "data".
 */
public class DealProfitData implements Serializable {

    /**
     * All fields are Serializable types, so the whole object can travel as the extra.
     */
    private int businessType;
    /**
     * Only the month counts: any instant on any day of a month selects that whole month.
     */
    private long date;              // 所查月份内的任一时间, 毫秒
    private String merchantNo;
    private String userName;
    private String userPhone;

    public int getBusinessType() {
        return businessType;
    }

    public long getDate() {
        return date;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
