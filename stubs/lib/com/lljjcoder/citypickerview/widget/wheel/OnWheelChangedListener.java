/*
 * Stand-in for the city picker library's wheel (not served by any registry here): told when the
 * wheel's current item changes.
 */
package com.lljjcoder.citypickerview.widget.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
