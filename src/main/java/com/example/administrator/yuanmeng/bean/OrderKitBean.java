/*
 * One entry of state, state_time and money strings, each readable only through its getter.
 */
package com.example.administrator.yuanmeng.bean;

public class OrderKitBean {

    private String state;
    private String state_time;
    private String money;

    public String getState() {
        return state;
    }

    public String getState_time() {
        return state_time;
    }

    public String getMoney() {
        return money;
    }
}
