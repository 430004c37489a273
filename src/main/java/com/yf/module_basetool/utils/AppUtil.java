package com.yf.module_basetool.utils;

import android.content.Context;

/**
 * Keeps the application context for helpers that have no screen at hand.
 */
public class AppUtil {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
