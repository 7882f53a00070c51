package com.example.administrator.yuanmeng.util;

import android.app.Activity;

/**
 * Sizes that follow the screen density.
 */
public class ViewAdapterUtil {

    /** Width and height in px of a banner indicator dot (8dp). */
    public static int getRunAreaBallXY(Activity activity) {
        // Adding 0.5 rounds: at density 1.33, 10.64 px becomes 11 rather than 10.
        return (int) (8 * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
