package com.yf.module_basetool.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileTool {

    /**
     * The file's size in KB, for the logs.
     */
    public static String getFileSize(String path) {
        return path == null ? "0KB" : new File(path).length() / 1024 + "KB";
    }
}
