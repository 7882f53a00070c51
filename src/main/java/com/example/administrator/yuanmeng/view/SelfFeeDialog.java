package com.example.administrator.yuanmeng.view;

import android.content.Context;
import android.widget.EditText;

import com.example.administrator.yuanmeng.R;

/**
 * Asks for the shipping (tracking) number of an order.
 */
public class SelfFeeDialog extends SelfDialog {

    public SelfFeeDialog(Context context) {
        super(context, R.layout.self_fee_dialog);
    }

    public String getTxt() {
        return ((EditText) findViewById(R.id.dialog_input)).getText().toString();
    }
}
