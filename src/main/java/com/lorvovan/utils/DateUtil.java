/*
 * Works on dates stored as Long values whose decimal digits read yyyyMMdd, sometimes followed by
 * HHmm or HHmmss, such as 20160421121022. Fields are read and display strings built by slicing the
 * digit string at fixed offsets. toFormatDate builds such a value from a Calendar, or from a year,
 * a zero-based month and a day. Each display method returns null for null input and returns the
 * bare digits unchanged when there are too few of them.
 */
package com.lorvovan.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

public class DateUtil {

    /**
     * Source-retained marker with no members, used to tag the keyDate parameter that takes YEAR,
     * MONTH or DAY.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateField {
    }

    public static final int YEAR = 1;
    public static final int MONTH = 2;
    public static final int DAY = 3;

    /**
     * Largest day of the current month in the default time zone, for example 29 in a leap-year
     * February.
     */
    public static int getDaysOfCurrentMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DATE);
    }

    /**
     * formatDate(年月日的值) keyDate(系统的类型  年 月 日) ,return 对应的值
     *
     * @param formatDate
     * @param keyDate
     * @return
     */
    public static int get(Long formatDate, @DateUtil.DateField int keyDate) {
        if (formatDate == null) {
            return -1;
        }
        // Stays -1 for fewer than eight digits or for a key other than the three constants. For
        // 20160421, MONTH reads "04" and gives 4.
        int value = -1;
        String temp = formatDate.toString();
        int len = temp.length();
        if (len >= 8) {
            String result;
            switch (keyDate) {
                case YEAR:
                    result = temp.substring(0, 4);
                    value = Integer.parseInt(result);
                    break;
                case MONTH:
                    result = temp.substring(4, 6);
                    value = Integer.parseInt(result);
                    break;
                case DAY:
                    result = temp.substring(6, 8);
                    value = Integer.parseInt(result);
                    break;
                default:
                    break;
            }
        }
        return value;
    }


    /**
     * 转换Long格式的字符串为 “年月日”显示字符串
     *
     * @param date
     * @return
     */
    public static String toDisplayString(Long date) {
        if (date == null) {
            return null;
        }
        String temp = date.toString();
        int len = temp.length();
        // Digits past the eighth are dropped: 20160421121022 becomes "2016年04月21日".
        if (len >= 8) {
            temp = temp.substring(0, 4) + "年"
                    + temp.substring(4, 6) + "月"
                    + temp.substring(6, 8) + "日";
        }
        return temp;
    }

    /**
     * 转换Long格式的字符串为 “yyyy-MM-dd”显示字符串
     *
     * @param date
     * @return
     */
    public static String toGameDisplayString(Long date) {
        String time = toDisplayString(date);
        if (time == null) {
            return null;
        }
        // Swapping the three markers turns "2016年04月21日" into "2016-04-21"; shorter input has no
        // markers and passes through unchanged.
        time = time.replace("年", "-");
        time = time.replace("月", "-");
        time = time.replace("日", "");
        return time;
    }

    /**
     * 转换Long格式的字符串为 “年月日”显示字符串
     *
     * @param date
     * @return
     */
    public static String toColorEggDisplayString(Long date) {
        if (date == null) {
            return null;
        }
        String temp = date.toString();
        int len = temp.length();
        if (len >= 8) {
            temp = temp.substring(0, 4) + "." + temp.substring(4, 6) + "." + temp.substring(6, 8);
        }
        return temp;
    }


    /**
     * 转换Long格式的字符串为 “年.月.日 时:分”显示字符串
     *
     * @param date
     * @return
     */
    public static String toPromotionDisplayString(Long date) {
        if (date == null) {
            return null;
        }
        String temp = date.toString();
        int len = temp.length();
        // Needs twelve digits: 201604211210 becomes "2016.04.21 12:10", and any seconds are
        // ignored.
        if (len >= 12) {
            temp = temp.substring(0, 4) + "." + temp.substring(4, 6) + "." + temp.substring(6, 8) + " "
                    + temp.substring(8, 10) + ":" + temp.substring(10, 12);
        }
        return temp;
    }

    /**
     * 日期时间的格式转换
     *
     * @param calendar
     * @return
     */
    public static Long toFormatDate(Calendar calendar) {
        // Calendar.MONTH is zero-based and DAY_OF_MONTH is one-based, which matches what the int
        // overload expects.
        return toFormatDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 日期参数转换为特定的格式
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static Long toFormatDate(int year, int month, int day) {
        StringBuilder builder = new StringBuilder();
        builder.append(year);
        // Adds one to the zero-based month and pads it to two digits. Year 2016, month 3, day 5
        // gives "20160405" and so 20160405. The year is appended as it is, without padding.
        if (month + 1 < 10) {
            builder.append('0').append(month + 1);
        } else {
            builder.append(month + 1);
        }

        if (day < 10) {
            builder.append('0').append(day);
        } else {
            builder.append(day);
        }
        return Long.parseLong(builder.toString());
    }

    /**
     * 转换Long格式的字符串为 “yyyy-MM-dd”显示字符串
     *
     * @param date
     * @return
     */
    public static String toColorEggDisplayString2(Long date) {
        if (date == null) {
            return null;
        }
        String temp = date.toString();
        int len = temp.length();
        if (len >= 8) {
            temp = temp.substring(0, 4) + "-" + temp.substring(4, 6) + "-" + temp.substring(6, 8);
        }
        return temp;
    }

    /**
     * 转换Long格式的字符串为 “秒杀”显示字符串
     *
     * @param date 20160421121022
     * @return 12:10:22
     */
    public static String toSecKillDisplayTimeString(Long date) {
        if (date == null) {
            return null;
        }
        String temp = date.toString();
        int len = temp.length();
        // Keeps only the time digits and drops the date part.
        if (len >= 14) {
            temp = temp.substring(8, 10) + ":" + temp.substring(10, 12) + ":" + temp.substring(12, 14);
        }
        return temp;
    }
}
