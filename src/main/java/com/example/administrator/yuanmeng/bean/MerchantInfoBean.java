package com.example.administrator.yuanmeng.bean;

public class MerchantInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String face;
        private String company_name;
        private String nickname;
        private String mobile;
        private String add;
        private int collect;

        public String getFace() {
            return face;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAdd() {
            return add;
        }

        public int getCollect() {
            return collect;
        }
    }
}
