/*
 * Holds a paged message list response as plain data: totals for all messages and for unread ones,
 * plus an ArrayList of RowsBean entries, each with text, status strings and long timestamps.
 * Getters return exactly what setters stored. unreadCount is never computed from the rows'
 * readStatus values, so the two can disagree when they are filled separately.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class MessageCenterBean extends BResponse {

    private long total;
    /**
     * A primitive long that reads as 0 when never set; it is not recalculated when rows change.
     */
    private long unreadCount;
    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public long getTotal() {
        return total;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    /**
     * Keeps the caller's list by reference; the field is null until set.
     */
    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Not Parcelable, unlike the RowsBean nested in the list bean with the same simple name. The
     * two are separate classes and cannot be used in place of each other.
     */
    public static class RowsBean {

        private long autoId;
        private String content;
        /**
         * createTime and updateTime are longs while expireDate is a String, so comparing an expiry
         * with the timestamps needs parsing outside this class.
         */
        private long createTime;
        private String expireDate;
        private String forceFlag;
        private String noticeType;
        private String physn;
        private String pushStatus;
        /**
         * pushStatus, readStatus and forceFlag are free text; this class enforces no set of
         * allowed values.
         */
        private String readStatus;
        private String receiverType;
        private String source;
        private String targetType;
        private String title;
        private long updateTime;
        /**
         * userId, like autoId, is a primitive, so an absent value reads back as 0 rather than
         * null.
         */
        private long userId;

        public long getAutoId() {
            return autoId;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getForceFlag() {
            return forceFlag;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public String getPhysn() {
            return physn;
        }

        public String getPushStatus() {
            return pushStatus;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public String getReceiverType() {
            return receiverType;
        }

        public String getSource() {
            return source;
        }

        public String getTargetType() {
            return targetType;
        }

        public String getTitle() {
            return title;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public long getUserId() {
            return userId;
        }

        public void setAutoId(long autoId) {
            this.autoId = autoId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setForceFlag(String forceFlag) {
            this.forceFlag = forceFlag;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public void setPhysn(String physn) {
            this.physn = physn;
        }

        public void setPushStatus(String pushStatus) {
            this.pushStatus = pushStatus;
        }

        public void setReadStatus(String readStatus) {
            this.readStatus = readStatus;
        }

        public void setReceiverType(String receiverType) {
            this.receiverType = receiverType;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
