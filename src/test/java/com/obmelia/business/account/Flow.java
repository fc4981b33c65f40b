package com.obmelia.business.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.obmelia.business.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.obmelia.business.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Goes through the app as a user does: from the launcher, screen to screen, typing and tapping. */
final class Flow {

    static WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** The intent of the next screen that the given one opens. */
    static Intent next(Activity from) {
        final Intent[] next = new Intent[1];
        idleUntil("a screen opened from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the next screen as the app asked for it, checking that it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return cls.cast(a.getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitToast(String text) {
        idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
