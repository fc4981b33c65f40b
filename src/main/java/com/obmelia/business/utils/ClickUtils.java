package com.obmelia.business.utils;

import android.os.SystemClock;

/**
 * Guards against repeated taps: isAcceptedClick() is true for an accepted tap and false for one
 * that comes less than a second after the last accepted tap.
 */
public class ClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static boolean isAcceptedClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = curClickTime;
        return true;
    }
}
