/*
 * Write-only holder with the same device fields as AccountLoginParam, but with mobile and authCode
 * in place of username and password; ints left unset stay 0.
 */
package com.pelredor.car.expressside.param;

/**
 * 手机号验证码登录的请求体
 */
public class MobileLoginParam {
    private int appId;
    private String authCode;
    private String deviceToken;
    private int deviceType;
    private String mobile;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
