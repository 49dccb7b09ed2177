/*
 * Carries version update data on top of BResponse: size, a force flag, a url, a numeric code, a
 * description and a name, each with a plain getter and setter. The field names use underscores, so
 * the accessors read getApp_size, getVersion_code and so on.
 */
package com.prisator.partner.bean;

public class VersionInfo extends BResponse {
    private int app_size;
    /**
     * force_update is an int, not a boolean, and reads 0 when not set; this class gives no meaning
     * to other values.
     */
    private int force_update;
    private String url;
    private int version_code;
    private String version_desc;
    private String version_name;

    public int getApp_size() {
        return app_size;
    }

    public int getForce_update() {
        return force_update;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setApp_size(int app_size) {
        this.app_size = app_size;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
