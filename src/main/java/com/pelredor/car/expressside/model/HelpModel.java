package com.pelredor.car.expressside.model;

/**
 * 帮助内容：type 为 2 时 content 是网页地址，否则是 HTML 文本
 */
public class HelpModel {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
