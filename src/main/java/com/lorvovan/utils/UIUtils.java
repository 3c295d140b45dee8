/*
 * Context and screen shortcuts. getContext and getResources go through App, so App.onCreate must
 * have run before they are used.
 */
package com.lorvovan.utils;

import android.content.Context;
import android.content.res.Resources;

import com.lorvovan.app.App;

/**
 * 界面相关的工具方法
 */
public class UIUtils {
    public static Context getContext() {
        return App.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
