/*
 * Serializable category entry with cate_id, cate_name and api strings. Unlike most beans here,
 * every field has a setter, so it can be built and filled in client code.
 */
package com.example.administrator.yuanmeng.bean;

import java.io.Serializable;

public class HomeCate implements Serializable {

    private String cate_id;
    private String cate_name;
    private String api;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }
}
