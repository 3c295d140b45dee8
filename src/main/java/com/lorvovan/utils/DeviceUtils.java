/*
 * Static helpers that read device, build, package and network details, plus the shop id stored
 * through SpUtil. Several lookups return an empty string instead of throwing: the IMEI when the
 * permission is refused, the version fields when the package is not found, and the network type
 * when no network is active.
 */
package com.lorvovan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 设备信息
 */
public class DeviceUtils {

    private static final String KEY_SHOP_ID = "KEY_SHOP_ID";

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 10 dp
        // becomes 27.5 + 0.5 = 28.0, which gives 28 rather than 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getOsType() {
        return "android";
    }

    public static String getBuildSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getShopId() {
        // Returns an empty string until setShopId has stored a value.
        return SpUtil.getString(KEY_SHOP_ID, "");
    }

    public static void setShopId(String shopId) {
        SpUtil.putString(KEY_SHOP_ID, shopId);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the IMEI needs the phone-state permission. When it is refused, the
            // SecurityException is caught and an empty string is returned.
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The result has the form width*height in pixels, for example "1080*1920". The order
        // follows the current orientation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode as text, or an empty string when package info is unavailable.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getNetworkCategory(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getTypeName gives the transport name, such as "WIFI" or "MOBILE". The result is empty
        // when no network is active.
        return info == null ? "" : info.getTypeName();
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkOperatorName();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
