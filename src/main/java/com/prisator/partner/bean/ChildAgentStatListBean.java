/*
 * Wraps per-partner device counts in the common response envelope, with one RowsBean for each
 * subordinate partner. Every count arrives as a String, so callers parse it before summing or
 * comparing.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

/**
 * Device statistics per subordinate partner. The row keys are upper case, as the server sends
 * them.
 */
public class ChildAgentStatListBean extends BResponse {

    /**
     * The getter returns this list itself, so sorting or filtering it in place changes the bean.
     */
    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String ACT_NUM;         // 激活数
        private String BIND_NUM;        // 绑定数
        private String ROOT_ACCOUNT;
        private String ROOT_ID;
        private String ROOT_NAME;
        /**
         * Text like the other counts. Any ratio built from it, such as ACT_NUM over SN_COUNT, must
         * handle "0" before dividing.
         */
        private String SN_COUNT;        // 机具总数

        /**
         * The accessor names keep the upper-case field names after get or set, for example
         * getACT_NUM rather than getActNum.
         */
        public String getACT_NUM() {
            return ACT_NUM;
        }

        public String getBIND_NUM() {
            return BIND_NUM;
        }

        public String getROOT_ACCOUNT() {
            return ROOT_ACCOUNT;
        }

        public String getROOT_ID() {
            return ROOT_ID;
        }

        public String getROOT_NAME() {
            return ROOT_NAME;
        }

        public String getSN_COUNT() {
            return SN_COUNT;
        }

        public void setACT_NUM(String ACT_NUM) {
            this.ACT_NUM = ACT_NUM;
        }

        public void setBIND_NUM(String BIND_NUM) {
            this.BIND_NUM = BIND_NUM;
        }

        public void setROOT_ACCOUNT(String ROOT_ACCOUNT) {
            this.ROOT_ACCOUNT = ROOT_ACCOUNT;
        }

        public void setROOT_ID(String ROOT_ID) {
            this.ROOT_ID = ROOT_ID;
        }

        public void setROOT_NAME(String ROOT_NAME) {
            this.ROOT_NAME = ROOT_NAME;
        }

        public void setSN_COUNT(String SN_COUNT) {
            this.SN_COUNT = SN_COUNT;
        }
    }
}
