/*
 * Carries a list of partner applications, each with an account, applicant name, submission time,
 * audit status and user id. Status is an int and createTime a long, so both stay 0 when a row
 * leaves them out. A status of 0 is not one of the codes listed on the status field.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

/**
 * Partner applications waiting for (or past) audit.
 */
public class ToAuditAgentListBean extends BResponse {

    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String account;
        /**
         * Milliseconds since the epoch, for example 86400000 is one day after it, so pass it
         * straight to a millisecond-based date formatter without scaling.
         */
        private long createTime;    // 申请时间, 毫秒
        private String name;
        /**
         * 1-4 are shown as pending, 8 and 9 as the two finished outcomes.
         */
        private int status;
        private String userId;

        public String getAccount() {
            return account;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
