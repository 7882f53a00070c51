package com.example.administrator.yuanmeng.bean;

public class UserInfoBean {

    private String users_name;
    private String nickname;
    private String mobile;
    private String email;
    private String face;

    public String getUsers_name() {
        return users_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getFace() {
        return face;
    }
}
