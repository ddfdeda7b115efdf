/*
 * Holds one page of orders from a response. It has only getters, so each field is filled by
 * reflection, as the Gson converter registered in RetrofitClient does, and a field stays null or
 * zero when the response lacks it.
 */
package com.pelredor.car.expressside.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表的一页
 */
public class OrderListModel {
    /**
     * Stays null when the response has no records field, so callers must check it before
     * iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /** 列表中的一条订单，金额单位为分 */
    public static class RecordsBean implements Serializable {
        private String id;
        private int type;
        private String typeName;
        private String processExtension;
        private String address;
        private String createTime;
        private String originId;
        /**
         * The four amount fields are plain int fen, so 12.50 yuan arrives as 1250; divide by 100
         * only when displaying.
         */
        private int expressAmount;
        private int onDoorAmount;
        private int nightAmount;
        private int currentAmount;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getProcessExtension() {
            return processExtension;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOriginId() {
            return originId;
        }

        public int getExpressAmount() {
            return expressAmount;
        }

        public int getOnDoorAmount() {
            return onDoorAmount;
        }

        public int getNightAmount() {
            return nightAmount;
        }

        public int getCurrentAmount() {
            return currentAmount;
        }
    }
}
