/*
 * One page of wallet entries. A signed amount for display is amount for type 1 and minus amount
 * for type 2, so 500 fen spent shows as -500.
 */
package com.pelredor.car.expressside.model;

import java.util.List;

/**
 * 钱包流水的一页
 */
public class WalletRecordingModel {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /** 一条流水：type 1 收入，2 支出；amount 单位为分 */
    public static class RecordsBean {
        private int type;
        private int amount;
        private String remark;
        private String createTime;

        public int getType() {
            return type;
        }

        public int getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
