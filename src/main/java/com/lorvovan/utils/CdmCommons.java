/*
 * Shortcut to App.getContext(), which is still null before App.onCreate has run.
 */
package com.lorvovan.utils;

import android.content.Context;

import com.lorvovan.app.App;

/**
 * 公共方法
 */
public class CdmCommons {
    public static Context getContext() {
        return App.getContext();
    }
}
