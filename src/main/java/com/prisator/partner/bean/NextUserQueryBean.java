/*
 * Holds one page of user rows plus a total count, on top of what BResponse carries. The outer
 * class only stores the list and the count. Each RowsBean is a flat record of account, time,
 * status and id fields with a matching getter and setter, and nothing here computes, checks or
 * converts a value.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class NextUserQueryBean extends BResponse {
    /**
     * Declared as ArrayList rather than List, so a caller of setRows must pass that concrete type.
     * It stays null until set.
     */
    private ArrayList<RowsBean> rows;
    /**
     * Stored independently of rows. Nothing here keeps it equal to rows.size(), so code that pages
     * or shows counts must not assume they match.
     */
    private int total;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so rows can be created without an outer instance. Unset numeric fields read
     * as 0, the boolean as false and strings as null.
     */
    public static class RowsBean {
        private String account;
        private String companyName;
        /**
         * createTime, lastUpdPwdTime and lastUpdateTime are plain longs. No unit or conversion is
         * applied here, so they are returned exactly as stored.
         */
        private long createTime;
        private String createUser;
        /**
         * A long rather than a boolean, so its getter is getIsBlacklist and callers compare
         * numbers. The code gives no meaning to particular values.
         */
        private long isBlacklist;
        /**
         * The only boolean field. Under JavaBeans naming its getter is isIvChanged, not
         * getIvChanged, so a bean-based mapper sees the property as ivChanged.
         */
        private boolean ivChanged;
        private long lastUpdPwdTime;
        private long lastUpdateTime;
        private String lastUpdateUser;
        private String name;
        private long parentUserId;
        /**
         * Held as a plain String and returned unchanged by getPassword. This class does no hashing
         * or masking.
         */
        private String password;
        private String path;
        private String phone;
        private long pwdErrNum;
        private long source;
        private long status;
        /**
         * systemCustomerId is a String while userId and parentUserId are longs, so ids of the two
         * kinds cannot be compared without conversion.
         */
        private String systemCustomerId;
        private long taxPoint;
        private long userFlag;
        private long userId;

        public String getAccount() {
            return account;
        }

        public String getCompanyName() {
            return companyName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public long getIsBlacklist() {
            return isBlacklist;
        }

        public long getLastUpdPwdTime() {
            return lastUpdPwdTime;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getLastUpdateUser() {
            return lastUpdateUser;
        }

        public String getName() {
            return name;
        }

        public long getParentUserId() {
            return parentUserId;
        }

        public String getPassword() {
            return password;
        }

        public String getPath() {
            return path;
        }

        public String getPhone() {
            return phone;
        }

        public long getPwdErrNum() {
            return pwdErrNum;
        }

        public long getSource() {
            return source;
        }

        public long getStatus() {
            return status;
        }

        public String getSystemCustomerId() {
            return systemCustomerId;
        }

        public long getTaxPoint() {
            return taxPoint;
        }

        public long getUserFlag() {
            return userFlag;
        }

        public long getUserId() {
            return userId;
        }

        public boolean isIvChanged() {
            return ivChanged;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setIsBlacklist(long isBlacklist) {
            this.isBlacklist = isBlacklist;
        }

        public void setIvChanged(boolean ivChanged) {
            this.ivChanged = ivChanged;
        }

        public void setLastUpdPwdTime(long lastUpdPwdTime) {
            this.lastUpdPwdTime = lastUpdPwdTime;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setLastUpdateUser(String lastUpdateUser) {
            this.lastUpdateUser = lastUpdateUser;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentUserId(long parentUserId) {
            this.parentUserId = parentUserId;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPwdErrNum(long pwdErrNum) {
            this.pwdErrNum = pwdErrNum;
        }

        public void setSource(long source) {
            this.source = source;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        public void setSystemCustomerId(String systemCustomerId) {
            this.systemCustomerId = systemCustomerId;
        }

        public void setTaxPoint(long taxPoint) {
            this.taxPoint = taxPoint;
        }

        public void setUserFlag(long userFlag) {
            this.userFlag = userFlag;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
