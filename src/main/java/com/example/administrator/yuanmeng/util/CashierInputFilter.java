package com.example.administrator.yuanmeng.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Desc : 金钱输入过滤类
 */

public class CashierInputFilter implements InputFilter {

    //  最大数字
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    //  小数点后的位数
    private static final  int  POINTER_LENGTH = 2;

    private static final String POINTER = ".";
    private static final String ZERO = "0";

    /**
     * Matches only digits and dots, including the empty string; it says nothing about how many
     * dots appear.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString(); // 即将输入的字符串
        String destText  = dest.toString();  // 已经存在的字符串
        CharSequence sourceEnd = ""; // 返回

        if (TextUtils.isEmpty(sourceText)) {
            return sourceEnd;
        }

        Matcher matcher = mPattern.matcher(source);
        // Once the text has a dot, a second dot is refused, and input after the dot is limited to
        // POINTER_LENGTH digits.
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return sourceEnd;
            } else {
                if (POINTER.equals(sourceText)) {
                    return sourceEnd;
                }

                int index = destText.indexOf(POINTER);
                // Counts the characters between the dot and the edit end. Example: dest "12.34"
                // with the edit at the end gives dend 5, index 2, length 3 > 2, so the edit is
                // refused.
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    // Returning the replaced range unchanged keeps the existing text as it is.
                    return dest.subSequence(dstart, dend);
                }

            }
        } else {
            if (matcher.matches()) {
                if (POINTER.equals(sourceText)) {
                    // A leading dot is refused when the field is empty.
                    if (TextUtils.isEmpty(destText)) {
                        return sourceEnd;
                    }

                }

                // After a lone "0", only a dot may follow, so "05" cannot be typed.
                if (ZERO.equals(destText)) {
                    if (!POINTER.equals(sourceText)) {
                        return sourceEnd;
                    }
                }

            } else {
                return sourceEnd;
            }

        }

        // Joins the old and new text as if the insertion were at the end, even when the cursor is
        // elsewhere. Text that is no number (a pasted second dot) is refused like a too large one.
        double sumText;
        try {
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }

        // Values above Integer.MAX_VALUE are refused.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        // The new text replaces the selected range.
        return sourceText;
    }
}
