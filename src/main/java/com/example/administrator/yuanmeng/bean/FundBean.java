/*
 * One funds entry: create_time, intro and money, all strings. Money stays text, so any sum needs
 * parsing.
 */
package com.example.administrator.yuanmeng.bean;

public class FundBean {

    private String create_time;
    private String intro;
    private String money;

    public String getCreate_time() {
        return create_time;
    }

    public String getIntro() {
        return intro;
    }

    public String getMoney() {
        return money;
    }
}
