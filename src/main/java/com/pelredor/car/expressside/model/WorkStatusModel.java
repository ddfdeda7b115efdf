/*
 * Courier profile with a working state, plus a position that can be written but not read back.
 */
package com.pelredor.car.expressside.model;

/**
 * 快送员信息和接单状态；updateAddress 用它上报位置
 */
public class WorkStatusModel {
    private int id;
    private String userId;
    private String mobile;
    private String avatar;
    private String workName;
    /**
     * Boxed Integer, unlike the int fields, so it is null when the response omits it; unboxing it
     * without a check throws NullPointerException.
     */
    private Integer workStatus;
    private double latitude;
    private double longitude;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWorkName() {
        return workName;
    }

    public Integer getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(Integer workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * Latitude and longitude have setters only, so they are filled in before the object is sent,
     * never read from it.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
