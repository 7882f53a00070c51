/*
 * Wraps one goods record under data. The nested DataBean holds goods_id, title, buy_num,
 * score_price, mall_price and photo, all strings with getters only.
 */
package com.example.administrator.yuanmeng.bean;

import java.io.Serializable;

public class BuyBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable. Serializing the outer BuyBean writes this object too, and a field
     * that is not Serializable would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String goods_id;
        private String title;
        private String buy_num;
        private String score_price;
        private String mall_price;
        private String photo;

        public String getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public String getScore_price() {
            return score_price;
        }

        public String getMall_price() {
            return mall_price;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
