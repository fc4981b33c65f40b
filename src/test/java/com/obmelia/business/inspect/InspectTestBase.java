package com.obmelia.business.inspect;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obmelia.business.AppTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A logged-in user with an approved business, and the moves a user makes on these screens. */
public abstract class InspectTestBase {
    protected String individualId;

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    public void loginWithApprovedBusiness() {
        AppTestSupport.loginAs("137" + System.nanoTime() % 100000000, "123456");
        individualId = AppTestSupport.addBusiness("放心餐馆", "1");
    }

    /** Stores an inspection of the business in a state ("1" 合格 ... "-2" 待审核) as the server keeps it. */
    protected void addCheck(String name, String type) {
        Map<String, Object> check = new HashMap<>();
        check.put("individualId", individualId);
        check.put("checkTypeName", name);
        check.put("description", name + "情况");
        check.put("type", type);
        check.put("processType", type);
        check.put("result", type);
        check.put("imageUrl", "files/cover.png");
        AppTestSupport.server().add("check", check);
    }

    /** A screen to start others from, as the home page is. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the screen that from started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("not started: " + screen.getSimpleName() + " but " + intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the result of a finished screen back to the one that started it for a result. */
    protected static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The texts of one view of each shown row. */
    protected static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    protected static void waitForRows(RecyclerView list, int id, int count) {
        AppTestSupport.idleUntil(count + " rows", () -> rows(list, id).size() == count);
    }

    /** Drags a refresh layout by dy pixels (down refreshes, up loads more) and lets go. */
    protected static void pull(View layout, float dy) {
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Taps a view and lets the tap settle (a tap right after another is dropped as a double tap). */
    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
