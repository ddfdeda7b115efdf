/*
 * Read-only coordinates of a courier, both 0.0 when the response omits them.
 */
package com.pelredor.car.expressside.model;

/**
 * 快送员位置
 */
public class WorkerLocationModel {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
