/*
 * Merchant logo address, name and first contact phone, all read-only strings that stay null if
 * never set.
 */
package com.pelredor.car.expressside.model;

/**
 * 商家信息
 */
public class MerchantInforModel {
    private String merchantLogo;
    private String merchantName;
    private String linkPhone1;

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getLinkPhone1() {
        return linkPhone1;
    }
}
