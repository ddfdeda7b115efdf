/*
 * Write-only request fields: the mobile number, the code for it and the new password; any field
 * left unset stays null.
 */
package com.pelredor.car.expressside.param;

/**
 * 用手机验证码重设登录密码的请求体
 */
public class ChangePasswordParam {
    private String mobile;
    private String authCode;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
