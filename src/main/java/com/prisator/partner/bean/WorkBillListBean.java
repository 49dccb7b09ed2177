/*
 * Holds one work-bill list result: three integer counts plus two row lists, one of PendRowsBean
 * and one of TransRowsBean, each reached through plain getters and setters. The outer class
 * extends BResponse and adds only these five fields. The two nested row classes are static, share
 * no supertype and carry the same 26 fields, with TransRowsBean adding updateTime and updateUser.
 * No method computes, checks or links any value: counts are not derived from list sizes, setters
 * store whatever reference they are given, and every field keeps its Java default until set.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

/**
 * 工单列表实体类
 */
public class WorkBillListBean extends BResponse {

    /**
     * Stored as given; nothing here keeps it equal to pendTotal plus transTotal, so totals of 3
     * and 5 can sit beside a billTotal of 0 if setBillTotal was never called, and a caller that
     * needs that relation must check it.
     */
    private int billTotal;
    /**
     * Independent of pendRows.size(); the class never compares the two, so a count of 10 may sit
     * beside a list of 2 rows or a null list.
     */
    private int pendTotal;
    /**
     * Same rule as pendTotal, paired with transRows instead.
     */
    private int transTotal;

    /**
     * Null until setPendRows is called, so readers must check for null before iterating; an empty
     * list and a null list are distinct states here.
     */
    private ArrayList<PendRowsBean> pendRows;
    /**
     * Holds TransRowsBean rows, which differ from PendRowsBean only by updateTime and updateUser;
     * null until setTransRows is called.
     */
    private ArrayList<TransRowsBean> transRows;

    /**
     * 待处理
     */
    public static class PendRowsBean {

        /**
         * All row fields default to null (strings) or 0 (the long fields) and are never checked,
         * so each getter can hand back null or 0 when no value was supplied.
         */
        private String merchName;
        private String merchNo;
        private String telName;
        private String telPhone;
        private String content;
        private String id;
        /**
         * type and subType sit next to typeDesc and subTypeDesc, but each of the four is set
         * separately, so nothing ties one of these fields to another.
         */
        private String type;
        private String subType;
        private String typeDesc;
        private String subTypeDesc;
        private String title;
        private String workBillAddress;
        private String forWho;
        private String sendAgentId;
        /**
         * A separate string from sendAgentId; nothing here derives one from the other or checks
         * that one contains the other.
         */
        private String sendAgentIdPath;
        private String sendAgentType;
        private String sendAgentName;
        private String sendAgentPhone;
        /**
         * A primitive long with default 0, so an unset createTime reads as 0 and cannot be told
         * apart from a supplied 0.
         */
        private long createTime;
        private String createUser;
        private String deviceSn;
        /**
         * Follows the same rule as createTime: 0 when unset, with no ordering check against
         * createTime.
         */
        private long deadline;
        private String attribute;
        /**
         * platStatus and partnerStatus are two independent status strings; the class does not
         * restrict their values.
         */
        private String platStatus;
        private String partnerStatus;
        /**
         * Held as a String rather than a boolean, so any test on it has to compare strings, and
         * null is a possible value alongside whatever strings are supplied.
         */
        private String isCalledBack;

        /**
         * Each accessor in this class reads or writes one field with no side effects, so the order
         * of setter calls never matters.
         */
        public String getMerchName() {
            return merchName;
        }

        public void setMerchName(String merchName) {
            this.merchName = merchName;
        }

        public String getTelName() {
            return telName;
        }

        public void setTelName(String telName) {
            this.telName = telName;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public void setTelPhone(String telPhone) {
            this.telPhone = telPhone;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMerchNo() {
            return merchNo;
        }

        public void setMerchNo(String merchNo) {
            this.merchNo = merchNo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getSendAgentId() {
            return sendAgentId;
        }

        public void setSendAgentId(String sendAgentId) {
            this.sendAgentId = sendAgentId;
        }

        public String getSendAgentIdPath() {
            return sendAgentIdPath;
        }

        public void setSendAgentIdPath(String sendAgentIdPath) {
            this.sendAgentIdPath = sendAgentIdPath;
        }

        public String getSendAgentType() {
            return sendAgentType;
        }

        public void setSendAgentType(String sendAgentType) {
            this.sendAgentType = sendAgentType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getSubTypeDesc() {
            return subTypeDesc;
        }

        public void setSubTypeDesc(String subTypeDesc) {
            this.subTypeDesc = subTypeDesc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWorkBillAddress() {
            return workBillAddress;
        }

        public void setWorkBillAddress(String workBillAddress) {
            this.workBillAddress = workBillAddress;
        }

        public String getForWho() {
            return forWho;
        }

        public void setForWho(String forWho) {
            this.forWho = forWho;
        }

        public String getSendAgentName() {
            return sendAgentName;
        }

        public void setSendAgentName(String sendAgentName) {
            this.sendAgentName = sendAgentName;
        }

        public String getSendAgentPhone() {
            return sendAgentPhone;
        }

        public void setSendAgentPhone(String sendAgentPhone) {
            this.sendAgentPhone = sendAgentPhone;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getPlatStatus() {
            return platStatus;
        }

        public void setPlatStatus(String platStatus) {
            this.platStatus = platStatus;
        }

        public String getPartnerStatus() {
            return partnerStatus;
        }

        public void setPartnerStatus(String partnerStatus) {
            this.partnerStatus = partnerStatus;
        }

        /**
         * Returns the raw string unchanged; no parsing into a boolean happens here.
         */
        public String getIsCalledBack() {
            return isCalledBack;
        }

        public void setIsCalledBack(String isCalledBack) {
            this.isCalledBack = isCalledBack;
        }
    }

    /**
     * 已办理
     */
    public static class TransRowsBean {

        /**
         * Repeats PendRowsBean's 26 fields one for one but is a separate class, so a PendRowsBean
         * cannot be passed where a TransRowsBean is expected, and a change to one field list must
         * be made in both classes to keep them matching.
         */
        private String merchName;
        private String merchNo;
        private String telName;
        private String telPhone;
        private String content;
        private String id;
        private String type;
        private String subType;
        private String typeDesc;
        private String subTypeDesc;
        private String title;
        private String workBillAddress;
        private String forWho;
        private String sendAgentId;
        private String sendAgentIdPath;
        private String sendAgentType;
        private String sendAgentName;
        private String sendAgentPhone;
        private long createTime;
        private String createUser;
        private String deviceSn;
        private long deadline;
        private String attribute;
        private String platStatus;
        private String partnerStatus;
        private String isCalledBack;
        /**
         * One of the two fields only this class has; like createTime it is a primitive long that
         * reads 0 when unset.
         */
        private long updateTime;
        /**
         * The second field only this class has; null when unset.
         */
        private String updateUser;

        /**
         * The update accessors come first here but behave like every other accessor: one field
         * each, no side effects.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getMerchName() {
            return merchName;
        }

        public void setMerchName(String merchName) {
            this.merchName = merchName;
        }

        public String getTelName() {
            return telName;
        }

        public void setTelName(String telName) {
            this.telName = telName;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public void setTelPhone(String telPhone) {
            this.telPhone = telPhone;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMerchNo() {
            return merchNo;
        }

        public void setMerchNo(String merchNo) {
            this.merchNo = merchNo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getSendAgentId() {
            return sendAgentId;
        }

        public void setSendAgentId(String sendAgentId) {
            this.sendAgentId = sendAgentId;
        }

        public String getSendAgentIdPath() {
            return sendAgentIdPath;
        }

        public void setSendAgentIdPath(String sendAgentIdPath) {
            this.sendAgentIdPath = sendAgentIdPath;
        }

        public String getSendAgentType() {
            return sendAgentType;
        }

        public void setSendAgentType(String sendAgentType) {
            this.sendAgentType = sendAgentType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getSubTypeDesc() {
            return subTypeDesc;
        }

        public void setSubTypeDesc(String subTypeDesc) {
            this.subTypeDesc = subTypeDesc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWorkBillAddress() {
            return workBillAddress;
        }

        public void setWorkBillAddress(String workBillAddress) {
            this.workBillAddress = workBillAddress;
        }

        public String getForWho() {
            return forWho;
        }

        public void setForWho(String forWho) {
            this.forWho = forWho;
        }

        public String getSendAgentName() {
            return sendAgentName;
        }

        public void setSendAgentName(String sendAgentName) {
            this.sendAgentName = sendAgentName;
        }

        public String getSendAgentPhone() {
            return sendAgentPhone;
        }

        public void setSendAgentPhone(String sendAgentPhone) {
            this.sendAgentPhone = sendAgentPhone;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getPlatStatus() {
            return platStatus;
        }

        public void setPlatStatus(String platStatus) {
            this.platStatus = platStatus;
        }

        public String getPartnerStatus() {
            return partnerStatus;
        }

        public void setPartnerStatus(String partnerStatus) {
            this.partnerStatus = partnerStatus;
        }

        /**
         * Same raw string as in PendRowsBean; copying a row between the two classes means setting
         * each field by hand, since they share no method to do it.
         */
        public String getIsCalledBack() {
            return isCalledBack;
        }

        public void setIsCalledBack(String isCalledBack) {
            this.isCalledBack = isCalledBack;
        }
    }

    /**
     * Returns the stored count as is; 0 means either a supplied zero or a count that was never
     * set.
     */
    public int getBillTotal() {
        return billTotal;
    }

    public void setBillTotal(int billTotal) {
        this.billTotal = billTotal;
    }

    public int getPendTotal() {
        return pendTotal;
    }

    public void setPendTotal(int pendTotal) {
        this.pendTotal = pendTotal;
    }

    public int getTransTotal() {
        return transTotal;
    }

    public void setTransTotal(int transTotal) {
        this.transTotal = transTotal;
    }

    /**
     * Returns the list object itself, not a copy, so adding or removing rows through the result
     * changes this bean's list; may be null.
     */
    public ArrayList<PendRowsBean> getPendRows() {
        return pendRows;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getPendRows;
     * passing null resets the field to null, and pendTotal is left unchanged either way.
     */
    public void setPendRows(ArrayList<PendRowsBean> pendRows) {
        this.pendRows = pendRows;
    }

    /**
     * Same sharing as getPendRows: the live list or null.
     */
    public ArrayList<TransRowsBean> getTransRows() {
        return transRows;
    }

    /**
     * Stores the reference as given and leaves transTotal alone.
     */
    public void setTransRows(ArrayList<TransRowsBean> transRows) {
        this.transRows = transRows;
    }
}
