/*
 * Wraps a region list in the common ret_code/ret_msg envelope, with rows holding one RowsBean per
 * region as a code and a name. RowsBean is Parcelable so that a picked region can be put into an
 * Intent. Its Parcel constructor and writeToParcel share one field order, and CREATOR is how
 * Android rebuilds a row from a Parcel.
 */
package com.prisator.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Region list (province, city or county level, depending on the request).
 */
public class AreaBean extends BResponse {

    private List<RowsBean> rows;

    /**
     * Returns the list instance itself, so changing it in place also changes this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One region. Parcelable because the chosen province, city and county are returned as extras.
     */
    public static class RowsBean implements Parcelable {
        private String regioncode;
        private String regionname;

        public RowsBean(String regioncode, String regionname) {
            this.regioncode = regioncode;
            this.regionname = regionname;
        }

        /**
         * Reads the fields in the order writeToParcel writes them: code, then name.
         */
        protected RowsBean(Parcel in) {
            regioncode = in.readString();
            regionname = in.readString();
        }

        /**
         * Android finds this public static field by name when it unparcels a RowsBean; newArray
         * only allocates empty slots.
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

        public String getRegioncode() {
            return regioncode;
        }

        public String getRegionname() {
            return regionname;
        }

        public void setRegioncode(String regioncode) {
            this.regioncode = regioncode;
        }

        public void setRegionname(String regionname) {
            this.regionname = regionname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Adding a field needs a write here and a read at the same position in
            // RowsBean(Parcel), or every later string is read into the wrong field.
            dest.writeString(regioncode);
            dest.writeString(regionname);
        }
    }
}
