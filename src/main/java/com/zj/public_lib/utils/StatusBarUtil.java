package com.zj.public_lib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar text colour: dark icons and text on a light bar (dark true) or light ones (false).
 */
public class StatusBarUtil {

    /**
     * Does nothing where the system cannot change it (before Android 6).
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
