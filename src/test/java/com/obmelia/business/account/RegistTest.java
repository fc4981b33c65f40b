/*
 * Walks through registration from the login screen to logging in with the new account. The captcha
 * is waited for, then cleared and fetched again, to show that the refresh control loads a new
 * image. A submit without the agreement box is refused, and a wrong code draws the server's error.
 * The code the test server last issued is then accepted. The intent that sends the user back to
 * login is used to build a fresh login screen, which must reach the main screen.
 */
package com.obmelia.business.account;

import android.content.Intent;
import android.widget.ImageView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.MainActivity;
import com.obmelia.business.R;
import com.obmelia.business.activity.LoginActivity;
import com.obmelia.business.activity.RegistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegistTest extends AppTestSupport {

    /** Captcha from the server, the agreement box, the server's answer, back to log in with the new account. */
    @Test
    public void registersThenLogsInWithTheNewAccount() {
        LoginActivity login = next(launch(), LoginActivity.class);
        tap(login, R.id.tv_regist);
        RegistActivity regist = next(login, RegistActivity.class);
        ImageView code = regist.findViewById(R.id.iv_code);
        idleUntil("captcha image", () -> code.getDrawable() != null);
        // Clearing the image first means the next wait can only pass once the refresh has set a
        // new one.
        code.setImageDrawable(null);
        tap(regist, R.id.iv_refresh);
        idleUntil("new captcha image", () -> code.getDrawable() != null);

        type(regist, R.id.et_mobile, "13900000301");
        type(regist, R.id.et_code, "x");
        type(regist, R.id.et_password1, "pass1234");
        type(regist, R.id.et_password2, "pass1234");
        // The agreement box is still unticked, so the message the tap returns is the request to
        // read and tick it.
        assertEquals("请您阅读用户协议与隐私政策，并勾选", tap(regist, R.id.tv_register));
        tap(regist, R.id.checkbox2);
        tap(regist, R.id.tv_register);
        toast("验证码错误");

        // The test server keeps the captcha it last served, so typing it back makes the code check
        // pass.
        type(regist, R.id.et_code, server().lastCaptcha());
        tap(regist, R.id.tv_register);
        Intent back = started(regist);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(regist.isFinishing());

        // Only the password is typed here, so the login that follows can succeed only if the
        // number reaches the new login screen through the returned intent.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        type(again, R.id.et_password, "pass1234");
        tap(again, R.id.tv_login);
        next(again, MainActivity.class);
    }
}
