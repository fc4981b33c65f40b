/*
 * Checks where the launcher screen leads, with and without a stored login.
 */
package com.obmelia.business.account;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.MainActivity;
import com.obmelia.business.WelcomeActivity;
import com.obmelia.business.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The launcher goes to the login screen, or with a stored login to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void withoutStoredLoginOpensLogin() {
        WelcomeActivity welcome = launch();
        next(welcome, LoginActivity.class);
        // The launcher finishes itself once it has handed off to login.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void withStoredLoginOpensMain() {
        // loginAs stores the account before launch, which sends the launcher past the login
        // screen.
        loginAs("13900000101", "123456");
        next(launch(), MainActivity.class);
    }
}
