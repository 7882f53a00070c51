/*
 * One followed store: its store_id and a nested StoreBean holding user_id, face, company_name,
 * nickname, add and mobile strings, all read-only.
 */
package com.example.administrator.yuanmeng.bean;

import java.io.Serializable;

public class MerchatBean {

    private String store_id;
    private StoreBean store;

    public String getStore_id() {
        return store_id;
    }

    public StoreBean getStore() {
        return store;
    }

    /**
     * Only this nested class is Serializable. getStore() can therefore be put into an Intent on
     * its own, while the outer MerchatBean cannot.
     */
    public static class StoreBean implements Serializable {

        private String user_id;
        private String face;
        private String company_name;
        private String nickname;
        private String add;
        private String mobile;

        public String getUser_id() {
            return user_id;
        }

        public String getFace() {
            return face;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAdd() {
            return add;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
