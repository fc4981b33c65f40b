package com.obmelia.business.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obmelia.business.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the business screens, and a fully registered business. */
class Ui {

    /** Logs in as a new user owning one complete business in this review state; returns its id. */
    static String business(String account, String state) {
        AppTestSupport.loginAs(account, "123456");
        Map<String, Object> b = new HashMap<>();
        String[] f = {"name", account + "的店", "person", "王五", "mobile", "13800000000", "mainType", "1",
                "district", "440104", "town", "440104001", "address", "广州越秀路1号", "manageMode", "1",
                "zhuguanSection", "1", "manageProject", "1", "superviseManageOrganization", "1", "isNew", "1",
                "lianghuaGrade", "1", "safePrincipal", "李四", "safePrincipalMobile", "13900000000",
                "maxRepastNum", "80", "practicalRepastNum", "60", "foodLicenseCode", "JY123",
                "foodLicenseImage", "files/licence.png", "introContent", "<p>老字号</p>", "state", state};
        for (int i = 0; i < f.length; i += 2) b.put(f[i], f[i + 1]);
        b.put("userId", com.obmelia.business.MyApplication.getInstance().getUserInfo().getUserId());
        return (String) AppTestSupport.server().add("individual", b).get("id");
    }

    static <T extends Activity> T start(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the last one started, started as it asked. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        assertEquals(screen.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Taps the view once the previous tap is over (ButterKnife ignores taps until then). */
    static void click(View v) {
        idle();
        v.performClick();
        idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the content of a refresh layout down and lets go. */
    static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 4f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + 40 * i, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 400, 0));
    }
}
