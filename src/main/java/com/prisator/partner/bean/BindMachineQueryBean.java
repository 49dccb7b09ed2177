/*
 * Response for a bound-device query: data holds two lists of options, buy and deposit, and each
 * option carries an id, a value and its own list of service fees. The two branches use separate
 * but field-for-field identical fee classes, so code reading fees must handle ServiceFeeBean and
 * ServiceFeeBeanX apart.
 */
package com.prisator.partner.bean;

import java.util.ArrayList;

/**
 * bean for BindMachineQuery response
 * 绑定机具查询返回平台业务内容
 */

public class BindMachineQueryBean extends BResponse {

    /**
     * Null when the response has no data object; check it before reaching either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An absent key leaves these lists null, not empty, so iterate only after a null check; an
         * empty JSON array gives an empty list.
         */
        private ArrayList<BuyBean> buy;
        private ArrayList<DepositBean> deposit;

        public ArrayList<BuyBean> getBuy() {
            return buy;
        }

        public ArrayList<DepositBean> getDeposit() {
            return deposit;
        }

        public void setBuy(ArrayList<BuyBean> buy) {
            this.buy = buy;
        }

        public void setDeposit(ArrayList<DepositBean> deposit) {
            this.deposit = deposit;
        }

        /**
         * One deposit option; id and value are kept as Strings exactly as received, with no
         * parsing here.
         */
        public static class DepositBean {

            private String id;
            /**
             * Fees attached to this option; like the outer lists, null when the key is missing.
             */
            private ArrayList<ServiceFeeBeanX> serviceFee;
            private String value;

            public String getId() {
                return id;
            }

            public ArrayList<ServiceFeeBeanX> getServiceFee() {
                return serviceFee;
            }

            public String getValue() {
                return value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setServiceFee(ArrayList<ServiceFeeBeanX> serviceFee) {
                this.serviceFee = serviceFee;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Mirrors ServiceFeeBean field for field; the X suffix only keeps the two nested names
             * distinct, and nothing converts one into the other.
             */
            public static class ServiceFeeBeanX {

                /**
                 * amount, recvFreq and totalAmount are whole-number ints, so a fractional or
                 * out-of-range number such as 2147483648 cannot be read into them; isPrepay and
                 * type stay Strings, so any yes/no test compares text.
                 */
                private int amount;
                private String id;
                private String isPrepay;
                private String name;
                private int recvFreq;
                private String remark;
                /**
                 * Read as sent; no code here derives it from amount or recvFreq.
                 */
                private int totalAmount;
                private String type;

                public int getAmount() {
                    return amount;
                }

                public String getId() {
                    return id;
                }

                public String getIsPrepay() {
                    return isPrepay;
                }

                public String getName() {
                    return name;
                }

                public int getRecvFreq() {
                    return recvFreq;
                }

                public String getRemark() {
                    return remark;
                }

                public int getTotalAmount() {
                    return totalAmount;
                }

                public String getType() {
                    return type;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsPrepay(String isPrepay) {
                    this.isPrepay = isPrepay;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setRecvFreq(int recvFreq) {
                    this.recvFreq = recvFreq;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setTotalAmount(int totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        /**
         * One purchase option with the same shape as DepositBean; its fee list uses ServiceFeeBean
         * instead of ServiceFeeBeanX.
         */
        public static class BuyBean {

            private String id;
            /**
             * Null when the key is missing; an option may carry several fees.
             */
            private ArrayList<ServiceFeeBean> serviceFee;
            private String value;

            public String getId() {
                return id;
            }

            public ArrayList<ServiceFeeBean> getServiceFee() {
                return serviceFee;
            }

            public String getValue() {
                return value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setServiceFee(ArrayList<ServiceFeeBean> serviceFee) {
                this.serviceFee = serviceFee;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Fee entry for the buy branch; changing a field here without changing ServiceFeeBeanX
             * makes the two branches diverge.
             */
            public static class ServiceFeeBean {

                /**
                 * Primitive ints read as 0 when their key is absent, so a missing amount looks the
                 * same as an amount of 0.
                 */
                private int amount;
                private String id;
                private String isPrepay;
                private String name;
                private int recvFreq;
                private String remark;
                private int totalAmount;
                /**
                 * Free text; no values are checked here.
                 */
                private String type;

                public int getAmount() {
                    return amount;
                }

                public String getId() {
                    return id;
                }

                public String getIsPrepay() {
                    return isPrepay;
                }

                public String getName() {
                    return name;
                }

                public int getRecvFreq() {
                    return recvFreq;
                }

                public String getRemark() {
                    return remark;
                }

                public int getTotalAmount() {
                    return totalAmount;
                }

                public String getType() {
                    return type;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsPrepay(String isPrepay) {
                    this.isPrepay = isPrepay;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setRecvFreq(int recvFreq) {
                    this.recvFreq = recvFreq;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setTotalAmount(int totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
