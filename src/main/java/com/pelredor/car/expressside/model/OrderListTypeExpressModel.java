/*
 * Parsed form of an express order's processExtension string, giving the recipient's name, phone
 * and address. Check content for a JSON array before treating it as goods rather than plain text.
 */
package com.pelredor.car.expressside.model;

/**
 * 跑腿订单 processExtension：content 是文字或商品 JSON 数组
 */
public class OrderListTypeExpressModel {
    private String orderProcessKey;
    private String content;
    private String toAddress;
    private String toName;
    private String toMobile;

    public String getOrderProcessKey() {
        return orderProcessKey;
    }

    public String getContent() {
        return content;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getToName() {
        return toName;
    }

    public String getToMobile() {
        return toMobile;
    }
}
