/*
 * Wraps company details under data: company_name, mobile, add, nickname and company_cate strings.
 * getData() returns null while data is unset, so a chained call such as getData().getMobile()
 * would then throw NullPointerException.
 */
package com.example.administrator.yuanmeng.bean;

public class InfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String company_name;
        private String mobile;
        private String add;
        private String nickname;
        private String company_cate;

        public String getCompany_name() {
            return company_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAdd() {
            return add;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCompany_cate() {
            return company_cate;
        }
    }
}
