/*
 * Holds one page of profit bill rows from a remote call, with the page index, page size and total
 * count, and extends BResponse. Each RowsBean carries one bill entry. Besides plain accessors, it
 * derives a display label from its numeric type in getTypeName and a direction flag in isAdd,
 * which compares val3 with val1. Nothing here validates or computes the page values; they arrive
 * only through the setters.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class ProfitBillListRpcBean extends BResponse {

    /**
     * The paging fields are plain ints with no range checks, so a page index of 0 or a negative
     * total is stored as given.
     */
    private int pageIndex;
    private int pageSize;
    private int total;
    /**
     * Stays null until setRows is called, so callers that iterate getRows() must handle both null
     * and an empty list.
     */
    private ArrayList<RowsBean> rows;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Keeps the given list reference without copying it, so later changes to that list show
     * through getRows.
     */
    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so rows can be created without an enclosing page object.
     */
    public static class RowsBean {

        private String applyUserId;
        private long autoId;
        private long createTime;
        private String createUser;
        private String key;
        private long profitTotalDate;
        /**
         * Code read by getTypeName; any value missing from its switch yields an empty label.
         */
        private int type;
        private long userId;
        private double val1;
        private double val2;
        private double val3;

        public String getApplyUserId() {
            return applyUserId;
        }

        public long getAutoId() {
            return autoId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getKey() {
            return key;
        }

        public long getProfitTotalDate() {
            return profitTotalDate;
        }

        public int getType() {
            return type;
        }

        // Display name for the bill type; unknown types give an empty string
        public String getTypeName() {
            // Several codes share one label: 6, 7, 306, 307, 406, 407, 1001, 3001 and 4001 all
            // return the same string, so a label cannot be mapped back to a single code. Every
            // case returns, so the order of the cases has no effect.
            switch (getType()){
                case 1:
                    return "mpos分润";
                case -1:
                    return "我的提现";
                case 2:
                    return "合伙人提现";
                case 3:
                    return "提现未通过退回";
                case 4:
                    return "分润扣税";
                case 6:
                case 7:
                    return "运营调整";
                case 5:
                    return "扣税加给上级";
                case 8:
                    return "pos+分润";
                case 9:
                    return "扣服务";
                case 10:
                    return "激活奖励MPOS";
                case 11:
                    return "扣工资包";
                case 202:
                    return "营销提现";
                case 306:
                case 307:
                    return "运营调整";
                case 401:
                    return "立刷商户版分润";
                case 402:
                    return "合作账户提现";
                case 414:
                    return "会员费分润";
                case 415:
                    return "押金分润";
                case 1001:
                case 3001:
                case 406:
                case 407:
                case 4001:
                    return "运营调整";
            }

            return "";
        }

        public long getUserId() {
            return userId;
        }

        public double getVal1() {
            return val1;
        }

        public double getVal2() {
            return val2;
        }

        public double getVal3() {
            return val3;
        }

        /**
         * True when val3 is at least val1. For example, val1 = 10.0 with val3 = 12.5 gives true,
         * and equal values also give true, so only val3 strictly below val1 gives false. val2
         * takes no part, and a NaN in either value makes the comparison false.
         */
        public boolean isAdd(){
            return getVal3() >= getVal1();
        }

        public void setApplyUserId(String applyUserId) {
            this.applyUserId = applyUserId;
        }

        public void setAutoId(long autoId) {
            this.autoId = autoId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setProfitTotalDate(long profitTotalDate) {
            this.profitTotalDate = profitTotalDate;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setVal1(double val1) {
            this.val1 = val1;
        }

        public void setVal2(double val2) {
            this.val2 = val2;
        }

        public void setVal3(double val3) {
            this.val3 = val3;
        }
    }
}
