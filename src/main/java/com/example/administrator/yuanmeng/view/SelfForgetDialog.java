package com.example.administrator.yuanmeng.view;

import android.content.Context;

import com.example.administrator.yuanmeng.R;

/**
 * Tells that the password was reset; 确定 goes on to log in again.
 */
public class SelfForgetDialog extends SelfDialog {

    /**
     * Only the layout differs here; every button and behaviour comes from SelfDialog.
     */
    public SelfForgetDialog(Context context) {
        super(context, R.layout.self_forget_dialog);
    }
}
