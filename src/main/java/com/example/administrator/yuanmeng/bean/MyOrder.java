/*
 * One order row: order_id, order_sn, goods_title, goods_num, photo, goods_amount, score and
 * order_state, all strings with getters only. XSBean extends it unchanged, so any field added here
 * appears in its rows too.
 */
package com.example.administrator.yuanmeng.bean;

public class MyOrder {

    private String order_id;
    private String order_sn;
    private String goods_title;
    private String goods_num;
    private String photo;
    private String goods_amount;
    private String score;
    private String order_state;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getPhoto() {
        return photo;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getScore() {
        return score;
    }

    public String getOrder_state() {
        return order_state;
    }
}
