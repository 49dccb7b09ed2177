package com.prisator.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Profit-share packages (分润套餐) the current partner can hand on to subordinates.
 */
public class ProfitConfigBean extends BResponse {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One package. Parcelable because packages are passed between screens as the extra "rowsBean"
     * and in parcelable array lists.
     */
    public static class RowsBean implements Parcelable {
        /**
         * A primitive long, so it reads as 0 when the server omits the id.
         */
        private long configID;
        private String name;
        private String physnType;   // 机具类型, 也是提交时的 JSON 键
        /**
         * JSON object text mapping each card type to its profit value.
         */
        private String value;

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected RowsBean(Parcel in) {
            configID = in.readLong();
            name = in.readString();
            physnType = in.readString();
            value = in.readString();
        }

        /**
         * Required by Parcelable. Intent extras and parcelable array lists rebuild packages
         * through this creator.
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

        public long getConfigID() {
            return configID;
        }

        public String getName() {
            return name;
        }

        public String getPhysnType() {
            return physnType;
        }

        public String getValue() {
            return value;
        }

        public void setConfigID(long configID) {
            this.configID = configID;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhysnType(String physnType) {
            this.physnType = physnType;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this order and these types in step with RowsBean(Parcel). Both sides work by
            // position, not by name, so any mismatch shifts every later field.
            dest.writeLong(configID);
            dest.writeString(name);
            dest.writeString(physnType);
            dest.writeString(value);
        }
    }
}
