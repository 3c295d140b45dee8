/*
 * Formats numbers, mainly prices, with DecimalFormat patterns that keep at most two decimals and
 * drop trailing zeros, so 3.50 becomes "3.5" and 3.0 becomes "3". The String overloads parse first
 * and fall back to the input when parsing fails.
 */
package com.lorvovan.utils;

import java.text.DecimalFormat;

/**
 * 格式化的 Decimal
 *
 */
public class MYDecimalFormat {
    /**
     * 格式化保留小数位后两位
     */
    public static final String PRICE_PATTERN_2 = "#.##";
    public static final String PRICE_PATTERN_1 = "#.#";

    /**
     * 格式化 Price
     *
     * @param value
     * @return
     */
    public static String formatPrice(double value) {
        return format(value, PRICE_PATTERN_2);
    }

    /**
     * The float is widened to double before formatting.
     */
    public static String formatPrice(float value) {
        return format(value, PRICE_PATTERN_2);
    }


    public static String formatClearShopCartHour(float value) {
        return format(value, PRICE_PATTERN_2);
    }

    public static String formatPrice(String value) {
        return format(value, PRICE_PATTERN_2);
    }


    /**
     * 格式化
     *
     * @param value
     * @param pattern
     * @return
     */
    public static String format(double value, String pattern) {
        // A new DecimalFormat is made on each call. Rounding is DecimalFormat's default half-even,
        // and the separators follow the default locale.
        DecimalFormat format = new DecimalFormat(pattern);
        return format.format(value);
    }

    public static String format(String value, String pattern) {
        try {
            return format(Double.parseDouble(value), pattern);
        } catch (Exception e) {
            // Unparsable text, or null, comes back unchanged.
            return value;
        }
    }

    public static float formatFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            // Returns 0.0f when parsing fails.
            return 0.0f;
        }
    }
}
