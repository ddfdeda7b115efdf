/*
 * Unchecked exception that pairs a numeric status code, read with getCode, with the usual message.
 */
package com.pelredor.car.expressside.network.exception;

/**
 * 带状态码的接口错误
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
