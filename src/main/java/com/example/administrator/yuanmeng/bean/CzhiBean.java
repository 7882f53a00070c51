/*
 * Mutable holder of 21 order and payment values, all stored as String and exposed through getter
 * and setter pairs without checks. Four getters, for payment_trade_no, ordcode, usetime and
 * checkuser, declare Object as their return type, though each still returns the String field.
 */
package com.example.administrator.yuanmeng.bean;

public class CzhiBean {

    /**
     * Every field starts as null, so each getter returns null until its setter runs, never an
     * empty default.
     */
    private String id;
    private String userid;
    private String username;
    private String ordid;
    private String ordtime;
    private String productid;
    private String ordtitle;
    /**
     * Quantity, price and fee stay as text; a value such as "12.50" reaches callers unchanged and
     * must be parsed before arithmetic.
     */
    private String ordbuynum;
    private String ordprice;
    private String ordfee;
    /**
     * Status is kept as raw text; compare it with equals, since == on String checks identity.
     */
    private String ordstatus;
    private String payment_type;
    private String payment_trade_no;
    private String payment_trade_status;
    private String payment_notify_id;
    private String payment_notify_time;
    private String payment_buyer_email;
    private String ordcode;
    /**
     * This flag is held as text, not boolean, so any value the source supplies is kept as it is.
     */
    private String isused;
    private String usetime;
    private String checkuser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOrdid() {
        return ordid;
    }

    public void setOrdid(String ordid) {
        this.ordid = ordid;
    }

    public String getOrdtime() {
        return ordtime;
    }

    public void setOrdtime(String ordtime) {
        this.ordtime = ordtime;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getOrdtitle() {
        return ordtitle;
    }

    public void setOrdtitle(String ordtitle) {
        this.ordtitle = ordtitle;
    }

    public String getOrdbuynum() {
        return ordbuynum;
    }

    public void setOrdbuynum(String ordbuynum) {
        this.ordbuynum = ordbuynum;
    }

    public String getOrdprice() {
        return ordprice;
    }

    public void setOrdprice(String ordprice) {
        this.ordprice = ordprice;
    }

    public String getOrdfee() {
        return ordfee;
    }

    public void setOrdfee(String ordfee) {
        this.ordfee = ordfee;
    }

    public String getOrdstatus() {
        return ordstatus;
    }

    public void setOrdstatus(String ordstatus) {
        this.ordstatus = ordstatus;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    /**
     * Declared to return Object although the field is a String; callers need a cast or toString to
     * treat it as text.
     */
    public Object getPayment_trade_no() {
        return payment_trade_no;
    }

    public void setPayment_trade_no(String payment_trade_no) {
        this.payment_trade_no = payment_trade_no;
    }

    public String getPayment_trade_status() {
        return payment_trade_status;
    }

    public void setPayment_trade_status(String payment_trade_status) {
        this.payment_trade_status = payment_trade_status;
    }

    public String getPayment_notify_id() {
        return payment_notify_id;
    }

    public void setPayment_notify_id(String payment_notify_id) {
        this.payment_notify_id = payment_notify_id;
    }

    public String getPayment_notify_time() {
        return payment_notify_time;
    }

    public void setPayment_notify_time(String payment_notify_time) {
        this.payment_notify_time = payment_notify_time;
    }

    public String getPayment_buyer_email() {
        return payment_buyer_email;
    }

    public void setPayment_buyer_email(String payment_buyer_email) {
        this.payment_buyer_email = payment_buyer_email;
    }

    /**
     * Same Object return over a String field; a cast to String always succeeds here, since the
     * setter only accepts String.
     */
    public Object getOrdcode() {
        return ordcode;
    }

    public void setOrdcode(String ordcode) {
        this.ordcode = ordcode;
    }

    public String getIsused() {
        return isused;
    }

    public void setIsused(String isused) {
        this.isused = isused;
    }

    /**
     * Object return over the String field; it is null when setUsetime was never called.
     */
    public Object getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    /**
     * Like the other Object-typed getters, this hands back exactly the String last passed to
     * setCheckuser, or null.
     */
    public Object getCheckuser() {
        return checkuser;
    }

    public void setCheckuser(String checkuser) {
        this.checkuser = checkuser;
    }
}
