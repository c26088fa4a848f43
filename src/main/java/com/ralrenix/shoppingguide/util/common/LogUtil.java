/*
 * Writes every message under one tag. log and debug both go to debug level, e and error both go to
 * error level, and i goes to info.
 */
package com.ralrenix.shoppingguide.util.common;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
