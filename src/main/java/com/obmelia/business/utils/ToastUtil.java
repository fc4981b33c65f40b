/*
 * Shows short messages through a toast or a snackbar and writes debug lines to the log.
 */
package com.obmelia.business.utils;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obmelia.business.MyApplication;

public class ToastUtil {

    public static void showToast(String message, int duration) {
        // Any value other than LENGTH_SHORT becomes LENGTH_LONG; passing 3000, for example, shows
        // a long toast.
        if (duration == Toast.LENGTH_SHORT) {
            duration = Toast.LENGTH_SHORT;
        } else {
            duration = Toast.LENGTH_LONG;
        }
        // The application instance is the context, so no activity is needed.
        Toast.makeText(MyApplication.getInstance(), message, duration).show();
    }

    /**
     * log日志
     *
     * @param message
     */
    public static void consoleLog(String message) {
        // Logs at error level under the tag "fms:".
        Log.e("fms:",message);
    }

    /**
     * snackToast
     *
     * @param message
     */
    public static void bottomToast(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

}
