/*
 * Login result holding a token and a yunxinId. It is read-only, and being Serializable, the whole
 * object can be written out with Java serialization.
 */
package com.pelredor.car.expressside.model;

import java.io.Serializable;

/**
 * 登录结果：token 放在请求头 Authorization，yunxinId 是云信账号
 */
public class MobileLoginModel implements Serializable {
    private String token;
    private String yunxinId;

    public String getToken() {
        return token;
    }

    public String getYunxinId() {
        return yunxinId;
    }
}
