/*
 * Settlement data: a total string and a data list of goods lines, each with goods_id, goods_title,
 * goods_num, goods_amount and goods_tupian. Every field has a setter, so a PayBean can be built in
 * client code as well as read.
 */
package com.example.administrator.yuanmeng.bean;

import java.util.List;

public class PayBean {

    /**
     * total is stored as given and is never computed from data. setData leaves it unchanged, so
     * whoever sets the two must keep them in step.
     */
    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the list reference it receives, so later changes to that list show through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_id;
        private String goods_title;
        private String goods_num;
        private String goods_amount;
        private String goods_tupian;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getGoods_tupian() {
            return goods_tupian;
        }

        public void setGoods_tupian(String goods_tupian) {
            this.goods_tupian = goods_tupian;
        }
    }
}
