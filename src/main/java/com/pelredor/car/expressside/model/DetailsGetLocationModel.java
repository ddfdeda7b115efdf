/*
 * Destination latitude and longitude of an errand order, held flat rather than nested. Both are
 * 0.0 when never set.
 */
package com.pelredor.car.expressside.model;

/**
 * 跑腿订单 processExtension 中的送达坐标
 */
public class DetailsGetLocationModel {
    private double toLatitude;
    private double toLongitude;

    public double getToLatitude() {
        return toLatitude;
    }

    public double getToLongitude() {
        return toLongitude;
    }
}
