/*
 * Holds a user_id and mobile pair as strings, readable through getters only.
 */
package com.example.administrator.yuanmeng.bean;

public class ComInfoBean {

    private String user_id;
    private String mobile;

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }
}
