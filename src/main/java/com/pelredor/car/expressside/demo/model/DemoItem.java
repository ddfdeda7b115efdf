/*
 * List entry holding a title and an image address, exposed through getters only.
 */
package com.pelredor.car.expressside.demo.model;

/**
 * 演示列表的条目：标题和图片地址
 */
public class DemoItem {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
