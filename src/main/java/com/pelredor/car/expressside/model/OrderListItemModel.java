/*
 * Parsed form of a goods order's processExtension: the ordered goods, the receiver's address, name
 * and phone, and the customer note. Goods and receiver are nested beans, and everything is
 * read-only.
 */
package com.pelredor.car.expressside.model;

import java.util.List;

/**
 * 商品订单 processExtension：商品、收货信息和备注
 */
public class OrderListItemModel {
    private List<ItemGoodsBean> itemGoods;
    private ExpressProcessExtensionBean expressProcessExtension;
    private String customBak;

    /**
     * Returns the stored list itself, without a copy.
     */
    public List<ItemGoodsBean> getItemGoods() {
        return itemGoods;
    }

    public ExpressProcessExtensionBean getExpressProcessExtension() {
        return expressProcessExtension;
    }

    public String getCustomBak() {
        return customBak;
    }

    /** 一件商品；price 单位为分 */
    public static class ItemGoodsBean {
        private String coverImage;
        private String goodsName;
        private String goodsSpec;
        /**
         * In cents, so 1999 means 19.99.
         */
        private int price;
        /**
         * Quantity as an int, 0 when never set.
         */
        private int goodsNumber;

        public String getCoverImage() {
            return coverImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public int getPrice() {
            return price;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }
    }

    /** 收货信息 */
    public static class ExpressProcessExtensionBean {
        /**
         * The receiver's address, name and phone are plain strings that stay null if never set.
         */
        private String toAddress;
        private String toName;
        private String toMobile;

        public String getToAddress() {
            return toAddress;
        }

        public String getToName() {
            return toName;
        }

        public String getToMobile() {
            return toMobile;
        }
    }
}
