/*
 * Bundles the fields of a reply to a comment, and CommentsPresenter.replyUserComment passes it
 * with an authorize string as the request argument. All ten fields are private, and their getters
 * and setters store and return values unchanged. Nothing here validates a value or fills in a
 * default, so whatever the caller leaves unset stays null.
 */
package com.pelredor.car.expressside.param;

public class ReplyUserParam {
    private String scoreId;
    private String replyId;
    private String replyName;
    private String replyHead;
    private String replyComment;
    /**
     * Kept as a String, so the date goes through in whatever format the caller wrote it.
     */
    private String createDate;
    /**
     * This is a boxed Integer, so unlike a primitive it stays null until set, and mainTypeCode
     * behaves the same way.
     */
    private Integer replyType;
    private String appCode;
    private Integer mainTypeCode;
    private String toItemCode;

    public String getScoreId() {
        return scoreId;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyHead() {
        return replyHead;
    }

    public void setReplyHead(String replyHead) {
        this.replyHead = replyHead;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getReplyType() {
        return replyType;
    }

    public void setReplyType(Integer replyType) {
        this.replyType = replyType;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public Integer getMainTypeCode() {
        return mainTypeCode;
    }

    public void setMainTypeCode(Integer mainTypeCode) {
        this.mainTypeCode = mainTypeCode;
    }

    public String getToItemCode() {
        return toItemCode;
    }

    public void setToItemCode(String toItemCode) {
        this.toItemCode = toItemCode;
    }
}
