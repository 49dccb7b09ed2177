/*
 * Holds one picture attachment's type, path and description; the constructor takes type and path
 * before description.
 */
package com.prisator.partner.bean;

/**
 * bean for Accessory
 */

public class AccessoryBean {

    public String picDesc;
    public String picType;
    public String picPath;

    public AccessoryBean(String picType, String picPath, String picDesc) {
        this.picDesc = picDesc;
        this.picPath = picPath;
        this.picType = picType;
    }
}
