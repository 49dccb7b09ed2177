/*
 * Holds three strings (random, deviceId, operatorId) plus nested UserBean, OperatorBean and
 * PermissionBean objects. The getters and setters pass references through untouched. toString
 * builds a one-line text form that calls the nested beans' own toString, so the text of the whole
 * tree comes from three methods working together. UserBean and OperatorBean share the same fields,
 * except that only UserBean has operatorId.
 */
package com.prisator.partner.bean;

public class UserInfo {

    /**
     * Holds whatever string it is given; nothing in this class generates, checks or clears it.
     */
    private String random;
    private String deviceId;
    /**
     * This top-level operatorId is separate from UserBean.operatorId, and no code here keeps the
     * two equal.
     */
    private String operatorId;
    private UserBean user;
    private OperatorBean operator;
    private PermissionBean permission;

    public String getRandom() {
        return random;
    }

    public PermissionBean getPermission() {
        return permission;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public UserBean getUser() {
        return user;
    }

    public OperatorBean getOperator() {
        return operator;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setPermission(PermissionBean permission) {
        this.permission = permission;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setOperator(OperatorBean operator) {
        this.operator = operator;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null fields print as the text null.
        // permission prints in Object's default form, class name and hash, because PermissionBean
        // defines no toString. The order here differs from field order, with permission second.
        return "UserInfo{" +
                "random='" + random + '\'' +
                ", permission=" + permission +
                ", deviceId='" + deviceId + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", user=" + user +
                ", operator=" + operator +
                '}';
    }


    /**
     * Has no fields or methods, so it carries no data and every instance is empty.
     */
    public static class PermissionBean {

    }


    /**
     * The user part of this record; all fields default to 0 or null until set, and no setter
     * checks its input.
     */
    public static class UserBean {

        /**
         * userFlag, glevel and status are unvalidated ints that read 0 when unset.
         */
        private int userFlag;
        private String phone;
        private String companyName;
        private String name;
        private int glevel;
        /**
         * Only this bean, not OperatorBean, has operatorId.
         */
        private String operatorId;
        private String userId;
        private String account;
        private int status;

        public int getUserFlag() {
            return userFlag;
        }

        public String getPhone() {
            return phone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getName() {
            return name;
        }

        public int getGlevel() {
            return glevel;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public String getUserId() {
            return userId;
        }

        public String getAccount() {
            return account;
        }

        public int getStatus() {
            return status;
        }

        public void setUserFlag(int userFlag) {
            this.userFlag = userFlag;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGlevel(int glevel) {
            this.glevel = glevel;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // operatorId and userId are printed without the single quotes that the other String
            // fields get.
            return "UserBean{" +
                    "userFlag=" + userFlag +
                    ", phone='" + phone + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", name='" + name + '\'' +
                    ", glevel=" + glevel +
                    ", operatorId=" + operatorId +
                    ", userId=" + userId +
                    ", account='" + account + '\'' +
                    ", status=" + status +
                    '}';
        }
    }

    /**
     * Same fields and accessors as UserBean minus operatorId. The two are distinct types, so a
     * UserBean cannot be passed where an OperatorBean is expected without copying field by field.
     */
    public static class OperatorBean {

        private int userFlag;
        private String phone;
        private String companyName;
        private String name;
        private int glevel;
        private String userId;
        private String account;
        private int status;

        public int getUserFlag() {
            return userFlag;
        }

        public String getPhone() {
            return phone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getName() {
            return name;
        }

        public int getGlevel() {
            return glevel;
        }

        public String getUserId() {
            return userId;
        }

        public String getAccount() {
            return account;
        }

        public int getStatus() {
            return status;
        }

        public void setUserFlag(int userFlag) {
            this.userFlag = userFlag;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGlevel(int glevel) {
            this.glevel = glevel;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // Follows the same layout as UserBean.toString, with userId again unquoted.
            return "OperatorBean{" +
                    "userFlag=" + userFlag +
                    ", phone='" + phone + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", name='" + name + '\'' +
                    ", glevel=" + glevel +
                    ", userId=" + userId +
                    ", account='" + account + '\'' +
                    ", status=" + status +
                    '}';
        }
    }
}
