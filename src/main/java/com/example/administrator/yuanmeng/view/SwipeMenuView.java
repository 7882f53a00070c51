/*
 * Turns a row into a swipeable item. The second child is laid out just past the right edge of the
 * first and is shown by scrolling this view horizontally between 0 and that child's width. A
 * horizontal move past the touch slop starts a drag that follows the finger. On release, a
 * Scroller stepped by the slide runnable finishes the move to the nearer end. downX, lastX and
 * dragging are shared by the intercept and touch paths, and the code expects a content child at
 * index 0 and a menu child at index 1.
 */
package com.example.administrator.yuanmeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row with a hidden menu: the first child is the row's content at full width, the second
 * (the delete button) lies to its right and is revealed by swiping the row to the left.
 */
public class SwipeMenuView extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    /** Moves the row one frame along the running slide until the slide ends. */
    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            // After the slide ends, or after abortAnimation is called, this returns false, so the
            // loop stops without a last jump.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postDelayed(this, 16);
            }
        }
    };

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        View menu = getChildAt(1);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The content takes the full width, so the menu can be reached only by scrolling; the menu
        // is then measured to the content's height.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        measureChild(menu, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        View menu = getChildAt(1);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        content.layout(0, 0, width, height);
        // A scrollX of 0 hides the menu, and a scrollX equal to its width shows it fully.
        menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
    }

    private int menuWidth() {
        return getChildAt(1).getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // DOWN is never intercepted, so children still get taps; only a horizontal move
                // past the slop takes the gesture over, after which the events arrive in
                // onTouchEvent.
                return startDrag(ev.getX());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(x)) {
                    // Moving the finger left raises scrollX: with a 200 px menu, scrollX 150,
                    // lastX 300 and x 240 give 210, which is clamped to 200.
                    int scrollX = (int) (getScrollX() + lastX - x);
                    scrollTo(Math.max(0, Math.min(menuWidth(), scrollX)), 0);
                    lastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The row settles on the nearer end: with a 200 px menu, 101 opens it and 100
                    // closes it.
                    if (getScrollX() > menuWidth() / 2) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startDrag(float x) {
        if (Math.abs(x - downX) > touchSlop) {
            dragging = true;
            // Restarting from this point keeps the first drag step from jumping by the slop, and
            // the parent is kept from taking the rest of the gesture.
            lastX = x;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    private void smoothOpen() {
        scroller.startScroll(getScrollX(), 0, menuWidth() - getScrollX(), 0);
        // Removing before posting keeps only one slide loop running, even when a slide restarts
        // midway.
        removeCallbacks(slide);
        post(slide);
    }

    /** Slides the menu out of sight again. */
    public void smoothClose() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        removeCallbacks(slide);
        post(slide);
    }
}
