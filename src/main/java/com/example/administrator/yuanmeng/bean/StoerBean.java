/*
 * Models a response envelope holding a message, a code and a list of nested user records, all as
 * plain fields behind getters and setters with no logic. The outer object owns only the list
 * reference. Each DataBean in it is an independent record whose fields are set one by one and
 * default to null. Nothing converts values, so numeric-looking data such as coordinates and
 * balances stays text, and Object-typed fields accept any value.
 */
package com.example.administrator.yuanmeng.bean;

import java.util.List;

/**
 * Unlike ManGoodBean in the same package, neither this class nor its nested DataBean implements
 * Serializable, so neither can go through Java serialization.
 */
public class StoerBean {

    private String msg;
    /**
     * The code is a String, so callers must compare it with equals; == compares references and may
     * miss equal text.
     */
    private String code;
    /**
     * This list is null until set. The getter hands back the same list reference, so changes made
     * through it alter this envelope's data.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because the class is static, an instance needs no enclosing StoerBean object and can be
     * built on its own through the default no-argument constructor.
     */
    public static class DataBean {

        private String city_id;
        private String user_id;
        /**
         * city_name is Object-typed while city_id is a String. The two are not linked, so setting
         * one leaves the other unchanged.
         */
        private Object city_name;
        private String disable;

        /**
         * These accessors appear before users_name is declared, which Java allows because a field
         * is visible throughout the class body.
         */
        public String getUsers_name() {
            return users_name;
        }

        public void setUsers_name(String users_name) {
            this.users_name = users_name;
        }

        private String users_name;
        /**
         * upwd and password are separate fields with separate setters; assigning one never changes
         * the other.
         */
        private String upwd;
        private String mobile;
        private Object account;
        /**
         * gold, reg_money and money hold amounts as text and must be parsed before arithmetic. For
         * example, new BigDecimal("3.10") keeps both decimals, while null or non-numeric text
         * throws at that call.
         */
        private String gold;
        /**
         * lat and lng are stored apart as strings, so a coordinate needs both parsed. For example,
         * Double.parseDouble("30.5") yields 30.5, and one that was never set stays null.
         */
        private String lat;
        private Object company_about;
        private String nickname;
        private Object old_reco;
        private String reg_time;
        private Object ext0;
        private String reg_ip;
        private String reg_money;
        private String rank_id;
        private String password;
        private String email;
        /**
         * Like the other Object-typed fields, freeze carries no declared type. A reader must check
         * with instanceof before casting or risk a ClassCastException.
         */
        private Object freeze;
        private String rank_add;
        private String reco_code;
        private String iscompany;
        private String company_cate;
        private String money;
        private String rank_name;
        private Object card;
        private String company_name;
        private String prestige;
        private String vip;
        private String ranker;
        private String offline;
        private String add;
        private String id_card;
        private String proof;
        /**
         * proof and proof_state are independent strings; updating proof leaves proof_state as it
         * was.
         */
        private String proof_state;
        private String reco_name;
        /**
         * rank_num, rank_id and rank_name are kept as separate strings, and no method checks that
         * they describe the same rank.
         */
        private String rank_num;
        private String face;
        private Object company_code;
        private String lng;

        public Object getCompany_code() {
            return company_code;
        }

        public void setCompany_code(Object company_code) {
            this.company_code = company_code;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public Object getCity_name() {
            return city_name;
        }

        public void setCity_name(Object city_name) {
            this.city_name = city_name;
        }

        public String getRank_num() {
            return rank_num;
        }

        public void setRank_num(String rank_num) {
            this.rank_num = rank_num;
        }

        public String getProof_state() {
            return proof_state;
        }

        public void setProof_state(String proof_state) {
            this.proof_state = proof_state;
        }

        public String getReco_name() {
            return reco_name;
        }

        public void setReco_name(String reco_name) {
            this.reco_name = reco_name;
        }

        public String getProof() {
            return proof;
        }

        public void setProof(String proof) {
            this.proof = proof;
        }


        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getAdd() {
            return add;
        }

        public void setAdd(String add) {
            this.add = add;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }


        public String getOffline() {
            return offline;
        }

        public void setOffline(String offline) {
            this.offline = offline;
        }


        public String getRanker() {
            return ranker;
        }

        public void setRanker(String ranker) {
            this.ranker = ranker;
        }


        /**
         * Each getter returns exactly what the matching setter last stored, or null if that setter
         * was never called.
         */
        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getPrestige() {
            return prestige;
        }

        public void setPrestige(String prestige) {
            this.prestige = prestige;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRank_name() {
            return rank_name;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public Object getCard() {
            return card;
        }

        public void setCard(Object card) {
            this.card = card;
        }

        public String getUpwd() {
            return upwd;
        }

        public void setUpwd(String upwd) {
            this.upwd = upwd;
        }

        public String getDisable() {
            return disable;
        }

        public void setDisable(String disable) {
            this.disable = disable;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public Object getCompany_about() {
            return company_about;
        }

        public void setCompany_about(Object company_about) {
            this.company_about = company_about;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Object getOld_reco() {
            return old_reco;
        }

        public void setOld_reco(Object old_reco) {
            this.old_reco = old_reco;
        }

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public Object getExt0() {
            return ext0;
        }

        public void setExt0(Object ext0) {
            this.ext0 = ext0;
        }

        public String getReg_ip() {
            return reg_ip;
        }

        public void setReg_ip(String reg_ip) {
            this.reg_ip = reg_ip;
        }

        public String getReg_money() {
            return reg_money;
        }

        public void setReg_money(String reg_money) {
            this.reg_money = reg_money;
        }

        public String getRank_id() {
            return rank_id;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }


        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public Object getFreeze() {
            return freeze;
        }

        public void setFreeze(Object freeze) {
            this.freeze = freeze;
        }

        public String getRank_add() {
            return rank_add;
        }

        public void setRank_add(String rank_add) {
            this.rank_add = rank_add;
        }

        public String getReco_code() {
            return reco_code;
        }

        public void setReco_code(String reco_code) {
            this.reco_code = reco_code;
        }

        public String getIscompany() {
            return iscompany;
        }

        public void setIscompany(String iscompany) {
            this.iscompany = iscompany;
        }

        /**
         * account is Object-typed, so its runtime class depends entirely on what was assigned.
         */
        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public String getCompany_cate() {
            return company_cate;
        }

        public void setCompany_cate(String company_cate) {
            this.company_cate = company_cate;
        }



        /**
         * mobile is held as a String, which keeps any leading zeros or plus sign that converting
         * to a number would drop. For example, "0123" parsed as an int becomes 123.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
