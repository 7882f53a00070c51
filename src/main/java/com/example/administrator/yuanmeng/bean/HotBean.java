package com.example.administrator.yuanmeng.bean;

/**
 * One goods cell of the hot and category lists: the same goods row as GoodInfoBean.
 */
public class HotBean extends GoodInfoBean {
}
