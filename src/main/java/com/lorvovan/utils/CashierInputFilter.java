/*
 * Restricts what can be typed into an amount field: each insertion is checked against a character
 * pattern, a one-point rule, a limit on digits after the point and a maximum value, and is then
 * either passed through or swallowed. The Android text framework calls filter with the inserted
 * text and the current content. Returning the source keeps the edit; returning an empty string or
 * the replaced range of dest cancels it.
 */
package com.lorvovan.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银台输入过滤
 */

public class CashierInputFilter implements InputFilter {
    /**
     * Matched against the whole inserted text. By default it allows digits and points in any order
     * and number, so the point rules below do the rest.
     */
    Pattern mPattern;

    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private int pointLenght; //小数点后允许输入位数
    private float maxValue; //最大值

    public CashierInputFilter() {
        this(null);
    }

    public CashierInputFilter(Pattern pattern) {
        this(2, Float.MAX_VALUE, pattern);
    }

    public CashierInputFilter(int pointLenght) {
        this(pointLenght, Float.MAX_VALUE, null);
    }

    /**
     * The other constructors default to two decimals and Float.MAX_VALUE, which in practice turns
     * the maximum check off.
     */
    public CashierInputFilter(int pointLenght, float maxvaule, Pattern pattern) {
        this.pointLenght = pointLenght;
        maxValue = maxvaule;
        if (pattern == null) {
            pattern = Pattern.compile("([0-9]|\\.)*");
        }
        mPattern = pattern;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        CharSequence result = "";
        if (TextUtils.isEmpty(sourceText)) {
            result = "";
        } else {
            Matcher matcher = mPattern.matcher(source);
            if (destText.contains(POINTER)) { // 已输入点
                if (!matcher.matches()) {
                    return "";
                } else if (sourceText.contains(POINTER)) {
                    return "";
                }

                /**
                 *  验证小数位是否超过规定位数
                 */
                int index = destText.indexOf(POINTER);
                // Measures from the point to the edit position. With pointLenght 2 and dest
                // "1.23", typing at the end gives dend 4, index 1 and length 3, so the edit is
                // refused; edits before the point pass.
                int length = dend - index;
                if (length > pointLenght) {
                    return dest.subSequence(dstart, dend);
                }
            } else {
                if (!matcher.matches()) {
                    return "";
                } else if (sourceText.indexOf(POINTER) != sourceText.lastIndexOf(POINTER)) {
                    return "";
                } else if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                } else if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }

            /**
             * 判断最大值：如果当前输入值 > 规定最大值，则不接受本次输入
             */
            String text = destText + sourceText;
            // The text is joined as if it were appended at the end, whatever the cursor position;
            // "5." parses to 5.0.
            float totalValue = Float.parseFloat(text);
            if (totalValue > maxValue) {
                return dest.subSequence(dstart, dend);
            }
            result = sourceText;
        }
        return result;
    }
}
