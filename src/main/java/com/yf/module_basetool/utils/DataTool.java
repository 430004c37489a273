package com.yf.module_basetool.utils;

import java.util.Date;

/**
 * Small text helpers shared by the screens.
 */
public class DataTool {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The date written back in the pattern, or "" when the text is no real date of it.
     */
    public static String dateFormat(String text, String pattern) {
        Date date = TimeUtil.string2Date(text, pattern);
        return date == null ? "" : TimeUtil.date2String(date, pattern);
    }
}
