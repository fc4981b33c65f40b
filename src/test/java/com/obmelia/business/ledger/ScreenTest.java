package com.obmelia.business.ledger;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.obmelia.business.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on these screens: open one as its caller does, type, pick, pull, take a photo. */
abstract class ScreenTest {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** Destroys the screens the test opened, so that none of them hears the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.destroy();
        opened.clear();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Logs in with a new approved business; returns its id. */
    static String approvedBusiness(String account) {
        AppTestSupport.loginAs(account, "123456");
        return AppTestSupport.addBusiness(account + "的店", "1");
    }

    /** Stores a record of a kind on the server: key, value, key, value... */
    static Map<String, Object> stored(String kind, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return AppTestSupport.server().add(kind, m);
    }

    /** Opens the screen of the business as its home tile does. */
    static <T extends Activity> T openFromHome(Class<T> screen, String individualId) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("individualId", individualId));
    }

    /** The screen the last one started, started as it asked. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        assertEquals(screen.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return start(screen, shadowOf(from).getNextStartedActivity());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether the list shows a first row whose view id has this text. */
    static boolean firstRow(RecyclerView rows, int id, String text) {
        return rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(id) != null && text(rows.getChildAt(0), id).equals(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view once the previous tap is over (ButterKnife ignores taps until then). */
    static void click(Activity a, int id) {
        idle();
        a.findViewById(id).performClick();
    }

    /** Taps the view and answers the toast it shows. */
    static String tap(Activity a, int id) {
        click(a, id);
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the picker view, then the entry with this label in the drop-down list. */
    static void pick(Activity a, int id, String label) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idleUntil("the list of " + label, () -> {
            click(a, id); // does nothing until the entries have come
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before;
        });
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.tv_type).equals(label)) {
                row.findViewById(R.id.tv_type).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** Taps the photo control with the permissions granted and answers the image selector with a new photo. */
    static void takePhoto(Activity a, View control) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idle();
        control.performClick();
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
    }

    /** Scrolls the list to its end (top when up) and pulls: up for the next page, down to refresh. */
    static void pull(Activity list, boolean down) {
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        rows.scrollToPosition(down ? 0 : rows.getAdapter().getItemCount() - 1);
        idleUntil("scrolled", () -> !rows.canScrollVertically(down ? -1 : 1));
        View layout = list.findViewById(R.id.mRefreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = down ? 400 : -400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
