/*
 * Holds an int pic and a String tu; pic is public, so it can also be set without calling setPic.
 */
package com.example.administrator.yuanmeng.bean;

public class BannerModel {
    public int pic;
    private String tu;


    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public String getTu() {
        return tu;
    }

    public void setTu(String tu) {
        this.tu = tu;
    }
}
