/*
 * Holds a response as plain mutable data: three top-level values (audit_info, clerkId and one
 * DataBean), where DataBean carries many text fields, a few numeric fields and four lists of
 * nested beans for attachments, fees, pictures and rates. No method here computes, validates or
 * converts anything. Each getter returns exactly what its setter last stored, or the Java default
 * if it was never set. Lists and nested beans are kept by reference, so the code that fills the
 * object and the code that reads it share the same instances. No order of setter calls is
 * required.
 */
package com.prisator.partner.bean;

import java.util.List;

/**
 * Adds three fields to whatever BResponse declares; none of the methods here reads or changes
 * inherited state.
 */
public class MerRegLicenseQueryBean extends BResponse {

    /**
     * Kept as text with no format check; the underscore in the field name carries into the public
     * accessor names, so renaming the field also renames getAudit_info and setAudit_info for every
     * caller.
     */
    private String audit_info;
    /**
     * Independent of DataBean's own clerkId field: setting one never updates the other, so a
     * reader has to choose which level to take it from.
     */
    private String clerkId;
    /**
     * Null until setData is called, so callers must check for null before reaching into any
     * DataBean field.
     */
    private DataBean data;

    public String getAudit_info() {
        return audit_info;
    }

    public String getClerkId() {
        return clerkId;
    }

    /**
     * Returns the same DataBean instance that was stored, not a copy; changes made through it are
     * visible to every other holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setAudit_info(String audit_info) {
        this.audit_info = audit_info;
    }

    public void setClerkId(String clerkId) {
        this.clerkId = clerkId;
    }

    /**
     * Replaces the reference without copying; passing null makes getData return null again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created and filled without any enclosing response. It
     * has only Java's default constructor, so every String and List field starts null and every
     * numeric field starts at 0. No setter reads or changes another field.
     */
    public static class DataBean {

        /**
         * Account, address and agent values are stored exactly as given, including null or empty
         * strings; nothing here trims or checks them.
         */
        private String accountName;
        private String accountNo;
        private String accountType;
        private String address;
        private String agentId;
        private String area;
        private String areaCode;
        private String areaName;
        private String areadesc;
        /**
         * bankCode and bankcode are two separate fields with separate accessors, and bank_type is
         * a third. Filling one leaves the others null, so code reading one spelling will not see a
         * value set under another.
         */
        private String bankCode;
        private String bankName;
        private String bank_type;
        private String bankcard;
        private String bankcode;
        private String blabankcode;
        private String brhbankcode;
        private String brhbankname;
        private String bussno;
        /**
         * Certificate dates are held as strings. No date parsing, no range check and no
         * start-before-expiry check happens in this class.
         */
        private String certExpireDate;
        private String certName;
        private String certNo;
        private String certStartDate;
        /**
         * certType and cert_type are distinct fields; a value set through setCertType is not
         * returned by getCert_type, and the reverse also holds.
         */
        private String certType;
        private String cert_type;
        private String channelType;
        /**
         * City, province and area each appear in several variants (plain, code, name and desc).
         * None is derived from another, so each variant must be set on its own to be readable.
         */
        private String city;
        private String cityCode;
        private String cityName;
        private String citydesc;
        private String clerkId;
        private String command_id;
        private String companyId;
        private String companyname;
        private String detAddress;
        private String idcard_end;
        private String idno;
        private String licenseNo;
        private String logAbstract;
        /**
         * logId and logid differ only in letter case but are separate fields, as are mccDesc and
         * mccdesc. Their accessors differ in case too, so a typo in a caller silently reads the
         * other field.
         */
        private String logId;
        private String logid;
        private String mcc;
        private String mccCode;
        private String mccDesc;
        private String mccdesc;
        private String merchEngName;
        private String merchName;
        private String mobile;
        private String name;
        private String netType;
        /**
         * Primitive long, so it can never be null. An unset value reads back as 0, which a caller
         * cannot tell apart from an explicit zero.
         */
        private long operatorId;
        /**
         * pageIndex and pageSize default to 0 and accept any int, including negatives. Nothing
         * here checks them against each other or against the sizes of the lists below.
         */
        private int pageIndex;
        private int pageSize;
        private String phone;
        private String protocolId;
        private String prov;
        private String provCode;
        private String provName;
        private String provdesc;
        private String remark;
        private String rentFeePackId;
        private String s_user_account;
        /**
         * Like operatorId, a primitive long that reads as 0 when never set; the other s_user_
         * values are strings and read as null.
         */
        private long s_user_id;
        private String s_user_name;
        private String serviceFeeId;
        private String source;
        private String sourceIp;
        private String sourcePlatType;
        private String unionBankName;
        private String unionBankNo;
        private String withdrawPackageId;
        /**
         * The four lists start null, not empty, so any loop over them needs a null check. Each
         * setter keeps the caller's list object, so items added to that list later also appear
         * through the getter.
         */
        private List<AttachBean> attach;
        private List<FeeListBean> feeList;
        private List<PicListBean> picList;
        private List<RatesBean> rates;

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAddress() {
            return address;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getArea() {
            return area;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreadesc() {
            return areadesc;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBank_type() {
            return bank_type;
        }

        public String getBankcard() {
            return bankcard;
        }

        public String getBankcode() {
            return bankcode;
        }

        public String getBlabankcode() {
            return blabankcode;
        }

        public String getBrhbankcode() {
            return brhbankcode;
        }

        public String getBrhbankname() {
            return brhbankname;
        }

        public String getBussno() {
            return bussno;
        }

        public String getCertExpireDate() {
            return certExpireDate;
        }

        public String getCertName() {
            return certName;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getCertStartDate() {
            return certStartDate;
        }

        public String getCertType() {
            return certType;
        }

        public String getCert_type() {
            return cert_type;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCitydesc() {
            return citydesc;
        }

        /**
         * Returns DataBean's own clerkId, not the value held on the enclosing response.
         */
        public String getClerkId() {
            return clerkId;
        }

        public String getCommand_id() {
            return command_id;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getDetAddress() {
            return detAddress;
        }

        public String getIdcard_end() {
            return idcard_end;
        }

        public String getIdno() {
            return idno;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public String getLogAbstract() {
            return logAbstract;
        }

        public String getLogId() {
            return logId;
        }

        public String getLogid() {
            return logid;
        }

        public String getMcc() {
            return mcc;
        }

        public String getMccCode() {
            return mccCode;
        }

        public String getMccDesc() {
            return mccDesc;
        }

        public String getMccdesc() {
            return mccdesc;
        }

        public String getMerchEngName() {
            return merchEngName;
        }

        public String getMerchName() {
            return merchName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNetType() {
            return netType;
        }

        /**
         * Returns 0 when setOperatorId was never called.
         */
        public long getOperatorId() {
            return operatorId;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getPhone() {
            return phone;
        }

        public String getProtocolId() {
            return protocolId;
        }

        public String getProv() {
            return prov;
        }

        public String getProvCode() {
            return provCode;
        }

        public String getProvName() {
            return provName;
        }

        public String getProvdesc() {
            return provdesc;
        }

        public String getRemark() {
            return remark;
        }

        public String getRentFeePackId() {
            return rentFeePackId;
        }

        public String getS_user_account() {
            return s_user_account;
        }

        public long getS_user_id() {
            return s_user_id;
        }

        public String getS_user_name() {
            return s_user_name;
        }

        public String getServiceFeeId() {
            return serviceFeeId;
        }

        public String getSource() {
            return source;
        }

        public String getSourceIp() {
            return sourceIp;
        }

        public String getSourcePlatType() {
            return sourcePlatType;
        }

        public String getUnionBankName() {
            return unionBankName;
        }

        public String getUnionBankNo() {
            return unionBankNo;
        }

        public String getWithdrawPackageId() {
            return withdrawPackageId;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes the contents of
         * this bean.
         */
        public List<AttachBean> getAttach() {
            return attach;
        }

        public List<FeeListBean> getFeeList() {
            return feeList;
        }

        /**
         * Null unless setPicList was called, even when no pictures are expected.
         */
        public List<PicListBean> getPicList() {
            return picList;
        }

        public List<RatesBean> getRates() {
            return rates;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreadesc(String areadesc) {
            this.areadesc = areadesc;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBank_type(String bank_type) {
            this.bank_type = bank_type;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public void setBankcode(String bankcode) {
            this.bankcode = bankcode;
        }

        public void setBlabankcode(String blabankcode) {
            this.blabankcode = blabankcode;
        }

        public void setBrhbankcode(String brhbankcode) {
            this.brhbankcode = brhbankcode;
        }

        public void setBrhbankname(String brhbankname) {
            this.brhbankname = brhbankname;
        }

        public void setBussno(String bussno) {
            this.bussno = bussno;
        }

        public void setCertExpireDate(String certExpireDate) {
            this.certExpireDate = certExpireDate;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setCertStartDate(String certStartDate) {
            this.certStartDate = certStartDate;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public void setCert_type(String cert_type) {
            this.cert_type = cert_type;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCitydesc(String citydesc) {
            this.citydesc = citydesc;
        }

        public void setClerkId(String clerkId) {
            this.clerkId = clerkId;
        }

        public void setCommand_id(String command_id) {
            this.command_id = command_id;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public void setDetAddress(String detAddress) {
            this.detAddress = detAddress;
        }

        public void setIdcard_end(String idcard_end) {
            this.idcard_end = idcard_end;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public void setLogAbstract(String logAbstract) {
            this.logAbstract = logAbstract;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public void setLogid(String logid) {
            this.logid = logid;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public void setMccCode(String mccCode) {
            this.mccCode = mccCode;
        }

        public void setMccDesc(String mccDesc) {
            this.mccDesc = mccDesc;
        }

        public void setMccdesc(String mccdesc) {
            this.mccdesc = mccdesc;
        }

        public void setMerchEngName(String merchEngName) {
            this.merchEngName = merchEngName;
        }

        public void setMerchName(String merchName) {
            this.merchName = merchName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNetType(String netType) {
            this.netType = netType;
        }

        public void setOperatorId(long operatorId) {
            this.operatorId = operatorId;
        }

        /**
         * Stores the value as given with no lower bound, so 0 or a negative index is kept
         * unchanged.
         */
        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProtocolId(String protocolId) {
            this.protocolId = protocolId;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public void setProvCode(String provCode) {
            this.provCode = provCode;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public void setProvdesc(String provdesc) {
            this.provdesc = provdesc;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRentFeePackId(String rentFeePackId) {
            this.rentFeePackId = rentFeePackId;
        }

        public void setS_user_account(String s_user_account) {
            this.s_user_account = s_user_account;
        }

        /**
         * Overwrites the previous id; the primitive parameter means a null cannot be passed, only
         * a number.
         */
        public void setS_user_id(long s_user_id) {
            this.s_user_id = s_user_id;
        }

        public void setS_user_name(String s_user_name) {
            this.s_user_name = s_user_name;
        }

        public void setServiceFeeId(String serviceFeeId) {
            this.serviceFeeId = serviceFeeId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceIp(String sourceIp) {
            this.sourceIp = sourceIp;
        }

        public void setSourcePlatType(String sourcePlatType) {
            this.sourcePlatType = sourcePlatType;
        }

        public void setUnionBankName(String unionBankName) {
            this.unionBankName = unionBankName;
        }

        public void setUnionBankNo(String unionBankNo) {
            this.unionBankNo = unionBankNo;
        }

        public void setWithdrawPackageId(String withdrawPackageId) {
            this.withdrawPackageId = withdrawPackageId;
        }

        /**
         * No defensive copy and no substitution of an empty list; passing null makes getAttach
         * return null again.
         */
        public void setAttach(List<AttachBean> attach) {
            this.attach = attach;
        }

        public void setFeeList(List<FeeListBean> feeList) {
            this.feeList = feeList;
        }

        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        public void setRates(List<RatesBean> rates) {
            this.rates = rates;
        }

        /**
         * Holds three text values for one entry of the attach list. It keeps no reference back to
         * the DataBean that lists it, so the same instance may sit in several lists.
         */
        public static class AttachBean {

            private String desc;
            private String type;
            private String url;

            public String getDesc() {
                return desc;
            }

            public String getType() {
                return type;
            }

            /**
             * Returns the stored text; nothing here checks that it is well formed or reachable.
             */
            public String getUrl() {
                return url;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Holds one entry of feeList. Every amount, rate and bound is a String, so arithmetic
         * needs the caller to parse it, and a non-numeric value is stored without complaint.
         */
        public static class FeeListBean {

            private String baseAmount;
            private String baseFee;
            private String bottom;
            /**
             * FeeListBean and RatesBean hold nearly the same fields under different spellings
             * (baseAmount versus base_amount, feeCalcType versus type). They share no supertype,
             * so code that handles both must treat them separately.
             */
            private String feeCalcType;
            private String fixed;
            /**
             * minAmt and maxAmt, like bottom and top, are never compared; a minimum above the
             * maximum is stored as given.
             */
            private String maxAmt;
            private String minAmt;
            private String rate;
            private String step;
            private String top;

            public String getBaseAmount() {
                return baseAmount;
            }

            public String getBaseFee() {
                return baseFee;
            }

            public String getBottom() {
                return bottom;
            }

            public String getFeeCalcType() {
                return feeCalcType;
            }

            public String getFixed() {
                return fixed;
            }

            public String getMaxAmt() {
                return maxAmt;
            }

            public String getMinAmt() {
                return minAmt;
            }

            public String getRate() {
                return rate;
            }

            public String getStep() {
                return step;
            }

            /**
             * Returns the raw string; an empty or missing bound is passed on as is, and the caller
             * decides what it means.
             */
            public String getTop() {
                return top;
            }

            public void setBaseAmount(String baseAmount) {
                this.baseAmount = baseAmount;
            }

            public void setBaseFee(String baseFee) {
                this.baseFee = baseFee;
            }

            public void setBottom(String bottom) {
                this.bottom = bottom;
            }

            public void setFeeCalcType(String feeCalcType) {
                this.feeCalcType = feeCalcType;
            }

            public void setFixed(String fixed) {
                this.fixed = fixed;
            }

            public void setMaxAmt(String maxAmt) {
                this.maxAmt = maxAmt;
            }

            public void setMinAmt(String minAmt) {
                this.minAmt = minAmt;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setStep(String step) {
                this.step = step;
            }

            public void setTop(String top) {
                this.top = top;
            }
        }

        /**
         * Holds one entry of picList as three strings; picPath is kept only as text, with no file
         * or network handling here.
         */
        public static class PicListBean {

            private String picDesc;
            private String picPath;
            private String picType;

            public String getPicDesc() {
                return picDesc;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getPicType() {
                return picType;
            }

            public void setPicDesc(String picDesc) {
                this.picDesc = picDesc;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public void setPicType(String picType) {
                this.picType = picType;
            }
        }

        /**
         * One entry of the rates list. Its fields mirror FeeListBean but use underscore names for
         * the base values, so the accessors are getBase_amount and getBase_fee rather than camel
         * case.
         */
        public static class RatesBean {

            private String base_amount;
            private String base_fee;
            private String bottom;
            private String fixed;
            private String maxAmt;
            private String minAmt;
            private String rate;
            private String step;
            private String top;
            /**
             * The type field has no same-named counterpart in FeeListBean, whose closest field is
             * feeCalcType.
             */
            private String type;

            public String getBase_amount() {
                return base_amount;
            }

            public String getBase_fee() {
                return base_fee;
            }

            public String getBottom() {
                return bottom;
            }

            public String getFixed() {
                return fixed;
            }

            public String getMaxAmt() {
                return maxAmt;
            }

            public String getMinAmt() {
                return minAmt;
            }

            /**
             * Returns the rate text unparsed; the same value set on a FeeListBean is held
             * separately and is not linked to this one.
             */
            public String getRate() {
                return rate;
            }

            public String getStep() {
                return step;
            }

            public String getTop() {
                return top;
            }

            public String getType() {
                return type;
            }

            public void setBase_amount(String base_amount) {
                this.base_amount = base_amount;
            }

            public void setBase_fee(String base_fee) {
                this.base_fee = base_fee;
            }

            public void setBottom(String bottom) {
                this.bottom = bottom;
            }

            public void setFixed(String fixed) {
                this.fixed = fixed;
            }

            public void setMaxAmt(String maxAmt) {
                this.maxAmt = maxAmt;
            }

            public void setMinAmt(String minAmt) {
                this.minAmt = minAmt;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setStep(String step) {
                this.step = step;
            }

            public void setTop(String top) {
                this.top = top;
            }

            /**
             * Last setter of the class; like every other setter here, it accepts null and changes
             * no other field.
             */
            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
