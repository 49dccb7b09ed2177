/*
 * Wraps the bank branch list in the common response envelope, one RowsBean per branch. Each row
 * holds five identifying strings and is Parcelable, so the picked row can go back to the caller in
 * an Intent. writeToParcel and the Parcel constructor must keep the same five-string order for the
 * round trip to restore each value to its own field.
 */
package com.prisator.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Bank (branch) list for the bank picker.
 */
public class BankBean extends BResponse {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One bank branch. Parcelable because the picked row is returned as the extra "bankBean".
     */
    public static class RowsBean implements Parcelable {
        private String code;        // 银行编码 (bankcode / bankCode)
        private String prnBankNo;   // 总行行号 (blabankcode)
        private String bankCd;      // 支行联行号 (brhbankcode / unionBankNo)
        private String name;        // 支行名称 (brhbankname / unionBankName)
        private String bankName;    // 结算银行名称

        /**
         * All five parameters are Strings in declaration order (code, prnBankNo, bankCd, name,
         * bankName), so the compiler cannot catch two swapped arguments; call sites must follow
         * this order.
         */
        public RowsBean(String code, String prnBankNo, String bankCd, String name, String bankName) {
            this.code = code;
            this.prnBankNo = prnBankNo;
            this.bankCd = bankCd;
            this.name = name;
            this.bankName = bankName;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected RowsBean(Parcel in) {
            // Parcel.readString returns null for a null that was written, so unset fields stay
            // null after the round trip.
            code = in.readString();
            prnBankNo = in.readString();
            bankCd = in.readString();
            name = in.readString();
            bankName = in.readString();
        }

        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        public String getCode() {
            return code;
        }

        public String getPrnBankNo() {
            return prnBankNo;
        }

        public String getBankCd() {
            return bankCd;
        }

        public String getName() {
            return name;
        }

        public String getBankName() {
            return bankName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setPrnBankNo(String prnBankNo) {
            this.prnBankNo = prnBankNo;
        }

        public void setBankCd(String bankCd) {
            this.bankCd = bankCd;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the parcel format. Inserting a field here without the same change in
            // RowsBean(Parcel) shifts the reads, for example putting bankCd's value into
            // prnBankNo.
            dest.writeString(code);
            dest.writeString(prnBankNo);
            dest.writeString(bankCd);
            dest.writeString(name);
            dest.writeString(bankName);
        }
    }
}
