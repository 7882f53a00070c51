package com.example.administrator.yuanmeng.view;

import android.content.Context;
import android.widget.EditText;

import com.example.administrator.yuanmeng.R;

/**
 * Asks for the second password of the two-step login.
 */
public class SelfPwDialog extends SelfDialog {

    public SelfPwDialog(Context context) {
        super(context, R.layout.self_pw_dialog);
    }

    /**
     * Returns the password exactly as typed, untrimmed; an empty field gives an empty string.
     */
    public String getPw() {
        return ((EditText) findViewById(R.id.dialog_input)).getText().toString();
    }
}
