/*
 * Holds one banner's path string, readable only through getPath().
 */
package com.example.administrator.yuanmeng.bean;

public class BannerBean {

    private String path;

    public String getPath() {
        return path;
    }
}
