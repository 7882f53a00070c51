/*
 * Mutable holder of five order values, each read and written through a getter and setter pair with
 * no validation or conversion.
 */
package com.example.administrator.yuanmeng.bean;

public class ALiPayBean {

    /**
     * The amount is kept as text; nothing here parses it, so callers convert it before any
     * arithmetic.
     */
    private String ordtotal_fee;
    private String trade_no;
    /**
     * Typed Object, so it keeps whatever value is assigned, including null; callers cast it or use
     * toString.
     */
    private Object ordbody;
    private String ordshow_url;
    private Object ordsubject;

    public String getOrdtotal_fee() {
        return ordtotal_fee;
    }

    public void setOrdtotal_fee(String ordtotal_fee) {
        this.ordtotal_fee = ordtotal_fee;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public Object getOrdbody() {
        return ordbody;
    }

    public void setOrdbody(Object ordbody) {
        this.ordbody = ordbody;
    }

    public String getOrdshow_url() {
        return ordshow_url;
    }

    public void setOrdshow_url(String ordshow_url) {
        this.ordshow_url = ordshow_url;
    }

    public Object getOrdsubject() {
        return ordsubject;
    }

    public void setOrdsubject(Object ordsubject) {
        this.ordsubject = ordsubject;
    }
}
