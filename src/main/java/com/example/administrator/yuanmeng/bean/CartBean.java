/*
 * One cart row: order, goods and store strings, a goods_num count, and the client-side choose
 * flag. Only goods_num and choose have setters; every other field is read-only.
 */
package com.example.administrator.yuanmeng.bean;

public class CartBean {

    private String order_id;
    private String goods_id;
    private String goods_title;
    private String store_name;
    private String total_gold;
    private int goods_num;
    private String goods_amount;
    private String goods_tupian;

    /**
     * Client-side selection flag for the cart list; not sent by the server.
     */
    private boolean choose;

    public boolean isChoose() {
        return choose;
    }

    /**
     * The setter is named setIsChoose, not setChoose, so callers must use this exact name.
     */
    public void setIsChoose(boolean choose) {
        this.choose = choose;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getTotal_gold() {
        return total_gold;
    }

    public int getGoods_num() {
        return goods_num;
    }

    /**
     * goods_num is the only numeric field; the amount and gold fields stay strings, so any total
     * built from the count has to parse them.
     */
    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getGoods_tupian() {
        return goods_tupian;
    }
}
