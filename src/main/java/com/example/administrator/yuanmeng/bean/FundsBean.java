/*
 * Serializable holder of six balance and gold values, all kept as String and accessed through
 * getter and setter pairs.
 */
package com.example.administrator.yuanmeng.bean;

import java.io.Serializable;

/**
 * Every field is a String, which is Serializable, so default Java serialization covers the whole
 * object. No serialVersionUID is declared, so one is computed from the class shape and changes
 * when the fields change.
 */
public class FundsBean implements Serializable{

    /**
     * Amounts are text; parse them before arithmetic.
     */
    private String money;
    private String total_gold;
    private String gold_matchs;
    private String gold_now;
    private String consumption;
    private String prev_day_gold;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTotal_gold() {
        return total_gold;
    }

    public void setTotal_gold(String total_gold) {
        this.total_gold = total_gold;
    }

    public String getGold_matchs() {
        return gold_matchs;
    }

    public void setGold_matchs(String gold_matchs) {
        this.gold_matchs = gold_matchs;
    }

    public String getGold_now() {
        return gold_now;
    }

    public void setGold_now(String gold_now) {
        this.gold_now = gold_now;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getPrev_day_gold() {
        return prev_day_gold;
    }

    public void setPrev_day_gold(String prev_day_gold) {
        this.prev_day_gold = prev_day_gold;
    }
}
