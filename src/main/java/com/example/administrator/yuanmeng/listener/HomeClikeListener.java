package com.example.administrator.yuanmeng.listener;

/**
 * Asks the host to switch to the bottom tab at index option.
 */
public interface HomeClikeListener {
    /**
     * option is a tab index, so it must be within the host's tab count.
     */
    void onClike(int option);
}
