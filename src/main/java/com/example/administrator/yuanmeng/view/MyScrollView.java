/*
 * Subclass that forwards each scroll change's new vertical offset to one optional listener.
 */
package com.example.administrator.yuanmeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position to a listener.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListenter {
        void onScrollY(int scrollY);
    }

    private OnScrollListenter onScrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A later call replaces the earlier listener, and passing null stops the reports.
     */
    public void setOnScrollListener(OnScrollListenter onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the parent has updated its state. t is the new scrollY in px, 0 at the top,
        // and the listener fires on every change, so its work should stay cheap.
        if (onScrollListener != null) {
            onScrollListener.onScrollY(t);
        }
    }
}
