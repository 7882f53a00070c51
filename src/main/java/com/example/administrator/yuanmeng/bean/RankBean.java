/*
 * One ranking row: rank_num, ranker and rank_name strings, readable through getters only.
 */
package com.example.administrator.yuanmeng.bean;

public class RankBean {

    private String rank_num;
    private String ranker;
    private String rank_name;

    public String getRank_num() {
        return rank_num;
    }

    public String getRanker() {
        return ranker;
    }

    public String getRank_name() {
        return rank_name;
    }
}
