/*
 * Models the POS merchant detail response: data holds the fee rates, the merchant record and the
 * list of devices bound to the merchant. Gson maps the JSON keys "01", "02" and "03" onto the
 * FeeBean fields through @SerializedName, because those keys cannot be Java field names. Every
 * value is kept as a String, so callers compare codes as text and parse rates and caps before
 * using them as numbers.
 */
package com.prisator.partner.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POS merchant detail: fee rates, merchant info and the merchant's devices.
 */
public class BusinessDetail3Bean extends BResponse {

    /**
     * Stays null when the response has no data member; check isOk() and null before reading fee,
     * info or physn.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private FeeBean fee;
        private InfoBean info;
        /**
         * One entry per device bound to the merchant; null when the response omits the list.
         */
        private List<PhysnBean> physn;

        public FeeBean getFee() {
            return fee;
        }

        public InfoBean getInfo() {
            return info;
        }

        public List<PhysnBean> getPhysn() {
            return physn;
        }

        public void setFee(FeeBean fee) {
            this.fee = fee;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setPhysn(List<PhysnBean> physn) {
            this.physn = physn;
        }

        /**
         * Rates keyed by fee type: "01" debit card (with cap), "02" credit card, "03" scan code.
         */
        public static class FeeBean {
            /**
             * Gson takes the JSON key from this annotation, not from the field name. The _$01 name
             * can change as long as the annotation keeps "01".
             */
            @SerializedName("01")
            private _$01Bean _$01;
            @SerializedName("02")
            private _$02Bean _$02;
            @SerializedName("03")
            private _$03Bean _$03;

            /**
             * A fee type missing from the response leaves its getter returning null, so each of
             * the three needs its own null check.
             */
            public _$01Bean get_$01() {
                return _$01;
            }

            public _$02Bean get_$02() {
                return _$02;
            }

            public _$03Bean get_$03() {
                return _$03;
            }

            public void set_$01(_$01Bean _$01) {
                this._$01 = _$01;
            }

            public void set_$02(_$02Bean _$02) {
                this._$02 = _$02;
            }

            public void set_$03(_$03Bean _$03) {
                this._$03 = _$03;
            }

            /**
             * Debit card: rate in percent and cap in yuan ("-0.01" means no cap).
             */
            public static class _$01Bean {
                private String rate;
                /**
                 * Held as text, so a test for the no-cap value must match the exact string, or
                 * parse the value first. For example, "-0.010" parses to the same number but is
                 * not equal as a String.
                 */
                private String topFee;

                public String getRate() {
                    return rate;
                }

                public String getTopFee() {
                    return topFee;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public void setTopFee(String topFee) {
                    this.topFee = topFee;
                }
            }

            /**
             * Credit-card entry: a rate only, with no cap field as the debit entry has.
             */
            public static class _$02Bean {
                private String rate;

                public String getRate() {
                    return rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }
            }

            /**
             * Same shape as the credit-card entry: a single rate string.
             */
            public static class _$03Bean {
                private String rate;

                public String getRate() {
                    return rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }
            }
        }

        /**
         * netType and type are Strings, so the codes listed beside them must be compared as "1",
         * "3" or "0", not as numbers. Any other value takes the "other" meaning.
         */
        public static class InfoBean {
            private String city;
            private String citydesc;
            private String f42;         // 商户号
            private String f42Id;
            private String merchPhone;
            private String merchantname;
            private String netType;     // 1 营业执照, 3 小微商户, 其他 租赁合同
            private String prov;
            private String provdesc;
            private String rentFeeAmount;
            private String type;        // 0 自营商户, 其他 合伙人商户

            public String getCity() {
                return city;
            }

            public String getCitydesc() {
                return citydesc;
            }

            public String getF42() {
                return f42;
            }

            public String getF42Id() {
                return f42Id;
            }

            public String getMerchPhone() {
                return merchPhone;
            }

            public String getMerchantname() {
                return merchantname;
            }

            public String getNetType() {
                return netType;
            }

            public String getProv() {
                return prov;
            }

            public String getProvdesc() {
                return provdesc;
            }

            public String getRentFeeAmount() {
                return rentFeeAmount;
            }

            public String getType() {
                return type;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCitydesc(String citydesc) {
                this.citydesc = citydesc;
            }

            public void setF42(String f42) {
                this.f42 = f42;
            }

            public void setF42Id(String f42Id) {
                this.f42Id = f42Id;
            }

            public void setMerchPhone(String merchPhone) {
                this.merchPhone = merchPhone;
            }

            public void setMerchantname(String merchantname) {
                this.merchantname = merchantname;
            }

            public void setNetType(String netType) {
                this.netType = netType;
            }

            public void setProv(String prov) {
                this.prov = prov;
            }

            public void setProvdesc(String provdesc) {
                this.provdesc = provdesc;
            }

            public void setRentFeeAmount(String rentFeeAmount) {
                this.rentFeeAmount = rentFeeAmount;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One bound device. address is kept alongside the two identifiers, and all three are plain
         * text.
         */
        public static class PhysnBean {
            private String address;
            private String f41;     // 终端号
            private String sn;      // 机身号

            public String getAddress() {
                return address;
            }

            public String getF41() {
                return f41;
            }

            public String getSn() {
                return sn;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setF41(String f41) {
                this.f41 = f41;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }
        }
    }
}
