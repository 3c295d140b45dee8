/*
 * Static wrappers over one private SharedPreferences file, named by FILE_NAME and opened through
 * the application Context from App. Each put opens an editor, writes one key and calls apply,
 * which updates memory at once and writes to disk in the background. Each get reads with a default
 * supplied by the caller. Objects pass through the shared Gson instance as JSON strings, so
 * putObject and getObject must use the same key and a compatible class.
 */
package com.lorvovan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvovan.app.App;

public class SpUtil {

    /***采用常量 减少硬编码****/
    private static final String FILE_NAME = "CAIDANMAO_DATA";

    //definit sharedPreferences Key
    /** token */
    public static final String KEY_TOKEN = "com.lorvovan.token";

    public static final String KEY_CDM_CONFIG = "com.lorvovan.general_config";

    /** 上次更新的时间 */
    public static final String KEY_LAST_UPDATE_TIME = "KEY_LAST_UPDATE_TIME";
    //最近登录输入的手机号
    public static final String KEY_CDM_LOGIN_PHONE = "KEY_CDM_LOGIN_PHONE";

    /** 缓存密码 */
    public static final String KEY_CDM_PASS = "KEY_CDM_PASS";

    private final static String LOG_TAG = SpUtil.class.getSimpleName();
    /**
     * One Gson instance serves every object read and write.
     */
    private final static Gson gson = new Gson();

    private SpUtil() {
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor sp = getDefaultEditor();
        sp.putString(key, value);
        // apply does not report write failures, but later reads see the value immediately.
        sp.apply();
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences sp = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor sp = getDefaultEditor();
        sp.putLong(key, value);
        sp.apply();
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences sp = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor sp = getDefaultEditor();
        sp.putInt(key, value);
        sp.apply();
    }

    /**
     * As with SharedPreferences in general, reading a key stored under another type throws
     * ClassCastException.
     */
    public static int getInt(String key, int defaultValue) {
        SharedPreferences sp = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor sp = getDefaultEditor();
        sp.putBoolean(key, value);
        sp.apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sp = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 保存对象
     *
     * @param key
     * @param object
     * @param <T>
     */
    public static <T> void putObject(String key, T object) {
        // Gson turns a null object into "null", which getObject reads back as null.
        String data = gson.toJson(object);
        putString(key, data);
    }

    /**
     * 获得缓存的对象
     *
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        // Stays null for a missing or empty entry, and for JSON that fails to parse, which is only
        // logged.
        T obj = null;
        String data = getString(key, "");
        if (!TextUtils.isEmpty(data)) {
            try {
                obj = gson.fromJson(data, clazz);
            } catch (JsonSyntaxException e) {
                Log.e(LOG_TAG, "getObject(): Error parsing key = " + key + ", json = " + data, e);
            }
        }
        return obj;
    }


    /**
     * Looks the file up on every call; the framework caches the SharedPreferences instance per
     * name, so repeated lookups return the same object.
     */
    private static SharedPreferences.Editor getDefaultEditor() {
        SharedPreferences sp = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.edit();
    }

}
