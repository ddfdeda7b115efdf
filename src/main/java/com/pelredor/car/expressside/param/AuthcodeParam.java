/*
 * Pairs an int code type with a mobile string, and LoginPresenter.getAuthcode passes an instance
 * as its request argument.
 */
package com.pelredor.car.expressside.param;

public class AuthcodeParam {

    /**
     * Because this is a primitive, it holds 0 when never set.
     */
    int authCodeType;
    String mobile;

    public int getAuthCodeType() {
        return authCodeType;
    }

    public void setAuthCodeType(int authCodeType) {
        this.authCodeType = authCodeType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
