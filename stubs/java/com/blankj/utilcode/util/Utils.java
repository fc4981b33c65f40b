// Plain stand-in for the utility library's init. None of the library's other utils is used by
// the app, so there is nothing to hand the application to.
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {

    public static void init(Application application) {
    }
}
