/*
 * Writes debug messages to Android's log under one fixed tag.
 */
package app.log;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger {
    private static final String TAG = "app";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
