/*
 * Two lists for one screen: member entries with users_name and an iscompany string, and order
 * entries with users_name and money. Both lists stay null until assigned, and neither nested class
 * has setters.
 */
package com.example.administrator.yuanmeng.bean;

import java.util.List;

public class HomeBean {

    private List<MemberBean> member;
    private List<OrderBean> order;

    public List<MemberBean> getMember() {
        return member;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public static class MemberBean {

        private String users_name;
        private String iscompany;

        public String getUsers_name() {
            return users_name;
        }

        public String getIscompany() {
            return iscompany;
        }
    }

    /**
     * users_name is a separate field here; an order entry holds no link to any MemberBean.
     */
    public static class OrderBean {

        private String users_name;
        private String money;

        public String getUsers_name() {
            return users_name;
        }

        public String getMoney() {
            return money;
        }
    }
}
