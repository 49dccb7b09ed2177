/*
 * Extends BResponse with a nested DataBean of team summary values. These include several merchant,
 * serial number and agent figures as strings, a writeAudit string and two nested beans: StaffBean,
 * with a single count, and WorkBillBean, with pendTotal, total and transTotal. Each nested type is
 * a static class, so it can be built on its own and attached through setStaff or setWorkBill. No
 * accessor computes or checks anything.
 */
package com.prisator.partner.bean;

public class TeamBean extends BResponse {

    /**
     * Null until setData is called, so reading getData().getStaff().getCount() needs both data and
     * staff to be non-null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String accSubAgent;
        /**
         * The accessors for mPosMerchant are getMPosMerchant and setMPosMerchant, with the m
         * capitalised, and mPosSn follows the same pattern, so these accessor names do not repeat
         * the field spelling exactly.
         */
        private String mPosMerchant;
        private String mPosSn;
        private String merchant;
        private String posPMerchant;
        private String posPSn;
        private String sn;
        /**
         * staff and workBill are object references that stay null until set, unlike the int counts
         * inside them, which default to 0.
         */
        private StaffBean staff;
        private String subAgent;
        private WorkBillBean workBill;
        private String writeAudit;

        public String getAccSubAgent() {
            return accSubAgent;
        }

        public String getMPosMerchant() {
            return mPosMerchant;
        }

        public String getMPosSn() {
            return mPosSn;
        }

        public String getMerchant() {
            return merchant;
        }

        public String getPosPMerchant() {
            return posPMerchant;
        }

        public String getPosPSn() {
            return posPSn;
        }

        public String getSn() {
            return sn;
        }

        public StaffBean getStaff() {
            return staff;
        }

        public String getSubAgent() {
            return subAgent;
        }

        public WorkBillBean getWorkBill() {
            return workBill;
        }

        public String getWriteAudit() {
            return writeAudit;
        }

        public void setAccSubAgent(String accSubAgent) {
            this.accSubAgent = accSubAgent;
        }

        public void setMPosMerchant(String mPosMerchant) {
            this.mPosMerchant = mPosMerchant;
        }

        public void setMPosSn(String mPosSn) {
            this.mPosSn = mPosSn;
        }

        public void setMerchant(String merchant) {
            this.merchant = merchant;
        }

        public void setPosPMerchant(String posPMerchant) {
            this.posPMerchant = posPMerchant;
        }

        public void setPosPSn(String posPSn) {
            this.posPSn = posPSn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStaff(StaffBean staff) {
            this.staff = staff;
        }

        public void setSubAgent(String subAgent) {
            this.subAgent = subAgent;
        }

        public void setWorkBill(WorkBillBean workBill) {
            this.workBill = workBill;
        }

        public void setWriteAudit(String writeAudit) {
            this.writeAudit = writeAudit;
        }

        /**
         * Holds a single int count and has no link back to the enclosing DataBean.
         */
        public static class StaffBean {

            private int count;
            public int getCount() {
                return count;
            }
            public void setCount(int count) {
                this.count = count;
            }
        }

        /**
         * The three totals are independent ints. Nothing here requires total to equal pendTotal
         * plus transTotal, and nothing checks them for negative values.
         */
        public static class WorkBillBean {
            private int pendTotal;
            private int total;
            private int transTotal;
            public int getPendTotal() {
                return pendTotal;
            }
            public int getTotal() {
                return total;
            }
            public int getTransTotal() {
                return transTotal;
            }
            public void setPendTotal(int pendTotal) {
                this.pendTotal = pendTotal;
            }
            public void setTotal(int total) {
                this.total = total;
            }
            public void setTransTotal(int transTotal) {
                this.transTotal = transTotal;
            }
        }
    }
}
