/*
 * Error body with a message string and an int status that reads 0 when never set.
 */
package com.pelredor.car.expressside.model;

/**
 * 接口出错时的应答体
 */
public class OnErrorJSON {
    private String error;
    private int status;

    public String getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }
}
