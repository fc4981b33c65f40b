/*
 * Shows toasts through a single shared Toast, so a new message replaces the one already on screen
 * instead of queueing behind it. The work is posted to the main looper, so callers on any thread
 * may use it.
 */
package com.obmelia.business.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastSingleUtils {
    private static Toast mToast;
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(final Context mContext, final String text,
                                 final int duration){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    // The Toast is built once, from the first caller's context, and later calls
                    // only change its text and duration.
                    mToast = Toast.makeText(mContext, text, duration);
                } else {
                    mToast.setText(text);
                    mToast.setDuration(duration);
                }
                mToast.show();
            }
        });
    }

}
