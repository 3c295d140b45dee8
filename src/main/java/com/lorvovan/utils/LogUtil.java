package com.lorvovan.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Constant switch that gates every printLog call.
     */
    public static final boolean LOG_ON = true;

    public static final String NULL = "null";
    public static final String LOG_TAG = "lorvoVan-";

    private LogUtil() {
    }

    /**
     * This untagged overload logs at error level; the tagged ones log at debug level under the
     * lorvoVan- prefix.
     */
    public static void printLog(String message) {
        if (LOG_ON) {
            Log.e(LOG_TAG, message == null ? NULL : message);
        }
    }

    public static void printLog(String tag, String message) {
        if (LOG_ON) {
            Log.d(LOG_TAG + tag, message == null ? NULL : message);
        }
    }

    public static void printLog(String tag, Throwable throwable) {
        if (LOG_ON) {
            Log.d(LOG_TAG + tag, throwable == null ? NULL : throwable.toString());
        }
    }
}
