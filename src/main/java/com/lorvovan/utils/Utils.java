/*
 * Static helpers that check user input strings, format amounts held in cents as two-decimal text,
 * limit an EditText to money entry, and look up a file name among the app's assets. The input
 * checks return false for null or empty text. The money filter relies on isNumberDecimal to reject
 * anything other than digits and dots before it applies its own rules.
 */
package com.lorvovan.utils;

import android.content.res.AssetManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.lorvovan.app.App;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class Utils {
    public static boolean isPhone(String phone) {
        boolean sign = false;
        if (!TextUtils.isEmpty(phone)) {
            // Accepts exactly eleven digits with 1 first; for example, 12345678901 passes, while
            // 22345678901 or any ten-digit string fails.
            String mobile = "^[1][0-9]{10}$";
            sign = Pattern.matches(mobile, phone);
        }
        return sign;
    }

    public static boolean isVerifyCode(String verifyCode) {
        return !TextUtils.isEmpty(verifyCode);
    }

    public static boolean isNumber(String str) {
        boolean sign = false;
        if (!TextUtils.isEmpty(str)) {
            // The star would match an empty string, but the emptiness check above already returns
            // false in that case.
            String regex = "^[0-9]*$";
            sign = Pattern.matches(regex, str);
        }
        return sign;
    }
    public static boolean isCouponName(String couponName) {
        return !TextUtils.isEmpty(couponName);
    }
    public static boolean isTerminalSn(String sn) {
        return !TextUtils.isEmpty(sn);
    }

    public static boolean isTableName(String tableName) {
        return !TextUtils.isEmpty(tableName);
    }
    public static String getMoney(long amount) {
        // amount is in cents: 12345 becomes 123.45 and 5 becomes 0.05.
        return getDecStr(amount / 100.0);
    }

    public static String getMoneyWithChar(long amount) {
        return "¥" + getMoney(amount);
    }

    public static String getDecStr(double b) {
        // The pattern always prints two decimals, so 1.5 becomes 1.50 and 0 becomes 0.00; digits
        // past the second are rounded half-even, and the decimal separator follows the default
        // locale.
        DecimalFormat df0 = new DecimalFormat("0.00");
        return df0.format(b);
    }
    public static void justInputMoney(final EditText et, final int numOfDecimal, final double maxValue) {
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // An empty source is a deletion, and returning empty keeps the deletion as it is.
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                final CharSequence sValue = source;
                if (!Utils.isNumberDecimal(sValue.toString())) {
                    return "";
                }
                String dValue = dest.toString();
                //第一位即输入点
                if ((dValue.isEmpty()) && (sValue.equals("."))) {
                    return "";
                }
                //首位为0时后面只能输入点
                if ((dValue.equals("0")) && (!sValue.equals("."))) {
                    return "";
                }

                //其中只能有一个点
                String value = dValue + sValue;
                if (value.indexOf(".") != value.lastIndexOf(".")) {
                    return "";
                }
                //总大小必须小于maxValue
                if (!dValue.isEmpty() && Double.parseDouble(dValue + sValue) >= maxValue) {
                    return "";
                }

                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    // Shortens the insert so the decimals stay within numOfDecimal: with 2 allowed
                    // and text 12.34, diff is (2+1)-2 = 1, so one typed character becomes empty.
                    int diff = (dotValue.length() + 1) - numOfDecimal;
                    if (diff > 0) {
                        return sValue.subSequence(start, end - diff);
                    }
                }

                return sValue.subSequence(start, end);
            }
        }});
    }

    private static boolean isNumberDecimal(String str) {
        boolean sign = false;
        if (!TextUtils.isEmpty(str)) {
            String regex = "^[0-9.]*$";
            sign = Pattern.matches(regex, str);
        }
        return sign;
    }

    public static boolean isExistAssetsFile(String fileName) {
        final AssetManager assets = App.getContext().getAssets();
        String[] names;
        try {
            names = assets.list("");
            for (int i = 0; i < names.length; i++) {
                LogUtil.printLog("asset文件名字: " + names[i]);
                // Only the root of the assets folder is listed, and the trimmed name must match
                // exactly, including case.
                if (names[i].equals(fileName.trim())) {
                    LogUtil.printLog("存在的asset文件名字: " + fileName);
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.printLog("不存在的asset文件名字: " + fileName);
            return false;
        }
        return false;
    }
}
