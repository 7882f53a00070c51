/*
 * Stand-in for the XProgressDialog library (not served by any registry here): a small
 * AlertDialog that shows a spinning ProgressBar beside its message. Only what the app calls.
 * Views are built in code; the package's given R class is not used.
 */
package com.apkfuns.xprogressdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XProgressDialog extends AlertDialog {

    private final String message;

    /** theme picks the look of the original library; here every theme shows a spinner. */
    public XProgressDialog(Context context, String message, int theme) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setPadding(padding, 0, 0, 0);
        text.setTextColor(Color.parseColor("#333333"));
        text.setText(message);
        layout.addView(text);
        setContentView(layout);
    }
}
