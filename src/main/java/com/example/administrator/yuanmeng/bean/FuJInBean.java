package com.example.administrator.yuanmeng.bean;

public class FuJInBean {

    private String user_id;
    private String face;
    private String company_name;
    private String nickname;
    private String add;
    private String mobile;

    public String getUser_id() {
        return user_id;
    }

    public String getFace() {
        return face;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAdd() {
        return add;
    }

    public String getMobile() {
        return mobile;
    }
}
