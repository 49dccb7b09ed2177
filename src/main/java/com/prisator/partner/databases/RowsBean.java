package com.prisator.partner.databases;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Property;

/**
 * One MCC (industry category): its code (id) and name. Three roles in one class: the Gson row of
 * MerRegGetMCCBean, the greenDAO entity cached by Repository, and the Parcelable "mccBean" result
 * of the category picker.
 *
 * mcc is the column Repository looks rows up by; it holds the same code as id. Gson fills the
 * fields directly, bypassing constructors and setters, so getMcc() falls back to id when no mcc
 * was sent; the DAO stores what getMcc() returns, so every stored row has its code in MCC.
 */
@Entity
public class RowsBean implements Parcelable {

    /**
     * Row key, assigned by SQLite on insert. It is not the category code, so the same code may be
     * stored more than once without a constraint error.
     */
    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private Long key;
    private String id;      // MCC 编码
    private String name;    // MCC 名称
    private String mcc;     // 与 id 相同的编码, 供按编码查询

    /**
     * Builds a category from a saved name and code, as the picker and the restored forms do.
     */
    public RowsBean(String name, String id) {
        this.name = name;
        this.id = id;
        // Starts mcc equal to id, so a later setId moves both codes together.
        this.mcc = id;
    }

    /**
     * Used by greenDAO's readEntity to rebuild a stored row.
     */
    @Keep
    public RowsBean(Long key, String id, String name, String mcc) {
        this.key = key;
        this.id = id;
        this.name = name;
        this.mcc = mcc;
    }

    /**
     * Used by Gson and greenDAO.
     */
    @Keep
    public RowsBean() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: key flag (and key),
     * id, name, mcc.
     */
    protected RowsBean(Parcel in) {
        // A null key is written as a single 0 byte; otherwise a 1 byte precedes the value.
        if (in.readByte() == 0) {
            key = null;
        } else {
            key = in.readLong();
        }
        id = in.readString();
        name = in.readString();
        mcc = in.readString();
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

    public Long getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The code stored in the MCC column: mcc when it was given, otherwise id.
     */
    @Keep
    public String getMcc() {
        return mcc != null ? mcc : id;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    /**
     * Sets the code; mcc follows it unless a different mcc was set before.
     */
    @Keep
    public void setId(String id) {
        // The check compares against the old id, so it must run before this.id is reassigned.
        // Example: with id "100" and mcc "100", setId("200") moves both to "200". If mcc were
        // "300", it would stay "300".
        if (mcc == null || mcc.equals(this.id)) {
            mcc = id;
        }
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte is the only way the reader can tell a null key from a real one, because
        // readLong has no null.
        if (key == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(key);
        }
        dest.writeString(id);
        dest.writeString(name);
        // The raw mcc is written, not getMcc(). A null mcc therefore stays null after unparceling
        // and still falls back to id.
        dest.writeString(mcc);
    }
}
