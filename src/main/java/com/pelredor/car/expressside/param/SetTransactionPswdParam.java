/*
 * Write-only holder: each of the three fields has a setter and no getter, and leaving oldPassword
 * unset keeps it null.
 */
package com.pelredor.car.expressside.param;

/**
 * 设置或修改交易密码的请求体；首次设置时 oldPassword 为 null
 */
public class SetTransactionPswdParam {
    private String newPassword;
    private String authCode;
    private String oldPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
