/*
 * Checks the login screen the launcher reaches when nobody is logged in. A correct account and
 * password open the main screen and store the login, while empty fields and a wrong password keep
 * the user on the screen, and the register link opens registration.
 */
package com.obmelia.business.account;

import android.content.Context;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.MainActivity;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.activity.LoginActivity;
import com.obmelia.business.activity.RegistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void logsInStoresTheLoginAndOpensMain() {
        // The token the server issues for this user is kept to check that the app stores exactly
        // this one.
        String token = (String) server().addUser("13900000201", "abc123").get("token");
        LoginActivity login = next(launch(), LoginActivity.class);
        type(login, R.id.et_account, "13900000201");
        type(login, R.id.et_password, "abc123");
        tap(login, R.id.tv_login);
        next(login, MainActivity.class);
        MyApplication app = MyApplication.getInstance();
        assertTrue(app.isLogin());
        assertEquals("13900000201", app.getAccount());
        assertEquals("abc123", app.getPassword());
        // MyApplication holds the password, yet no value in the User_account preferences equals it
        // as typed.
        assertFalse(app.getSharedPreferences("User_account", Context.MODE_PRIVATE).getAll().containsValue("abc123"));
        assertEquals(token, app.getToken());
    }

    @Test
    public void checksFieldsShowsServerMessageAndOpensRegistration() {
        server().addUser("13900000202", "abc123");
        LoginActivity login = next(launch(), LoginActivity.class);
        assertEquals("账号不能为空", tap(login, R.id.tv_login));
        type(login, R.id.et_account, "13900000202");
        assertEquals("密码不能为空", tap(login, R.id.tv_login));
        // Neither refused tap started a screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_password, "wrong1");
        tap(login, R.id.tv_login);
        // The server's own message for a wrong password is shown as a toast.
        toast("密码错误");
        assertFalse(MyApplication.getInstance().isLogin());

        tap(login, R.id.tv_regist);
        next(login, RegistActivity.class);
    }
}
