package com.example.administrator.yuanmeng.bean;

/**
 * The logged-in member (member_info): the same member row as StoerBean.DataBean.
 */
public class UserInfoBean extends StoerBean.DataBean {
}
