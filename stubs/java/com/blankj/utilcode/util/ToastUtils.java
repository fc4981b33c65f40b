// Plain stand-in for the utility library's toast style setters the app calls at start
// (background colour, text colour, gravity). The app never shows a toast through this class
// (its screens use their own helpers), so the style has nothing to apply to.
package com.blankj.utilcode.util;

public class ToastUtils {

    public static void setBgColor(int color) {
    }

    public static void setMsgColor(int color) {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
    }
}
