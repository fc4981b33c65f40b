/*
 * Runs the device vibrator for a given time and can cancel it.
 */
package com.obmelia.business.utils;

import android.content.Context;
import android.os.Vibrator;

public class Vibrate {
    private static  Vibrator vibrator;

    /**
     * 震动毫秒
     * @param context
     * @param milliseconds
     */
    public static void vSimple(Context context , int milliseconds){
        // The vibrator is kept in a static field so stop can cancel it; before any vSimple call,
        // stop does nothing.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }


    public static void stop(){
        if (vibrator != null){
            vibrator.cancel();
        }
    }




}
