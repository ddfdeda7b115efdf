/*
 * Wraps one message string; msg is package-private and null until set.
 */
package com.pelredor.car.expressside.model;

public class SingleMessage {
    String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
