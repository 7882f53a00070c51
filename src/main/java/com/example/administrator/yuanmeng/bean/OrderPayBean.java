/*
 * Serializable view of one order: goods fields (id, tupian, title, num, amount), then order_sn,
 * order_amount, add_time, shipping_fee and shipping_code, then name, tel, txt and adders, then
 * order_state, score and message. Every field is a string with a getter only, so this class is
 * read and never edited.
 */
package com.example.administrator.yuanmeng.bean;

import java.io.Serializable;

public class OrderPayBean implements Serializable {

    private String goods_id;
    private String goods_tupian;
    private String goods_title;
    private String goods_num;
    private String goods_amount;
    private String order_sn;
    private String order_amount;
    /**
     * add_time is a string. DateUtils formats it only if it holds unix seconds, because
     * Long.parseLong throws NumberFormatException on anything else, null included.
     */
    private String add_time;
    private String shipping_fee;
    private String shipping_code;
    /**
     * These four fields repeat AddBean's names, but the two classes are separate types, so one
     * cannot be passed where the other is expected.
     */
    private String name;
    private String tel;
    private String txt;
    private String adders;
    private String order_state;
    private String score;
    private String message;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_tupian() {
        return goods_tupian;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getTxt() {
        return txt;
    }

    public String getAdders() {
        return adders;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getScore() {
        return score;
    }

    public String getMessage() {
        return message;
    }
}
