/*
 * Holds a list of RowsBean entries and a total count on top of BResponse, with getters and setters
 * only. total is stored separately rather than derived from rows.size(), so it can count more
 * entries than the rows present. Each row pairs a long createTime with a physnRange string.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

public class ListAllocateAndReturnPhysnInfoRpcBean extends BResponse{

    private ArrayList<RowsBean> rows;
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

    public static class RowsBean {

        private long createTime;
        private String physnRange;

        public long getCreateTime() {
            return createTime;
        }

        public String getPhysnRange() {
            return physnRange;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setPhysnRange(String physnRange) {
            this.physnRange = physnRange;
        }
    }
}
