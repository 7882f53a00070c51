/*
 * Title and click listeners may be set before show(). They are stored in fields and applied when
 * onCreate inflates the layout, or at once once the views exist. A subclass layout must hold views
 * with ids dialog_title, dialog_yes and dialog_no. Neither button dismisses the dialog, so each
 * listener has to call dismiss() itself.
 */
package com.example.administrator.yuanmeng.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.administrator.yuanmeng.R;

/**
 * Confirm dialog: a title line and the buttons 确定 (yes) and 取消 (no). A null title keeps the
 * layout's own text.
 */
public class SelfDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    /**
     * Fixed per instance; onCreate inflates it, so it cannot change after construction.
     */
    private final int layoutId;
    private String title;
    private TextView titleTv;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public SelfDialog(Context context) {
        this(context, R.layout.self_dialog);
    }

    /** For the dialogs that share this one's title and buttons in another layout. */
    protected SelfDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // Touches outside are ignored, but the back key still cancels the dialog, and neither
        // listener is called then.
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        // Replays a title set before show(), when titleTv was still null.
        setTitle(title);
        findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read at click time, so one set after show() still takes effect.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        findViewById(R.id.dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * This overload takes a String. Dialog's own setTitle(CharSequence) remains, and it sets the
     * window title, which FEATURE_NO_TITLE hides.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleTv != null && title != null) {
            titleTv.setText(title);
        }
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }
}
