package com.obmelia.business.account;

import android.view.View;

import com.obmelia.business.MainActivity;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.activity.LoginActivity;
import com.obmelia.business.activity.RegistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.obmelia.business.AppTestSupport.server;
import static com.obmelia.business.account.Flow.root;
import static com.obmelia.business.account.Flow.tap;
import static com.obmelia.business.account.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void logsInStoresTheLoginAndOpensMain() {
        String token = (String) server().addUser("13900000201", "abc123").get("token");
        LoginActivity login = Flow.follow(Flow.launch(), LoginActivity.class);
        View v = root(login);
        type(v, R.id.et_account, "13900000201");
        type(v, R.id.et_password, "abc123");
        tap(v, R.id.tv_login);
        Flow.follow(login, MainActivity.class);
        MyApplication app = MyApplication.getInstance();
        assertTrue(app.isLogin());
        assertEquals("13900000201", app.getAccount());
        assertEquals("abc123", app.getPassword());
        assertEquals(token, app.getToken());
    }

    @Test
    public void checksFieldsShowsServerMessageAndOpensRegistration() {
        server().addUser("13900000202", "abc123");
        LoginActivity login = Flow.follow(Flow.launch(), LoginActivity.class);
        View v = root(login);
        tap(v, R.id.tv_login);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_account, "13900000202");
        tap(v, R.id.tv_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(v, R.id.et_password, "wrong1");
        tap(v, R.id.tv_login);
        Flow.waitToast("密码错误");
        assertFalse(MyApplication.getInstance().isLogin());

        tap(v, R.id.tv_regist);
        Flow.follow(login, RegistActivity.class);
    }
}
