/*
 * Carrier for one text message. The final field fixes the string at construction, and it never
 * changes afterwards.
 */
package com.pelredor.car.expressside.evevt;

/**
 * RxBus 上传递的文字消息，例如 "refreshOrderCount"
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
