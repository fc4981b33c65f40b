/*
 * Drives the account page and the registration screen to the user agreement and privacy policy
 * screens. The first half logs in, launches to the main screen and switches to the account tab. It
 * then taps each link in the account fragment's view, and closesWithBack checks the opened
 * screen's title and that its back control finishes it. The second half builds the registration
 * screen on its own and only checks that each link starts the expected screen.
 */
package com.obmelia.business.account;

import android.app.Activity;
import android.view.View;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.MainActivity;
import com.obmelia.business.R;
import com.obmelia.business.activity.RegistActivity;
import com.obmelia.business.fragment.MeFragment;
import com.obmelia.business.privacy.UserProtocolActivity;
import com.obmelia.business.privacy.ZhengceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user agreement and privacy policy: each opens from the account page and registration, with its title, and closes with its back control. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyScreensTest extends AppTestSupport {

    @Test
    public void openFromAccountPageAndRegistrationAndCloseWithBack() {
        // A stored login makes the launcher go straight to the main screen, which the next call
        // expects.
        loginAs("13900000901", "123456");
        MainActivity main = next(launch(), MainActivity.class);
        tap(main, R.id.na_me);
        View me = fragment(main, MeFragment.class).getView();
        tap(me.findViewById(R.id.user_yi));
        closesWithBack(next(main, UserProtocolActivity.class), "用户协议");
        tap(me.findViewById(R.id.zhengce));
        closesWithBack(next(main, ZhengceActivity.class), "隐私政策");

        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        tap(regist, R.id.user_yi);
        next(regist, UserProtocolActivity.class);
        tap(regist, R.id.zhengce);
        next(regist, ZhengceActivity.class);
    }

    /**
     * Both screens use the shared base_title and base_back views, so one check serves the
     * agreement and the policy alike.
     */
    private static void closesWithBack(Activity screen, String title) {
        assertEquals(title, text(screen, R.id.base_title));
        tap(screen, R.id.base_back);
        assertTrue(screen.isFinishing());
    }
}
