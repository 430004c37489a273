/*
 * Shows toasts on the context stored by AppUtil, so AppUtil.init must run first; error is the same
 * long toast.
 */
package com.yf.module_basetool.utils;

import android.widget.Toast;

/**
 * Short and long toasts on the application context.
 */
public class ToastTool {

    public static void showToastShort(String message) {
        Toast.makeText(AppUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        Toast.makeText(AppUtil.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void error(String message) {
        showToast(message);
    }
}
