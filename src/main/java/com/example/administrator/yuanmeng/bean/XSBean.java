package com.example.administrator.yuanmeng.bean;

/**
 * One order of the merchant's sales list (orderlist): the same order row as MyOrder.
 */
public class XSBean extends MyOrder {
}
