/*
 * Serializable holder of five strings, id, name, tel, txt and adders, readable through getters
 * only. Being Serializable, it can be passed whole in an Intent extra or a Bundle.
 */
package com.example.administrator.yuanmeng.bean;

import java.io.Serializable;

public class AddBean implements Serializable {

    private String id;
    private String name;
    private String tel;
    private String txt;
    private String adders;

    public String getId() {
        return id;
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
}
