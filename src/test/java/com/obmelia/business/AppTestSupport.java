package com.obmelia.business;

import android.os.Looper;

import com.google.gson.Gson;
import com.obmelia.business.bean.UserBean;
import com.obmelia.business.constant.ConstantUrl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the feature tests: the stand-in server, waiting for replies, a login, a business. */
public class AppTestSupport {

    private static StandInServer server;

    /**
     * Starts the stand-in server once (per class loader) on a free port and points the app at it.
     * Call it before any app class reads ConstantUrl (a static initializer or @BeforeClass).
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

    /** Runs the main looper, its clock going on as time passes, until done (at most ~15 s). */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Stores a business of the logged-in user in the given review state ("1" approved); returns its id. */
    public static String addBusiness(String name, String state) {
        Map<String, Object> b = new HashMap<>();
        b.put("userId", MyApplication.getInstance().getUserInfo().getUserId());
        b.put("name", name);
        b.put("person", "王五");
        b.put("mobile", "13800000000");
        b.put("state", state);
        return (String) server().add("individual", b).get("id");
    }
}
