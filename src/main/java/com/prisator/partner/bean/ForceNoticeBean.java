/*
 * Holds a page of notice records in rows plus a separate unreadCount, layered on BResponse, with
 * only getters and setters. unreadCount is stored on its own and never computed from rows, so it
 * can differ from the number of rows whose readStatus marks them unread. Every status and type
 * field in RowsBean is a free String, and nothing in this class checks or maps its values.
 */
package com.prisator.partner.bean;

import java.util.List;

public class ForceNoticeBean extends BResponse {

    /**
     * Null until set; getRows hands out the stored reference itself.
     */
    private List<RowsBean> rows;
    /**
     * Defaults to 0 when never set; a long holds counts past the int range.
     */
    private long unreadCount;

    public List<RowsBean> getRows() {
        return rows;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public static class RowsBean {

        private long autoId;
        private String content;
        /**
         * createTime and updateTime are longs while expireDate is a String, so callers must handle
         * the two kinds of time value differently.
         */
        private long createTime;
        private String expireDate;
        /**
         * forceFlag, pushStatus, readStatus, receiverType and targetType are plain Strings; no
         * allowed set of values is enforced here, so readers must compare them by value.
         */
        private String forceFlag;
        private String pushStatus;
        private String readStatus;
        private String receiverType;
        private String source;
        private String targetType;
        private String title;
        private long updateTime;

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
    }
}
