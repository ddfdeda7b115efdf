/*
 * Write-only holder of the username-and-password login fields. Every field has a setter and none
 * has a getter, so the values are read only through reflection, as a JSON converter does, and
 * unset ints stay 0.
 */
package com.pelredor.car.expressside.param;

/**
 * 账号密码登录的请求体
 */
public class AccountLoginParam {
    private int appId;
    private String deviceToken;
    private int deviceType;
    private String password;
    private String username;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
