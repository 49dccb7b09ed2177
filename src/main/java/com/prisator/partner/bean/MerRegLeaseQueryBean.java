/*
 * Holds the result of a merchant registration query as plain mutable objects. The outer response
 * carries audit text, a clerk identifier and one DataBean. DataBean carries merchant, certificate,
 * lessor, bank, region and paging values, plus two lists of nested fee and picture entries. No
 * method computes, checks or converts anything: each getter returns its field as stored and each
 * setter overwrites it. Field names follow the keys in the sample JSON kept in the comments, which
 * is what ties a field to its key when matching is done by name.
 */
package com.prisator.partner.bean;

import java.util.List;

/**
 * Adds three properties on top of BResponse; whatever BResponse declares is inherited unchanged,
 * since nothing here overrides it.
 */
public class MerRegLeaseQueryBean extends BResponse {


    /**
     * audit_info :
     * clerkId :
     * data : {"accountName":"","accountNo":"","accountType":"","agentId":"","areaCode":"","areaName":"","bankCode":"","bankName":"","certExpireDate":"","certName":"","certNo":"","certStartDate":"","certType":"","cityCode":"","cityName":"","clerkId":"","command_id":"","companyId":"","detAddress":"","feeList":[{"bottom":"","feeCalcType":"","fixed":"","maxAmt":"","minAmt":"","rate":"","top":""}],"lessorCertNo":"","lessorCertType":"","lessorCompanyName":"","lessorName":"","lessorType":"","logAbstract":"","logId":"","logid":"","mccCode":"","mccDesc":"","merchName":"","mobile":"","netType":"","operatorId":0,"pageIndex":0,"pageSize":0,"picList":[{"picPath":"","picType":""}],"provCode":"","provName":"","s_user_account":"","s_user_id":0,"s_user_name":"","serviceFeeId":"","source":"","sourceIp":"","sourcePlatType":"","unionBankName":"","unionBankNo":"","withdrawPackageId":""}
     */

    private String audit_info;
    /**
     * Independent of DataBean's own clerkId field; setting one leaves the other as it was, so a
     * reader wanting the clerk must pick which level to use.
     */
    private String clerkId;
    /**
     * Null until setData is called, and getData then returns null, so callers reaching into data's
     * fields must check for that first.
     */
    private DataBean data;


    /**
     * Returns null until setAudit_info is called; the underscore in the accessor name follows the
     * field name audit_info, matching its key in the sample.
     */
    public String getAudit_info() {
        return audit_info;
    }

    public String getClerkId() {
        return clerkId;
    }

    /**
     * Returns the same DataBean instance that was stored, so changes made through it are seen by
     * every holder of this response.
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
     * Replaces the whole nested object; nothing from a previously set DataBean is merged in or
     * kept.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so it can be created without an outer MerRegLeaseQueryBean instance, as new
     * MerRegLeaseQueryBean.DataBean() or a reflective mapper requires; its String fields start as
     * null and its numeric fields start at 0.
     */
    public static class DataBean {
        /**
         * accountName :
         * accountNo :
         * accountType :
         * agentId :
         * areaCode :
         * areaName :
         * bankCode :
         * bankName :
         * certExpireDate :
         * certName :
         * certNo :
         * certStartDate :
         * certType :
         * cityCode :
         * cityName :
         * clerkId :
         * command_id :
         * companyId :
         * detAddress :
         * feeList : [{"bottom":"","feeCalcType":"","fixed":"","maxAmt":"","minAmt":"","rate":"","top":""}]
         * lessorCertNo :
         * lessorCertType :
         * lessorCompanyName :
         * lessorName :
         * lessorType :
         * logAbstract :
         * logId :
         * logid :
         * mccCode :
         * mccDesc :
         * merchName :
         * mobile :
         * netType :
         * operatorId : 0
         * pageIndex : 0
         * pageSize : 0
         * picList : [{"picPath":"","picType":""}]
         * provCode :
         * provName :
         * s_user_account :
         * s_user_id : 0
         * s_user_name :
         * serviceFeeId :
         * source :
         * sourceIp :
         * sourcePlatType :
         * unionBankName :
         * unionBankNo :
         * withdrawPackageId :
         */

        private String accountName;
        private String accountNo;
        private String accountType;
        private String agentId;
        private String areaCode;
        private String areaName;
        private String bankCode;
        private String bankName;
        /**
         * Certificate dates are kept as raw text; no format is parsed or checked here, so
         * comparing start and expiry, or detecting an expired certificate, is left to the caller.
         */
        private String certExpireDate;
        private String certName;
        private String certNo;
        private String certStartDate;
        private String certType;
        private String cityCode;
        private String cityName;
        private String clerkId;
        /**
         * The underscore names here and in the s_user_ fields match their keys in the sample
         * exactly; changing them to camel case would stop them lining up with those keys.
         */
        private String command_id;
        private String companyId;
        private String detAddress;
        private String lessorCertNo;
        private String lessorCertType;
        private String lessorCompanyName;
        private String lessorName;
        private String lessorType;
        private String logAbstract;
        /**
         * logId and logid on the next line are two separate fields that differ only in letter
         * case, each with its own accessor pair; writing one leaves the other untouched.
         */
        private String logId;
        private String logid;
        private String mccCode;
        private String mccDesc;
        private String merchName;
        private String mobile;
        private String netType;
        /**
         * Primitive, so an operator id that was never set reads as 0, the same value the sample
         * shows; a caller cannot tell an absent value from a real 0.
         */
        private long operatorId;
        /**
         * Paging values default to 0 and accept any int, including negatives; no relation between
         * index and size is enforced anywhere in this class.
         */
        private int pageIndex;
        private int pageSize;
        private String provCode;
        private String provName;
        private String s_user_account;
        /**
         * Like operatorId this is a long that defaults to 0 and cannot be null; keep the type when
         * editing it, since a value such as 3000000000 does not fit in an int.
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
         * Null until set; an empty list and a missing list are different states, and code looping
         * over getFeeList() must handle both.
         */
        private List<FeeListBean> feeList;
        /**
         * Same null-versus-empty rule as feeList; each entry pairs one picture path with one
         * picture type.
         */
        private List<PicListBean> picList;

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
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

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getClerkId() {
            return clerkId;
        }

        public String getCommand_id() {
            return command_id;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getDetAddress() {
            return detAddress;
        }

        public String getLessorCertNo() {
            return lessorCertNo;
        }

        public String getLessorCertType() {
            return lessorCertType;
        }

        public String getLessorCompanyName() {
            return lessorCompanyName;
        }

        public String getLessorName() {
            return lessorName;
        }

        public String getLessorType() {
            return lessorType;
        }

        public String getLogAbstract() {
            return logAbstract;
        }

        public String getLogId() {
            return logId;
        }

        /**
         * Accessor for the lower-case logid field, not for logId; the two getters differ only in
         * the case of one letter, so check which one a caller uses before renaming either.
         */
        public String getLogid() {
            return logid;
        }

        public String getMccCode() {
            return mccCode;
        }

        public String getMccDesc() {
            return mccDesc;
        }

        public String getMerchName() {
            return merchName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNetType() {
            return netType;
        }

        /**
         * Returns 0 when no id was set, because primitive fields start at 0 rather than null.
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

        public String getProvCode() {
            return provCode;
        }

        public String getProvName() {
            return provName;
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
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<FeeListBean> getFeeList() {
            return feeList;
        }

        public List<PicListBean> getPicList() {
            return picList;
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

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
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

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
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

        public void setDetAddress(String detAddress) {
            this.detAddress = detAddress;
        }

        public void setLessorCertNo(String lessorCertNo) {
            this.lessorCertNo = lessorCertNo;
        }

        public void setLessorCertType(String lessorCertType) {
            this.lessorCertType = lessorCertType;
        }

        public void setLessorCompanyName(String lessorCompanyName) {
            this.lessorCompanyName = lessorCompanyName;
        }

        public void setLessorName(String lessorName) {
            this.lessorName = lessorName;
        }

        public void setLessorType(String lessorType) {
            this.lessorType = lessorType;
        }

        public void setLogAbstract(String logAbstract) {
            this.logAbstract = logAbstract;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        /**
         * Writes only logid; a value meant for logId must go through setLogId instead.
         */
        public void setLogid(String logid) {
            this.logid = logid;
        }

        public void setMccCode(String mccCode) {
            this.mccCode = mccCode;
        }

        public void setMccDesc(String mccDesc) {
            this.mccDesc = mccDesc;
        }

        public void setMerchName(String merchName) {
            this.merchName = merchName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNetType(String netType) {
            this.netType = netType;
        }

        /**
         * Accepts any long, including 0 and negatives, without checks.
         */
        public void setOperatorId(long operatorId) {
            this.operatorId = operatorId;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setProvCode(String provCode) {
            this.provCode = provCode;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public void setS_user_account(String s_user_account) {
            this.s_user_account = s_user_account;
        }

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
         * Stores the caller's list reference as is; if the caller passes a list of two fees and
         * later adds a third to it, getFeeList().size() becomes 3 with no further call here.
         */
        public void setFeeList(List<FeeListBean> feeList) {
            this.feeList = feeList;
        }

        /**
         * Shares the list the same way setFeeList does; null is accepted and later returned by
         * getPicList.
         */
        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        /**
         * Static nested type for one fee entry; every value, including the amounts and the rate,
         * is a String, so any arithmetic needs parsing by the caller, and an empty or non-numeric
         * string fails there, not here.
         */
        public static class FeeListBean {
            /**
             * bottom :
             * feeCalcType :
             * fixed :
             * maxAmt :
             * minAmt :
             * rate :
             * top :
             */

            private String bottom;
            private String feeCalcType;
            private String fixed;
            /**
             * minAmt and maxAmt are independent strings; nothing checks that one is below the
             * other or that either is set.
             */
            private String maxAmt;
            private String minAmt;
            /**
             * Kept as text, so the digits arrive exactly as supplied; parsing to double would
             * round decimal text such as 0.1, while BigDecimal keeps it exact.
             */
            private String rate;
            private String top;

            /**
             * Plain read of the stored text; an entry whose bottom was never set returns null.
             */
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

            public String getTop() {
                return top;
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

            /**
             * Stores the text unchanged, with no check against minAmt or any numeric format.
             */
            public void setMaxAmt(String maxAmt) {
                this.maxAmt = maxAmt;
            }

            public void setMinAmt(String minAmt) {
                this.minAmt = minAmt;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setTop(String top) {
                this.top = top;
            }
        }

        /**
         * Static nested type for one picture entry made of two strings; neither the path nor the
         * type is validated or resolved against any storage here.
         */
        public static class PicListBean {
            /**
             * picPath :
             * picType :
             */

            private String picPath;
            private String picType;

            public String getPicPath() {
                return picPath;
            }

            public String getPicType() {
                return picType;
            }

            /**
             * Stores the path text unchanged; nothing checks that it names an existing file or
             * that it pairs with a set picType.
             */
            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public void setPicType(String picType) {
                this.picType = picType;
            }
        }
    }
}
