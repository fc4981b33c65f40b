package com.obmelia.business;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.obmelia.business.bean.UserBean;
import com.obmelia.business.constant.ConstantUrl;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base of the feature tests: the stand-in server, a login and a business, and what a user does
 * on the screens. After each test its replies have arrived and the screens it opened are destroyed,
 * so none of them hears the next test's events; ButterKnife takes each test's first tap.
 */
public abstract class AppTestSupport {

    private static StandInServer server;
    private static volatile boolean offline;
    /** The files of the photos the last takePhotos picked. */
    public static final List<File> lastPhotos = new ArrayList<>();
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void startClean() throws Exception {
        server();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        offline = false;
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (offline) throw new IOException("offline");
            return chain.proceed(chain.request());
        }).build());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { screens.add(a); }
            public void onActivityDestroyed(Activity a) { screens.remove(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    /** Lets the test's requests end and their replies (and taps) run, then destroys the screens it opened. */
    @After
    public void closeScreens() {
        replies();
        for (Activity a : new ArrayList<>(screens)) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
    }

    /**
     * Starts the stand-in server once (per class loader) on a free port and points the app at it.
     * Call it before any app class reads ConstantUrl (the base class does, before each test).
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.launch(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("business.base.url", server.baseUrl());
            if (!server.baseUrl().equals(ConstantUrl.BASE_URL))
                throw new IllegalStateException("ConstantUrl was read before AppTestSupport.server(): " + ConstantUrl.BASE_URL);
        }
        return server;
    }

    // ---- data on the server ----

    /** Creates the account on the server and stores the login as the login screen does. */
    public static UserBean loginAs(String account, String password) {
        Map<String, Object> user = server().addUser(account, password);
        UserBean bean = new Gson().fromJson(new Gson().toJson(user), UserBean.class);
        MyApplication app = MyApplication.getInstance();
        app.setAccount(account);
        app.setPassword(password);
        app.setToken(String.valueOf(user.get("token")));
        app.setUserInfo(bean);
        return bean;
    }

    /** Stores a complete business of the logged-in user in a review state ("1" approved); returns its id. */
    public static String addBusiness(String name, String state) {
        return (String) add("individual", "userId", MyApplication.getInstance().getUserInfo().getUserId(),
                "name", name, "person", "王五", "mobile", "13800000000", "mainType", "1",
                "district", "440104", "town", "440104001", "address", "广州越秀路1号", "manageMode", "1",
                "zhuguanSection", "1", "manageProject", "1", "superviseManageOrganization", "1", "isNew", "1",
                "lianghuaGrade", "1", "safePrincipal", "李四", "safePrincipalMobile", "13900000000",
                "maxRepastNum", "80", "practicalRepastNum", "60", "foodLicenseCode", "JY123",
                "foodLicenseImage", "files/licence.png", "introContent", "<p>老字号</p>", "state", state).get("id");
    }

    /** Logs in as the account (password 123456) owning a business "account的店" in this state; returns its id. */
    public static String business(String account, String state) {
        loginAs(account, "123456");
        return addBusiness(account + "的店", state);
    }

    /** Stores a record of a kind on the server (key, value, key, value...) and answers it. */
    public static Map<String, Object> add(String kind, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return server().add(kind, m);
    }

    /** The records of a kind the server stored with key = value, newest first. */
    public static List<Map<String, Object>> records(String kind, String key, String value) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : server().records(kind)) if (value.equals(r.get(key))) l.add(r);
        return l;
    }

    /** While set, every request of the app fails as with no network. */
    public static void offline(boolean on) {
        offline = on;
    }

    // ---- waiting ----

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock going on as time passes, until done (at most ~15 s). */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for: " + what);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the app's requests have ended and their replies have run on the main thread. */
    public static void replies() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        idleUntil("the requests to end", () -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) return false;
            idle();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    public static void toast(String expected) {
        idleUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- screens ----

    /** The launcher activity, as the system starts it. */
    public static WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** A screen to start others from, as the home page is. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen of a business as its home tile does. */
    public static <T extends Activity> T open(Class<T> screen, String individualId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("individualId", individualId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent of the next screen the given one starts. */
    public static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen the given one starts, checked to be this one and opened as it asked. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The main screen on its first tab, once the home page shows a business or the hint to add one. */
    public static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil("the home page", () -> main.findViewById(R.id.tv_hint) != null
                && (main.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE || !text(main, R.id.tv_principal).isEmpty()));
        return main;
    }

    /** Taps a tile of the home page and opens the screen it starts for the business. */
    public static <T extends Activity> T fromTile(int tile, Class<T> screen, String individualId) {
        MainActivity main = home();
        tap(main, tile);
        assertEquals(individualId, shadowOf(main).peekNextStartedActivity().getStringExtra("individualId"));
        return next(main, screen);
    }

    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return cls.cast(a.getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    /** Hands the result of a finished screen back to the one that started it. */
    public static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    // ---- a user's moves ----

    /** Taps the view once the last tap is over (ButterKnife drops a tap until then), lets the screen answer, and answers the latest toast. */
    public static String tap(View v) {
        idle();
        v.performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static String tap(Activity a, int id) {
        return tap(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the field until its drop-down list shows with the entries, taps the entry with this label and checks the field shows it. */
    public static void pick(Activity a, int id, String label) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView[] list = new ListView[1];
        idleUntil("the entries of " + label, () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (p == null || p == before || !p.isShowing()) {
                tap(a, id); // some screens open no list until the entries have come
                return false;
            }
            list[0] = p.getContentView().findViewById(R.id.listview);
            return list[0].getAdapter().getCount() > 0;
        });
        for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
            View row = list[0].getAdapter().getView(i, null, list[0]);
            if (label.equals(text(row, R.id.tv_type))) {
                tap(row.findViewById(R.id.tv_type));
                assertEquals(label, text(a, id));
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** Answers the question of the latest dialog (e.g. delete?) with yes. */
    public static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
    }

    /** Taps the photo control with the permissions granted and answers the image selector with count new photos; answers its intent. */
    public static Intent takePhotos(Activity a, View control, int count) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(control);
        Intent selector = started(a);
        assertEquals(MultiImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        lastPhotos.clear();
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("photo", ".png");
            lastPhotos.add(f);
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getPath());
        }
        shadowOf(a).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        return selector;
    }

    /** Waits until the cell of the photo grid shows the photo picked for it, not the loading or error image. */
    public static void photoShows(GridView grid, int cell) {
        idleUntil("photo " + cell + " shown", () -> {
            View v = grid.getChildAt(cell);
            Drawable d = v == null ? null : ((ImageView) v.findViewById(R.id.pic_iv)).getDrawable();
            int res = d == null ? 0 : shadowOf(d).getCreatedFromResId();
            if (res == R.drawable.default_image) fail("the error image shows");
            return d != null && res != R.drawable.pic_loading;
        });
    }

    /** Pulls the screen's refresh layout: down (list at its top) to refresh, up (list at its end) for the next page. */
    public static void pull(Activity a, boolean down) {
        RecyclerView rows = a.findViewById(R.id.recyclerview);
        if (rows != null && rows.getAdapter() != null) {
            rows.scrollToPosition(down ? 0 : rows.getAdapter().getItemCount() - 1);
            idleUntil("scrolled", () -> !rows.canScrollVertically(down ? -1 : 1));
        }
        View layout = a.findViewById(R.id.mRefreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = down ? 400 : -400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    // ---- lists ----

    public static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    /** Scrolls the list to row i and answers it once shown and laid out. */
    public static View row(RecyclerView list, int i) {
        idleUntil("row " + i, () -> {
            if (list.isLayoutRequested() || list.hasPendingAdapterUpdates()) return false;
            if (list.findViewHolderForAdapterPosition(i) != null) return true;
            list.scrollToPosition(i);
            return false;
        });
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Waits until the list holds n rows and answers the text of view id in each. */
    public static List<String> rows(RecyclerView list, int id, int n) {
        idleUntil(n + " rows", () -> {
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            return n == (adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size()
                    : adapter == null ? -1 : adapter.getItemCount());
        });
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < n; i++) texts.add(text(row(list, i), id));
        return texts;
    }

    // ---- date and time pickers ----

    /** A day before today whose day of month every month has. */
    public static Calendar pastDay() {
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DAY_OF_MONTH, -1);
        } while (day.get(Calendar.DAY_OF_MONTH) > 28);
        return day;
    }

    /** Opens the day picker of the screen (tv_time_str) and turns it to day. */
    public static void chooseDay(Activity a, Calendar day) {
        tap(a, R.id.tv_time_str);
        wheels(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /** Turns the wheels of the date/time picker shown last to the values and confirms. */
    public static void wheels(int... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        for (int i = 0; i < values.length; i++) pickers.get(i).setValue(values[i]);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
