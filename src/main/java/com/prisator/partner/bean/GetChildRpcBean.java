/*
 * Wraps the direct subordinates of the current partner in the common response envelope, one
 * RowsBean each. userId has a setter, but name and account have only getters and no setters in
 * this class.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

/**
 * Direct subordinates of the current partner, offered as targets for a device transfer.
 */
public class GetChildRpcBean extends BResponse {

    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String userId;
        private String name;
        private String account;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }
    }
}
