/*
 * Read-only profile of a user tied to an order: id, avatar, nickname and mobile, each null when
 * the response omits it.
 */
package com.pelredor.car.expressside.model;

/**
 * 下单人或接单人信息
 */
public class OrderUserInforModel {
    private String id;
    private String avatar;
    private String nickname;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }
}
