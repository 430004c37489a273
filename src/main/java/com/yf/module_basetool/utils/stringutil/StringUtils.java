/*
 * Null-safe string checks; unlike DataTool.isEmpty, whitespace-only text counts as not empty here.
 */
package com.yf.module_basetool.utils.stringutil;

/**
 * Null-safe text helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static String nullStrToEmpty(String text) {
        return text == null ? "" : text;
    }
}
