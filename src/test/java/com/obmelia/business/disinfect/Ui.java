package com.obmelia.business.disinfect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmelia.business.AppTestSupport;
import com.obmelia.business.MainActivity;
import com.obmelia.business.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What these tests do as a user: open screens, read rows, pick from popups and wheels. */
class Ui {
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main screen's home page of the business shown; a tap on its tile opens the screen answered. */
    static <T extends Activity> T fromTile(int tile, String individualId) {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = host.getWindow().getDecorView();
        AppTestSupport.idleUntil("the home page", () -> home.findViewById(R.id.tv_principal) != null && text(home, R.id.tv_principal).length() > 0);
        tap(host, tile);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(individualId, intent.getStringExtra("individualId"));
        return open(intent);
    }

    /** The screen the given one started last (by a tap), opened. */
    static <T extends Activity> T next(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Waits until the list of the screen holds n rows, shown, and answers row i. */
    static View row(Activity a, int n, int i) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        AppTestSupport.idleUntil(n + " rows", () -> {
            if (adapter.getData().size() != n || n > 0 && rv.findViewHolderForAdapterPosition(i) == null) {
                rv.scrollToPosition(i);
                return false;
            }
            return true;
        });
        return n == 0 ? null : rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The records of a kind the stand-in server stored with key = value. */
    static List<Map<String, Object>> stored(String kind, String key, String value) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : AppTestSupport.server().records(kind))
            if (value.equals(r.get(key))) l.add(r);
        return l;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void toast(String expected) {
        AppTestSupport.idleUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the field until its drop-down list shows (its data came), then the row labelled label. */
    static void choose(View field, String label) {
        AppTestSupport.idleUntil("list of " + label, () -> {
            field.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView item = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_type);
            if (label.equals(item.getText().toString())) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** A day before today whose day of month every month has. */
    static Calendar pastDay() {
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DAY_OF_MONTH, -1);
        } while (day.get(Calendar.DAY_OF_MONTH) > 28);
        return day;
    }

    /** Opens the day picker of the screen and turns it to day. */
    static void chooseDay(Activity a, Calendar day) {
        a.findViewById(R.id.tv_time_str).performClick();
        wheels(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /** Turns the wheels of the date/time picker last shown to values and confirms. */
    static void wheels(int... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        for (int i = 0; i < values.length; i++) {
            pickers.get(i).setValue(values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and lets the screen answer (a tap blocks the next for one main-loop turn). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Drags a finger over the view from y0 to y1 and lets go. */
    static void drag(View v, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 10, y0 + (y1 - y0) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y1, 0));
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
