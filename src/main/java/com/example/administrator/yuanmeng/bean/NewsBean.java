/*
 * Title and id pair fixed at construction. With no setters, a NewsBean never changes once built.
 */
package com.example.administrator.yuanmeng.bean;

public class NewsBean {

    private String title;
    private String id;

    public NewsBean(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
