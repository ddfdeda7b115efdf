/*
 * List of comments. Each comment has an id, author id, author name and avatar, a score, a text
 * field and a creation date. Everything is read through getters only, and getList returns the
 * stored list without copying it.
 */
package com.pelredor.car.expressside.model;

import java.util.List;

/**
 * 快送员收到的评论列表
 */
public class ExpressCommentsModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** 一条评论 */
    public static class ListBean {
        private String id;
        private String formUserId;
        private String fromUserName;
        private String fromUserHead;
        /**
         * Kept as a float, with no range check in this class.
         */
        private float score;
        private String bak;
        /**
         * The creation date is kept as the raw string, not parsed.
         */
        private String createDate;

        public String getId() {
            return id;
        }

        public String getFormUserId() {
            return formUserId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public String getFromUserHead() {
            return fromUserHead;
        }

        public float getScore() {
            return score;
        }

        public String getBak() {
            return bak;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
