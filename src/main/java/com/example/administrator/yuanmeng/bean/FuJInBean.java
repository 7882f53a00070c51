package com.example.administrator.yuanmeng.bean;

/**
 * One merchant of the merchant list: the same member row as StoerBean.DataBean.
 */
public class FuJInBean extends StoerBean.DataBean {
}
