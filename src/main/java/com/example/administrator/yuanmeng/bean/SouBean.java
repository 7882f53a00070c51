package com.example.administrator.yuanmeng.bean;

import java.util.List;

public class SouBean {

    private int code;
    /**
     * Null, not empty, when the response has no data array.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One goods of the search result: the same goods row as GoodInfoBean. */
    public static class DataBean extends GoodInfoBean {
    }
}
