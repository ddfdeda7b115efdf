/*
 * Mutable description of a released app version; every field has a setter, so it can be filled by
 * a parser or by hand.
 */
package com.pelredor.car.expressside.model;

/**
 * 版本更新信息
 */
public class UpdateInfo {
    private int id;
    private String versionName;
    /**
     * Integer build number of the same kind AppUtils.getVersionCode returns for the installed app,
     * so the two can be compared directly.
     */
    private int versionCode;
    private boolean forced;
    private String content;
    /**
     * updateTime can be set but has no getter, so nothing reads it back through this class.
     */
    private String updateTime;
    private String downUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
