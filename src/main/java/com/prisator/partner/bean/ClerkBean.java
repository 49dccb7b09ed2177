package com.prisator.partner.bean;

import java.util.List;

/**
 * Salesman (clerk) list for the merchant entry forms.
 */
public class ClerkBean extends BResponse {

    /**
     * Stays null when the response has no rows member; guard before matching a saved clerkId.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * A String, because callers compare it with saved ids using String.equals.
         */
        private String clerkId;
        private String name;

        public String getClerkId() {
            return clerkId;
        }

        public String getName() {
            return name;
        }

        public void setClerkId(String clerkId) {
            this.clerkId = clerkId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
