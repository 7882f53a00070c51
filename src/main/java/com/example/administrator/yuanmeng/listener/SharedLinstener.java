package com.example.administrator.yuanmeng.listener;

/**
 * Logs the user out (the confirmed "退出登录" on the my page).
 */
public interface SharedLinstener {
    /**
     * The user has already confirmed before this call, so implementations log out directly.
     */
    void cancelShared();
}
