package com.example.administrator.yuanmeng.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast from any context, the application context included.
 */
public class ToastUtils {

    public static void toast(Context context, String msg) {
        // Call from the main thread; Toast needs a Looper on the calling thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
