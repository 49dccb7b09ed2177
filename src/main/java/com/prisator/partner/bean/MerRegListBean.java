/*
 * Holds one page of a list response: page index, page size, a total count and an ArrayList of
 * RowsBean rows. RowsBean is the only Parcelable type in the file, so single rows can travel
 * through an Android Parcel, while no code here writes the outer bean to a Parcel. Row fields go
 * into the Parcel in one fixed order, and the Parcel constructor and writeToParcel must keep that
 * order identical.
 */
package com.prisator.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MerRegListBean extends BResponse {

    private int pageIndex;
    private int pageSize;
    /**
     * Stored independently of rows.size(); nothing here keeps the two consistent, so the count may
     * differ from the number of rows on the page.
     */
    private int total;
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
     * Stores the caller's ArrayList itself; the field is null until this is called.
     */
    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * There is no no-argument constructor, so every instance is built from a Parcel through
     * CREATOR or the protected constructor.
     */
    public static class RowsBean implements Parcelable {

        private String autoId;
        private String clerkName;
        private String clerkPhone;
        /**
         * A primitive long and the first value in the Parcel; an unset value reads back as 0.
         */
        private long createTime;
        private String customerId;
        private String merName;
        private String merNo;
        private String merPhone;
        private String netType;
        private String protocolId;
        private String regIndex;
        private String status;
        private String ver;

        /**
         * Reads fields in exactly the order writeToParcel writes them: createTime first as a long,
         * then twelve strings from ver to clerkName. Reordering, adding or dropping a field on
         * only one side shifts every later read and fills fields with the wrong values.
         */
        protected RowsBean(Parcel in) {
            createTime = in.readLong();
            ver = in.readString();
            netType = in.readString();
            autoId = in.readString();
            protocolId = in.readString();
            regIndex = in.readString();
            merName = in.readString();
            status = in.readString();
            merPhone = in.readString();
            merNo = in.readString();
            customerId = in.readString();
            clerkPhone = in.readString();
            clerkName = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR when it unparcels a row.
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array
         * whose slots are all null.
         */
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

        public String getAutoId() {
            return autoId;
        }

        public String getClerkName() {
            return clerkName;
        }

        public String getClerkPhone() {
            return clerkPhone;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getMerName() {
            return merName;
        }

        public String getMerNo() {
            return merNo;
        }

        public String getMerPhone() {
            return merPhone;
        }

        public String getNetType() {
            return netType;
        }

        public String getProtocolId() {
            return protocolId;
        }

        public String getRegIndex() {
            return regIndex;
        }

        public String getStatus() {
            return status;
        }

        public String getVer() {
            return ver;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public void setClerkName(String clerkName) {
            this.clerkName = clerkName;
        }

        public void setClerkPhone(String clerkPhone) {
            this.clerkPhone = clerkPhone;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setMerNo(String merNo) {
            this.merNo = merNo;
        }

        public void setMerPhone(String merPhone) {
            this.merPhone = merPhone;
        }

        public void setNetType(String netType) {
            this.netType = netType;
        }

        public void setProtocolId(String protocolId) {
            this.protocolId = protocolId;
        }

        public void setRegIndex(String regIndex) {
            this.regIndex = regIndex;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        /**
         * Returns 0 because no field is a file descriptor, which is the only case this bitmask
         * reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ignores the flags argument and writes every field unconditionally. A null string is
         * written as a null marker, which readString returns as null on the other side.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(createTime);
            parcel.writeString(ver);
            parcel.writeString(netType);
            parcel.writeString(autoId);
            parcel.writeString(protocolId);
            parcel.writeString(regIndex);
            parcel.writeString(merName);
            parcel.writeString(status);
            parcel.writeString(merPhone);
            parcel.writeString(merNo);
            parcel.writeString(customerId);
            parcel.writeString(clerkPhone);
            parcel.writeString(clerkName);
        }
    }
}
