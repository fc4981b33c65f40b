package com.zj.public_lib.utils;

import android.util.Log;

/**
 * Error-level logging, under the caller's tag or a default one.
 */
public class Logutil {
    private static final String TAG = "Logutil";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
