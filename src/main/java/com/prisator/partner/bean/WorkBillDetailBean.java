/*
 * Detail of one work bill: data holds the bill itself as a DataBean, and rows holds a list of
 * RowsBean entries, each carrying a workBillId. Nothing links the two parts in code. A row's
 * workBillId is not compared with data.id, and rows may be null or empty regardless of data. All
 * members are plain field accessors.
 */
package com.prisator.partner.bean;

import java.util.List;

public class WorkBillDetailBean extends BResponse {

    /**
     * Null until setData runs; the getter returns the same DataBean, so edits made through it
     * change this bean.
     */
    private DataBean data;
    /**
     * Declared as List, unlike the ArrayList used in the paged beans, so setRows accepts any List
     * implementation, including unmodifiable ones, and getRows returns it unchanged.
     */
    private List<RowsBean> rows;

    public DataBean getData() {
        return data;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One entry in rows. createTime is the only non-String field, a long that reads 0 when not
     * set. Every other field, ids included, is a String that stays null until set.
     */
    public static class RowsBean {

        private long createTime;
        private String id;
        /**
         * operator here is a plain String, unlike UserDetailInfo.operator, which is a whole
         * UserDetail record.
         */
        private String operator;
        private String phone;
        private String remark;
        private String targetName;
        private String workBillId;
        /**
         * agentId and targetAgentId are separate fields with no rule between them; they may be
         * equal, different or null.
         */
        private String agentId;
        /**
         * opType is kept as a String, so this class enforces no fixed set of values.
         */
        private String opType;
        private String targetAgentId;

        public String getAgentId() {
            return agentId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getOpType() {
            return opType;
        }

        public String getOperator() {
            return operator;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public String getTargetAgentId() {
            return targetAgentId;
        }

        public String getTargetName() {
            return targetName;
        }

        public String getWorkBillId() {
            return workBillId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOpType(String opType) {
            this.opType = opType;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTargetAgentId(String targetAgentId) {
            this.targetAgentId = targetAgentId;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public void setWorkBillId(String workBillId) {
            this.workBillId = workBillId;
        }
    }

    /**
     * The bill record itself. Nearly all fields are Strings, including status and flag fields such
     * as partnerStatus, platStatus, isCalledBack and userFlag, so any text, or null, is accepted
     * as is. Only createTime, deadline, totalTime and updateTime are longs.
     */
    public static class DataBean {

        private String agentId;
        private String attribute;
        private String content;
        private long createTime;
        private String createUser;
        /**
         * deadline and totalTime default to 0 when missing, so a reader cannot tell an unset value
         * from a real zero. Nothing here computes totalTime from createTime, deadline or
         * updateTime.
         */
        private long deadline;
        private String deviceSn;
        private String forWho;
        /**
         * id is a String; RowsBean carries its own id plus a workBillId, and no code here requires
         * either to match this value.
         */
        private String id;
        /**
         * isCalledBack is a String rather than a boolean, so any check on it must compare text and
         * handle null.
         */
        private String isCalledBack;
        private String merchName;
        private String merchNo;
        /**
         * partnerStatus and platStatus are independent Strings; this class keeps no rule on how
         * they change or relate.
         */
        private String partnerStatus;
        private String platStatus;
        private String remark;
        /**
         * The sendAgent fields describe one agent across five separate Strings. Setting one does
         * not touch the others, so they can fall out of step.
         */
        private String sendAgentId;
        private String sendAgentIdPath;
        private String sendAgentName;
        private String sendAgentPhone;
        private String sendAgentType;
        private String signAddress;
        /**
         * subType and subTypeDesc, like type and typeDesc below, are stored side by side with no
         * lookup between code and text, so a caller that sets only one leaves the other unchanged.
         */
        private String subType;
        private String subTypeDesc;
        private String telName;
        private String telPhone;
        private String termNo;
        private String title;
        private long totalTime;
        private String type;
        private String typeDesc;
        /**
         * createTime and updateTime are both longs with no ordering check, so updateTime may be
         * earlier or 0.
         */
        private long updateTime;
        private String updateUser;
        /**
         * userFlag is a String here, while UserDetail and UserInfo keep userFlag as an int, so
         * moving it between these beans needs a conversion.
         */
        private String userFlag;
        private String workBillAddress;

        public String getAgentId() {
            return agentId;
        }

        public String getAttribute() {
            return attribute;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public long getDeadline() {
            return deadline;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public String getForWho() {
            return forWho;
        }

        public String getId() {
            return id;
        }

        public String getIsCalledBack() {
            return isCalledBack;
        }

        public String getMerchName() {
            return merchName;
        }

        public String getMerchNo() {
            return merchNo;
        }

        public String getPartnerStatus() {
            return partnerStatus;
        }

        public String getPlatStatus() {
            return platStatus;
        }

        public String getRemark() {
            return remark;
        }

        public String getSendAgentId() {
            return sendAgentId;
        }

        public String getSendAgentIdPath() {
            return sendAgentIdPath;
        }

        public String getSendAgentName() {
            return sendAgentName;
        }

        public String getSendAgentPhone() {
            return sendAgentPhone;
        }

        public String getSendAgentType() {
            return sendAgentType;
        }

        public String getSignAddress() {
            return signAddress;
        }

        public String getSubType() {
            return subType;
        }

        public String getSubTypeDesc() {
            return subTypeDesc;
        }

        public String getTelName() {
            return telName;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public String getTermNo() {
            return termNo;
        }

        public String getTitle() {
            return title;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public String getType() {
            return type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public String getUserFlag() {
            return userFlag;
        }

        public String getWorkBillAddress() {
            return workBillAddress;
        }

        /**
         * Setters store each value as given, with no trimming, null check or format check.
         */
        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public void setForWho(String forWho) {
            this.forWho = forWho;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCalledBack(String isCalledBack) {
            this.isCalledBack = isCalledBack;
        }

        public void setMerchName(String merchName) {
            this.merchName = merchName;
        }

        public void setMerchNo(String merchNo) {
            this.merchNo = merchNo;
        }

        public void setPartnerStatus(String partnerStatus) {
            this.partnerStatus = partnerStatus;
        }

        public void setPlatStatus(String platStatus) {
            this.platStatus = platStatus;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSendAgentId(String sendAgentId) {
            this.sendAgentId = sendAgentId;
        }

        public void setSendAgentIdPath(String sendAgentIdPath) {
            this.sendAgentIdPath = sendAgentIdPath;
        }

        public void setSendAgentName(String sendAgentName) {
            this.sendAgentName = sendAgentName;
        }

        public void setSendAgentPhone(String sendAgentPhone) {
            this.sendAgentPhone = sendAgentPhone;
        }

        public void setSendAgentType(String sendAgentType) {
            this.sendAgentType = sendAgentType;
        }

        public void setSignAddress(String signAddress) {
            this.signAddress = signAddress;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setSubTypeDesc(String subTypeDesc) {
            this.subTypeDesc = subTypeDesc;
        }

        public void setTelName(String telName) {
            this.telName = telName;
        }

        public void setTelPhone(String telPhone) {
            this.telPhone = telPhone;
        }

        public void setTermNo(String termNo) {
            this.termNo = termNo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setUserFlag(String userFlag) {
            this.userFlag = userFlag;
        }

        public void setWorkBillAddress(String workBillAddress) {
            this.workBillAddress = workBillAddress;
        }
    }
}
