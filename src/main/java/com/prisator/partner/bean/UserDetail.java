/*
 * Flat record of one user's account details: identity and contact strings, several int flags and
 * levels, and long time values. Every member is a plain getter or setter over one field, with no
 * validation, conversion or cross-field rule, so any meaning of the codes lives in the callers.
 * UserDetailInfo holds two of these, one as user and one as operator.
 */
package com.prisator.partner.bean;

public class UserDetail {

    private String account;
    /**
     * allowWithdraw and isBlacklist are ints, not booleans, so any value may be stored; unset they
     * read as 0.
     */
    private int allowWithdraw;
    private int areaId;
    private int areaProvince;
    private String bankAccount;
    private String companyName;
    private int glevel;
    private String idcard;
    private int isBlacklist;
    private String lastLoginIp;
    /**
     * The three time fields are longs whose unit is not fixed here; an absent value reads as 0,
     * which can't be told apart from a real 0.
     */
    private long lastLoginTime;
    private long lastUpdateTime;
    private long loginErrDate;
    private String name;
    private String path;
    private String phone;
    private String realName;
    /**
     * status is an unvalidated int, and this class assigns no meaning to its values.
     */
    private int status;
    private String systemCustomerId;
    /**
     * taxPoint is a long here, while WithdrawGetListBean.RowsBean keeps a field of the same name
     * as an int, so copying from this one into that one narrows the value.
     */
    private long taxPoint;
    /**
     * userFlag is an int here but a String in WorkBillDetailBean.DataBean.
     */
    private int userFlag;
    /**
     * userId is a String here, unlike the long userId in TradeStatListBean.RowsBean and the int
     * one in WithdrawGetListBean.RowsBean, so comparing ids across these beans needs a conversion.
     */
    private String userId;

    public String getAccount() {
        return account;
    }

    public int getAllowWithdraw() {
        return allowWithdraw;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getAreaProvince() {
        return areaProvince;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getGlevel() {
        return glevel;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getIsBlacklist() {
        return isBlacklist;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLoginErrDate() {
        return loginErrDate;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public int getStatus() {
        return status;
    }

    public String getSystemCustomerId() {
        return systemCustomerId;
    }

    public long getTaxPoint() {
        return taxPoint;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAllowWithdraw(int allowWithdraw) {
        this.allowWithdraw = allowWithdraw;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaProvince(int areaProvince) {
        this.areaProvince = areaProvince;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setGlevel(int glevel) {
        this.glevel = glevel;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIsBlacklist(int isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLoginErrDate(long loginErrDate) {
        this.loginErrDate = loginErrDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystemCustomerId(String systemCustomerId) {
        this.systemCustomerId = systemCustomerId;
    }

    public void setTaxPoint(long taxPoint) {
        this.taxPoint = taxPoint;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
