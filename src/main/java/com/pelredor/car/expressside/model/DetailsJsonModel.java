/*
 * Holds one string key naming the order's process, with a getter only.
 */
package com.pelredor.car.expressside.model;

/**
 * 订单 processExtension 中的流程标识
 */
public class DetailsJsonModel {
    private String orderProcessKey;

    public String getOrderProcessKey() {
        return orderProcessKey;
    }
}
