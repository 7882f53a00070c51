/*
 * Mutable holder of four values, love, iscompany, member and ordfee, all kept as String with a
 * getter and setter each.
 */
package com.example.administrator.yuanmeng.bean;

public class LoveBean {

    private String love;
    private String iscompany;
    private String member;
    /**
     * Stored as text; callers parse it before any arithmetic, and it is null until set.
     */
    private String ordfee;

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getIscompany() {
        return iscompany;
    }

    public void setIscompany(String iscompany) {
        this.iscompany = iscompany;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getOrdfee() {
        return ordfee;
    }

    public void setOrdfee(String ordfee) {
        this.ordfee = ordfee;
    }
}
