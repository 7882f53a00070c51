package com.example.administrator.yuanmeng.bean;

/**
 * One goods cell of a merchant's goods list: the same goods row as GoodInfoBean.
 */
public class MerGoodBean extends GoodInfoBean {
}
