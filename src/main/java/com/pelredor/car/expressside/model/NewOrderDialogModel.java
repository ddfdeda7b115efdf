/*
 * Read-only data for a new-order notice: type, process id and name, start and end addresses, and
 * content.
 */
package com.pelredor.car.expressside.model;

/**
 * 新订单通知：type 201 为跑腿，302 为商品订单
 */
public class NewOrderDialogModel {
    /**
     * Held as a String, so checks against 201 or 302 must compare text such as "201", not int
     * values.
     */
    private String type;
    private String processId;
    private String repProcessName;
    private String startAddress;
    private String endAddress;
    private String content;

    public String getType() {
        return type;
    }

    public String getProcessId() {
        return processId;
    }

    public String getRepProcessName() {
        return repProcessName;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getContent() {
        return content;
    }
}
