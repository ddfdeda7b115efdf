/*
 * Read-only step of an order's track, except status, which has a setter so callers can change it
 * after parsing.
 */
package com.pelredor.car.expressside.model;

/**
 * 订单轨迹的一步
 */
public class OrderTrackModel {
    private String typeName;
    private String createTime;
    private int status;

    public String getTypeName() {
        return typeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
