/*
 * Holds a data string, a list of RowsBean entries and a total on top of BResponse. RowsBean
 * implements Android's Parcelable, so a row can be written to a Parcel and rebuilt through
 * CREATOR. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order. The isSelect flag is written and read alongside the other row fields.
 */
package com.prisator.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListPhysnRpcBean extends BResponse {

    private String data;
    private ArrayList<RowsBean> rows;
    private int total;

    public String getData() {
        return data;
    }

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RowsBean implements Parcelable {
        private int bindStatus;
        private long bindTime;
        private String physn;
        private String type;
        private String status;
        /**
         * Selection flag kept on the row; defaults to false and is written to the Parcel as a
         * byte.
         */
        private boolean isSelect;

        /**
         * Reads the fields in exactly the order writeToParcel writes them: bindTime, physn, type,
         * bindStatus, status, isSelect. Adding or reordering a field on one side only shifts every
         * later read and corrupts the rebuilt row.
         */
        protected RowsBean(Parcel in) {
            bindTime = in.readLong();
            physn = in.readString();
            type = in.readString();
            bindStatus = in.readInt();
            status = in.readString();
            // The flag travels as a byte of 1 or 0; any nonzero byte reads back as true.
            isSelect = in.readByte() != 0;
        }

        /**
         * Required by Parcelable; the framework calls it to rebuild a row or create an array of
         * rows from a Parcel.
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

        public int getBindStatus() {
            return bindStatus;
        }

        public long getBindTime() {
            return bindTime;
        }

        public String getPhysn() {
            return physn;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }

        public void setBindTime(long bindTime) {
            this.bindTime = bindTime;
        }

        public void setPhysn(String physn) {
            this.physn = physn;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }


        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must stay in step with the Parcel constructor.
            dest.writeLong(bindTime);
            dest.writeString(physn);
            dest.writeString(type);
            dest.writeInt(bindStatus);
            dest.writeString(status);
            // true is written as 1 and false as 0, and the constructor reads it back with != 0.
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }

    }
}
