/*
 * Holds a name and a phone number. At construction it derives from the name its first character
 * and, through PinyinUtils.toPinyin, a pinyin string and that string's first character.
 */
package com.prisator.partner.bean;

import com.prisator.partner.utils.PinyinUtils;

public class SalesBean {
    private String name;
    private String phoneNumber;
    private String nameId;
    private String pinYin;
    private String headerPinYin;

    /**
     * The name must be non-null and non-empty, because substring(0,1) on an empty string throws
     * StringIndexOutOfBoundsException. The pinyin result must be non-empty for the same reason.
     */
    public SalesBean(String name, String phoneNumber){
        this.name = name;
        nameId = name.substring(0,1);
        this.phoneNumber = phoneNumber;
        pinYin = PinyinUtils.toPinyin(name);
        headerPinYin = pinYin.substring(0,1);
    }

    public String getHeaderPinYin() {
        return headerPinYin;
    }

    public String getName() {
        return name;
    }

    public String getNameId() {
        return nameId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPinYin(){
        return pinYin;
    }

    /**
     * Changes only name; nameId, pinYin and headerPinYin keep the values derived in the
     * constructor.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
