/*
 * Read-only shape of a custom attachment's JSON, with field names matching what LinkAttachment
 * writes; any key missing from the JSON stays null, type included.
 */
package com.netease.nim.uikit.business.session.viewholder;

/**
 * 自定义消息附件的Json：类型、标题、副标题和图片
 */
public class CustomMessageJsonModel {
    private Integer type;
    private String title;
    private String subTile;
    private String image;

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTile() {
        return subTile;
    }

    public String getImage() {
        return image;
    }
}
