package com.yf.module_basetool.utils;

/**
 * Small text helpers shared by the screens.
 */
public class DataTool {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
