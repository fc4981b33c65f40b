package com.obmelia.business.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obmelia.business.MainActivity;
import com.obmelia.business.R;
import com.obmelia.business.activity.LoginActivity;
import com.obmelia.business.activity.RegistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.obmelia.business.AppTestSupport.idleUntil;
import static com.obmelia.business.AppTestSupport.server;
import static com.obmelia.business.account.Flow.root;
import static com.obmelia.business.account.Flow.tap;
import static com.obmelia.business.account.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    @Before
    public void setUp() {
        server();
    }

    /** Captcha from the server, the agreement box, the server's answer, back to log in with the new account. */
    @Test
    public void registersThenLogsInWithTheNewAccount() {
        LoginActivity login = Flow.follow(Flow.launch(), LoginActivity.class);
        tap(root(login), R.id.tv_regist);
        RegistActivity regist = Flow.follow(login, RegistActivity.class);
        View v = root(regist);
        ImageView code = v.findViewById(R.id.iv_code);
        idleUntil("captcha image", () -> code.getDrawable() != null);
        code.setImageDrawable(null);
        tap(v, R.id.iv_refresh);
        idleUntil("new captcha image", () -> code.getDrawable() != null);

        type(v, R.id.et_mobile, "13900000301");
        type(v, R.id.et_code, "x");
        type(v, R.id.et_password1, "pass1234");
        type(v, R.id.et_password2, "pass1234");
        tap(v, R.id.tv_register);
        assertEquals("请您阅读用户协议与隐私政策，并勾选", ShadowToast.getTextOfLatestToast());
        tap(v, R.id.checkbox2);
        tap(v, R.id.tv_register);
        Flow.waitToast("验证码错误");

        type(v, R.id.et_code, server().lastCaptcha());
        tap(v, R.id.tv_register);
        Intent back = Flow.next(regist);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(regist.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        View l = root(again);
        type(l, R.id.et_password, "pass1234");
        tap(l, R.id.tv_login);
        Flow.follow(again, MainActivity.class);
    }
}
