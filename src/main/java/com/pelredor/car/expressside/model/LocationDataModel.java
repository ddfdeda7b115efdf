/*
 * Mutable latitude/longitude pair that implements Serializable, so it can be written out whole.
 * Both values stay 0.0 until set.
 */
package com.pelredor.car.expressside.model;

import java.io.Serializable;

/**
 * 最近一次定位的经纬度
 */
public class LocationDataModel implements Serializable {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
