/*
 * One comment: user_name, content and create_time strings. DateUtils can format create_time only
 * when it holds unix seconds.
 */
package com.example.administrator.yuanmeng.bean;

public class CommentBean {

    private String user_name;
    private String content;
    private String create_time;

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
