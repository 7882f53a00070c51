/*
 * Serializable order result: an int code plus order_sn and order_amount strings. code reads as 0
 * when never set, since it is a primitive.
 */
package com.example.administrator.yuanmeng.bean;

import java.io.Serializable;

public class PayOrderBean implements Serializable {

    private int code;
    private String order_sn;
    private String order_amount;

    public int getCode() {
        return code;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }
}
