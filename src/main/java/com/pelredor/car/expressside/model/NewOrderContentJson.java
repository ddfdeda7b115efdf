/*
 * Mutable data holder for one ordered commodity line: ids for the line, shop order and app, the
 * commodity's name, cover image and SKU, its count and its price values. Counts and prices are
 * primitive ints, so an unset value reads as 0 rather than null, and a missing price cannot be
 * told apart from a zero one. Ids are Strings, so no number parsing happens here.
 */
package com.pelredor.car.expressside.model;

public class NewOrderContentJson {
    private String id;
    private String shopOrderId;
    private String appId;
    private String commodityId;
    private String commodityName;
    private String commodityCoverImage;
    /**
     * The setter accepts any int, including negative or zero counts.
     */
    private int commodityCount;
    private String commoditySkuId;
    private String commoditySkuName;
    /**
     * This class computes no line total. A caller multiplying a count of 3 by a price of 500 gets
     * 1500, and such int products wrap once they pass Integer.MAX_VALUE.
     */
    private int commodityPrice;
    /**
     * discountsPrice is kept apart from commodityPrice; nothing here subtracts one from the other.
     */
    private int discountsPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopOrderId() {
        return shopOrderId;
    }

    public void setShopOrderId(String shopOrderId) {
        this.shopOrderId = shopOrderId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityCoverImage() {
        return commodityCoverImage;
    }

    public void setCommodityCoverImage(String commodityCoverImage) {
        this.commodityCoverImage = commodityCoverImage;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public String getCommoditySkuId() {
        return commoditySkuId;
    }

    public void setCommoditySkuId(String commoditySkuId) {
        this.commoditySkuId = commoditySkuId;
    }

    public String getCommoditySkuName() {
        return commoditySkuName;
    }

    public void setCommoditySkuName(String commoditySkuName) {
        this.commoditySkuName = commoditySkuName;
    }

    public int getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(int commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public int getDiscountsPrice() {
        return discountsPrice;
    }

    public void setDiscountsPrice(int discountsPrice) {
        this.discountsPrice = discountsPrice;
    }

}
