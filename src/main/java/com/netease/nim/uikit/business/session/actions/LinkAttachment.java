/*
 * Holds a link card message and serializes itself with Gson into the JSON the IM SDK sends. The
 * setters fill the card before sending, and toJson writes every field.
 */
package com.netease.nim.uikit.business.session.actions;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 图文链接消息的附件：标题、描述、链接和图片；其 JSON 即 MsgViewHolderWeb 的链接卡片（类型 10）
 */
public class LinkAttachment implements MsgAttachment {
    /**
     * Gson also writes final instance fields, so every attachment carries type 10 in its JSON.
     */
    private final int type = 10;
    private String title;
    /**
     * The serialized names "subTile" and "image" match the fields CustomMessageJsonModel reads
     * back.
     */
    @SerializedName("subTile")
    private String describe;
    private String linkurl;
    @SerializedName("image")
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is ignored: a fresh Gson writes the same JSON whether or not the message
        // is being sent.
        return new Gson().toJson(this);
    }
}
