/*
 * Response carrying one agent's personal details, withdrawal flag, tax point and a nested table of
 * profit rule links keyed by number; it is the only one of these beans that renames JSON keys with
 * Gson annotations.
 */
package com.prisator.partner.bean;

import com.google.gson.annotations.SerializedName;

/**
 * bean for AgentGet response
 * 返回代理商个人详情
 */

public class AgentGetBean extends BResponse {

    /**
     * Null when the response lacks data; each getter below needs a non-null DataBean first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private String account;
        /**
         * Stored as int, not boolean, so callers compare against a number; a missing key reads as
         * 0.
         */
        private int allowWithdraw;      // 是否允许提现
        private String bankAccount;     // 提现的银行卡
        private String idcard;
        private String name;
        /**
         * Null when the key is missing, unlike the primitive fields beside it.
         */
        private ProfitRuleConfigIdBean profitRuleConfigId;  // 关联的收益规则
        /**
         * Primitive int, so an absent value cannot be told apart from a sent 0.
         */
        private int taxPoint;   // 代征费点

        public String getAccount() {
            return account;
        }

        public int getAllowWithdraw() {
            return allowWithdraw;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getName() {
            return name;
        }

        public ProfitRuleConfigIdBean getProfitRuleConfigId() {
            return profitRuleConfigId;
        }

        public int getTaxPoint() {
            return taxPoint;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAllowWithdraw(int allowWithdraw) {
            this.allowWithdraw = allowWithdraw;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProfitRuleConfigId(ProfitRuleConfigIdBean profitRuleConfigId) {
            this.profitRuleConfigId = profitRuleConfigId;
        }

        public void setTaxPoint(int taxPoint) {
            this.taxPoint = taxPoint;
        }

        public static class ProfitRuleConfigIdBean {

             /**
              * No annotation, so Gson matches this field by its own name.
              */
             private long jj;
            /**
             * For example, an object {"1": 12, "7": 30} sets profitRule1 to 12 and profitRule7 to
             * 30 and leaves every other rule at 0.
             */
            @SerializedName("1")
             private long profitRule1;
            @SerializedName("2")
             private long profitRule2;
            @SerializedName("3")
             private long profitRule3;
            @SerializedName("4")
             private long profitRule4;
            @SerializedName("5")
             private long profitRule5;
            /**
             * No field carries key "6", so Gson skips that key if it appears; key "7" follows "5"
             * directly.
             */
            @SerializedName("7")
             private long profitRule7;
            @SerializedName("8")
             private long profitRule8;
            @SerializedName("9")
             private long profitRule9;

            /**
             * Getters expose the rule values under the field names, so callers work with names
             * rather than the numeric keys.
             */
            public long getJj() {
                return jj;
            }

            public long getProfitRule1() {
                return profitRule1;
            }

            public long getProfitRule2() {
                return profitRule2;
            }

            public long getProfitRule3() {
                return profitRule3;
            }

            public long getProfitRule4() {
                return profitRule4;
            }

            public long getProfitRule5() {
                return profitRule5;
            }

            public long getProfitRule7() {
                return profitRule7;
            }

            public long getProfitRule8() {
                return profitRule8;
            }

            public long getProfitRule9() {
                return profitRule9;
            }

            public void setJj(long jj) {
                this.jj = jj;
            }

            public void setProfitRule1(long profitRule1) {
                this.profitRule1 = profitRule1;
            }

            public void setProfitRule2(long profitRule2) {
                this.profitRule2 = profitRule2;
            }

            public void setProfitRule3(long profitRule3) {
                this.profitRule3 = profitRule3;
            }

            public void setProfitRule4(long profitRule4) {
                this.profitRule4 = profitRule4;
            }

            public void setProfitRule5(long profitRule5) {
                this.profitRule5 = profitRule5;
            }

            public void setProfitRule7(long profitRule7) {
                this.profitRule7 = profitRule7;
            }

            public void setProfitRule8(long profitRule8) {
                this.profitRule8 = profitRule8;
            }

            public void setProfitRule9(long profitRule9) {
                this.profitRule9 = profitRule9;
            }
        }
    }
}
