package com.example.administrator.yuanmeng.bean;

public class HotBean {

    private String goods_id;
    private String title;
    private String photo;
    private String mall_price;
    private String love;

    public String getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMall_price() {
        return mall_price;
    }

    public String getLove() {
        return love;
    }
}
