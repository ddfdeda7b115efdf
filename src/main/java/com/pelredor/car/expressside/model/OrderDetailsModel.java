/*
 * Read-only, Serializable order details: ids, type and type name, two status fields, amounts,
 * coordinates and a raw processExtension string. The extension is left as text, and its contents
 * must be parsed separately into models such as DetailsJsonModel or OrderListItemModel.
 */
package com.pelredor.car.expressside.model;

import java.io.Serializable;

/**
 * 订单详情；processExtension 是各类订单的扩展 JSON，金额单位为分
 */
public class OrderDetailsModel implements Serializable {
    private String id;
    private int type;
    private String typeName;
    /**
     * Raw JSON text; nothing in this class parses it.
     */
    private String processExtension;
    private String address;
    private String createTime;
    /**
     * orderStatus and processStatus are separate ints, and both are 0 when never set.
     */
    private int orderStatus;
    private int processStatus;
    private String originId;
    private String workerId;
    private String merchantId;
    /**
     * Amounts are whole cents held in int, so 1250 means 12.50. Integer division by 100 would drop
     * the 50.
     */
    private int expressAmount;
    private int onDoorAmount;
    private int nightAmount;
    private int currentAmount;
    /**
     * Both coordinates are 0.0 when never set.
     */
    private double latitude;
    private double longitude;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getProcessExtension() {
        return processExtension;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public String getOriginId() {
        return originId;
    }

    public String getWorkerId() {
        return workerId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public int getExpressAmount() {
        return expressAmount;
    }

    public int getOnDoorAmount() {
        return onDoorAmount;
    }

    public int getNightAmount() {
        return nightAmount;
    }

    public int getCurrentAmount() {
        return currentAmount;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
