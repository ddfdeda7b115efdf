/*
 * Delivery destination for a goods order, nested one level. The outer object only wraps an
 * ExpressProcessExtensionBean that holds latitude and longitude.
 */
package com.pelredor.car.expressside.model;

/**
 * 商品订单 processExtension 中的收货坐标
 */
public class CommodityDetailsGetLocationModel {
    private ExpressProcessExtensionBean expressProcessExtension;

    public ExpressProcessExtensionBean getExpressProcessExtension() {
        return expressProcessExtension;
    }

    /** 收货坐标 */
    public static class ExpressProcessExtensionBean {
        /**
         * Both doubles read 0.0 when never set, which is also a valid coordinate.
         */
        private double toLatitude;
        private double toLongitude;

        public double getToLatitude() {
            return toLatitude;
        }

        public double getToLongitude() {
            return toLongitude;
        }
    }
}
