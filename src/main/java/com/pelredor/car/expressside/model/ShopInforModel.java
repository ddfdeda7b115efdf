/*
 * Read-only shop profile; compare ownerId with a user id to tell whether that user owns the shop,
 * and read linkPhone1 for its contact number.
 */
package com.pelredor.car.expressside.model;

/**
 * 店铺信息；ownerId 是店主的用户id
 */
public class ShopInforModel {
    private String ownerId;
    private String merchantName;
    private String merchantLogo;
    private String linkPhone1;

    public String getOwnerId() {
        return ownerId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getLinkPhone1() {
        return linkPhone1;
    }
}
