/*
 * Serializable entry of three strings, id, pid and name, exposed by getters only, so it can be
 * passed whole in an Intent.
 */
package com.example.administrator.yuanmeng.bean;

import java.io.Serializable;

public class CityBean implements Serializable {

    private String id;
    private String pid;
    private String name;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }
}
