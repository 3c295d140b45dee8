/*
 * Converts between epoch milliseconds, digit-string timestamps such as yyyyMMddHHmmss, and display
 * strings. Each call makes a new SimpleDateFormat, because that class is not safe to share between
 * threads. Formatting without a locale uses the default locale and time zone, while the formatTime
 * family uses Locale.CHINA. The formatTime family and formatLongTime return an empty string or 0
 * instead of throwing when input does not match. formatRemainTime splits a millisecond duration
 * into days, hours, minutes, seconds and milliseconds.
 */
package com.lorvovan.utils;

import android.text.TextUtils;

import com.lorvovan.model.MYRemainTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间日期相关的 工具类
 * <p>
 */

public class TimeDateUtils {

    /**
     * Fourteen digits with no separators, the same layout that DateUtil slices for its
     * seconds-level display.
     */
    private static final String TIME_FORMAT = "yyyyMMddHHmmss";
    private static final String TIME_FORMAT_DISPLAY = "yyyy-MM-dd HH:mm:ss";

    private static final String TIME_FORMAT_NO_TIME = "yyyy-MM-dd";
    private static final String TIME_FORMAT_NO_TIME2 = "yyyyMMdd";
    private static final String TIME_FORMAT_ALL = "yyyyMMddHHmm";//精确到分钟
    private static final String TIME_FORMAT_YMD = "yyyyMMdd";
    private static final String TIME_FORMAT_YMD_DISPLAY = "yyyy.MM.dd";

    /**
     * @param time    记录时间点
     * @param display 是否转成易读的
     * @return 格式样式：yyyyMMddHHmmss，易读时为 yyyy-MM-dd HH:mm:ss
     */
    public static String getFormatTimeStr(long time, boolean display) {
        // The digits depend on the default time zone: time 0 gives a different string in each
        // zone.
        return display ? new SimpleDateFormat(TIME_FORMAT_DISPLAY).format(new Date(time)) :
                new SimpleDateFormat(TIME_FORMAT).format(new Date(time));
    }

    //获取不含时分秒的日期
    public static String getFormatNoData(long time, boolean display) {
        return display ? new SimpleDateFormat(TIME_FORMAT_NO_TIME).format(new Date(time)) :
                new SimpleDateFormat(TIME_FORMAT_NO_TIME2).format(new Date(time));
    }

    /**
     * @param time    记录时间点
     * @param format 自定义时间模版格式
     * @return 格式化后的时间
     */
    public static String formatTimeData(String format, long time) {
            return  new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * Minute precision, for example "201604211210".
     */
    public static String timeFormatAll(long time){
     return  new SimpleDateFormat(TIME_FORMAT_ALL).format(new Date(time));

    }
    public static String timeFormatAllDisplay(long time){
        return  new SimpleDateFormat(TIME_FORMAT_DISPLAY).format(new Date(time));

    }
    /**
     * Empty or null input yields an empty string. Any other text must be all digits of epoch
     * milliseconds, or Long.parseLong throws.
     */
    public static String timeFormatAllDisplay(String time){
        if(TextUtils.isEmpty(time)){
            return "";
        }
        long t = Long.parseLong(time);
        return new SimpleDateFormat(TIME_FORMAT_DISPLAY).format(new Date(t));
    }

    public static String timeFormatYmd(long time){
        return  new SimpleDateFormat(TIME_FORMAT_YMD).format(new Date(time));

    }
    public static String timeFormatYmdDisplay(long time){
        return  new SimpleDateFormat(TIME_FORMAT_YMD_DISPLAY).format(new Date(time));

    }

    /**
     * 输入格式必须是 yyyy-MM-dd HH:mm:ss
     *
     * @param strTime
     * @param pattern
     * @return
     */
    public static String formatTime(String strTime, String pattern) {
        if (strTime == null) {
            return "";
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat(TIME_FORMAT_DISPLAY, Locale.CHINA);
        SimpleDateFormat outputFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Input must match yyyy-MM-dd HH:mm:ss. On failure the error is printed and an empty
            // string is returned.
            Date date = inputFormat.parse(strTime);
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatTime(long time, String pattern) {
        // Zero and negative times count as missing and give an empty string.
        if (time <= 0) {
            return "";
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        try {

            return outputFormat.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 输入格式必须是 yyyyMMddHHmmss
     *
     * @param strTime
     * @param pattern
     * @return
     */
    public static String formatTime2(String strTime, String pattern) {
        if (strTime == null) {
            return "";
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        SimpleDateFormat outputFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date date = inputFormat.parse(strTime);
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns 0 for null input or for input that does not match yyyyMMddHHmmss, so a result of 0
     * also means failure.
     */
    public static long formatLongTime(String strTime) {
        if (strTime == null) {
            return 0;
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        try {
            Date date = inputFormat.parse(strTime);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Trace for 90061001 ms: 1 day leaves 3661001, which gives 1 hour. remain modulo an hour
     * leaves 61001, the same as using the day remainder, because a day is a whole number of hours.
     * That gives 1 minute, 1 second and 1 ms. A negative remain gives negative parts.
     */
    public static MYRemainTime formatRemainTime(long remain) {
        // 毫秒转天
        int day = (int) (remain / (1000 * 60 * 60 * 24));
        long time = remain % (1000 * 60 * 60 * 24);
        // 毫秒转小时
        int hour = (int) (time / (1000 * 60 * 60));
        time = remain % (1000 * 60 * 60);
        // 毫秒转分钟
        int min = (int) (time / (1000 * 60));
        time = time % (1000 * 60);
        // 毫秒转秒
        int second = (int) (time / (1000));
        int ms=(int) (time% 1000);

        return new MYRemainTime(day,hour, min, second,ms);
    }
}
