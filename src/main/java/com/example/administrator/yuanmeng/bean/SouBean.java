package com.example.administrator.yuanmeng.bean;

import java.util.List;

public class SouBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String goods_id;
        private String title;
        private String photo;
        private String love;
        private String mall_price;
        private String score_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getLove() {
            return love;
        }

        public String getMall_price() {
            return mall_price;
        }

        public String getScore_price() {
            return score_price;
        }
    }
}
