package com.obmelia.business.workers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The moves of a user on these screens, with an approved business of a new account. */
class W {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    static String business() throws Exception {
        // a tap at the end of an earlier test whose re-enable post was dropped leaves ButterKnife's debounce shut
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        AppTestSupport.server();
        AppTestSupport.loginAs("136" + System.nanoTime() % 100000000, "123456");
        return AppTestSupport.addBusiness("放心餐馆", "1");
    }

    /** A screen to start others from, as the home page is. */
    static Activity host() {
        return keep(Robolectric.buildActivity(Activity.class));
    }

    /** Builds the screen that from started last. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return keep(Robolectric.buildActivity(screen, intent));
    }

    private static <T extends Activity> T keep(ActivityController<T> c) {
        open.add(c);
        return c.setup().get();
    }

    /** Destroys the screens of a test, so they no longer answer events of the next one. */
    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : open) c.pause().stop().destroy();
        open.clear();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps a view (once the last tap has been handled, as a user's next tap is). */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps a view and answers the toast it shows at once. */
    static String tap(Activity a, int id) {
        click(a, id);
        return ShadowToast.getTextOfLatestToast();
    }

    static void toast(String expected) {
        AppTestSupport.idleUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the list holds n rows and answers the texts of view id in them, scrolling through. */
    static List<String> rows(Activity a, int id, int n) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppTestSupport.idleUntil(n + " rows", () -> adapter.getData().size() == n
                && !list.isLayoutRequested() && !list.hasPendingAdapterUpdates());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < n; i++) texts.add(text(row(a, i), id));
        return texts;
    }

    /** Scrolls the list to row i and answers it. */
    static View row(Activity a, int i) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        list.scrollToPosition(i);
        AppTestSupport.idleUntil("row " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps the picker view, then its entry with this label once the entries have come. */
    static void pick(Activity a, int id, String label) {
        click(a, id);
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        AppTestSupport.idleUntil("entries of " + label, () -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(text(row, R.id.tv_type))) {
                row.findViewById(R.id.tv_type).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** Taps the photo control with the permissions granted and answers the image selector with photos. */
    static void takePhotos(Activity a, View control, int count) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(control);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getPath());
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Answers the delete question with OK. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
    }

    /** Hands the result of a finished screen back to the one that started it. */
    static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Drags the refresh layout by dy pixels (down refreshes, up loads more) and lets go. */
    static void pull(Activity a, float dy) {
        View layout = a.findViewById(R.id.mRefreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
