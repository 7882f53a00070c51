/*
 * One collected entry: goods_id at the top level and a nested GoodsBean holding title, love,
 * photo, exchange, mall_price and score_price strings. Neither class is Serializable, so unlike
 * BuyBean it cannot be put into an Intent as it is.
 */
package com.example.administrator.yuanmeng.bean;

public class CollectBean {

    private String goods_id;
    private GoodsBean goods;

    public String getGoods_id() {
        return goods_id;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    /**
     * getGoods() returns this nested object, which stays null until something assigns the goods
     * field.
     */
    public static class GoodsBean {

        private String title;
        private String love;
        private String photo;
        private String exchange;
        private String mall_price;
        private String score_price;

        public String getTitle() {
            return title;
        }

        public String getLove() {
            return love;
        }

        public String getPhoto() {
            return photo;
        }

        public String getExchange() {
            return exchange;
        }

        public String getMall_price() {
            return mall_price;
        }

        public String getScore_price() {
            return score_price;
        }
    }
}
