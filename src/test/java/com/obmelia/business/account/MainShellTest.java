package com.obmelia.business.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.MainActivity;
import com.obmelia.business.R;
import com.obmelia.business.activity.SelectEntranceActivity;
import com.obmelia.business.bean.UserBean;
import com.obmelia.business.fragment.AiFragment;
import com.obmelia.business.fragment.ArticleFragment;
import com.obmelia.business.fragment.IndividualFragment;
import com.obmelia.business.fragment.MeFragment;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, the push id it registers, the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends AppTestSupport {

    @Test
    public void tabsSwitchAndSupervisionEntriesOpenTheirFunction() {
        loginAs("13900000401", "123456");
        MainActivity main = next(launch(), MainActivity.class);
        assertTrue(fragment(main, IndividualFragment.class).isVisible());
        tap(main, R.id.na_ai);
        AiFragment ai = fragment(main, AiFragment.class);
        assertTrue(ai.isVisible());
        assertFalse(fragment(main, IndividualFragment.class).isVisible());
        // Each pair is a view of the tab and the index extra it must send to
        // SelectEntranceActivity. started takes one intent per tap, so each entry is checked
        // against its own intent.
        int[][] entries = {{R.id.ll_tab1, 1}, {R.id.ll_tab4, 4}, {R.id.ll_tab6, 6}, {R.id.ll_tab7, 7}, {R.id.ll_tab8, 8}};
        for (int[] entry : entries) {
            tap(ai.getView().findViewById(entry[0]));
            Intent next = started(main);
            assertEquals(SelectEntranceActivity.class.getName(), next.getComponent().getClassName());
            // getIntExtra falls back to 0, which no pair expects, so a missing extra fails.
            assertEquals(entry[1], next.getIntExtra("index", 0));
        }
        tap(main, R.id.na_article);
        assertTrue(fragment(main, ArticleFragment.class).isVisible());
        tap(main, R.id.na_me);
        assertTrue(fragment(main, MeFragment.class).isVisible());
        assertFalse(ai.isVisible());
    }

    @Test
    public void sendsThePushRegistrationId() {
        UserBean user = loginAs("13900000402", "123456");
        MainActivity main = next(launch(), MainActivity.class);
        String pushId = JPushInterface.getRegistrationID(main);
        assertFalse(pushId.isEmpty());
        // The id reaches the server by a request, so the user record is polled until it holds the
        // id.
        idleUntil("push id on the server", () -> pushId.equals(server().record("user", user.getUserId()).get("registrationId")));
    }

    /** A newer version on the server prompts at start and from the account page; the same version does not. */
    @Test
    public void newerVersionPromptsSameVersionDoesNot() {
        loginAs("13900000403", "123456");
        MainActivity main = next(launch(), MainActivity.class);
        assertPrompt("1.1");
        tap(main, R.id.na_me);
        View update = fragment(main, MeFragment.class).getView().findViewById(R.id.ll_tab4);
        Map<String, Object> version = server().version();
        // Setting the server's version to the app's own makes the account page's check find
        // nothing newer.
        version.put("versionName", MainActivity.getAppVersionName(main));
        try {
            tap(update);
            replies();
            // replies waits for the check's request and its reply to run, so a null here means no
            // prompt came, not that it hasn't come yet.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Restored in finally so that a failing check still leaves later tests the newer
            // version "1.1".
            version.put("versionName", "1.1");
        }
        tap(update);
        assertPrompt("1.1");
    }

    private static void assertPrompt(String versionName) {
        idleUntil("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup view = (ViewGroup) shadowOf(prompt).getView();
        // The dialog view's second child is the message, which must ask about upgrading to exactly
        // this version.
        assertEquals("是否升级到" + versionName + "版本？", ((TextView) view.getChildAt(1)).getText().toString());
        prompt.dismiss();
        // Dismissing and resetting clears the latest dialog, so the next wait and the null check
        // see only a dialog shown afterwards.
        ShadowAlertDialog.reset();
    }
}
