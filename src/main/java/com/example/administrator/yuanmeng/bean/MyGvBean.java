/*
 * Title and count pair for a grid cell. num is a string and is the only field that can change
 * after construction, through setNum.
 */
package com.example.administrator.yuanmeng.bean;

public class MyGvBean {

    private String num;
    private String title;

    public MyGvBean(String num, String title) {
        this.num = num;
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }
}
