// Stand-in for the OkGo client's persistent cookie store: cookies by host, kept in memory
// and in SharedPreferences so they outlive the process until they expire.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    private final SharedPreferences prefs;
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public DBCookieStore(Context context) {
        // Cookies persist here as one text entry per host in a private SharedPreferences file,
        // with each cookie written by Cookie.toString and read back by Cookie.parse; the library's
        // DBCookieStore keeps them in a database.
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> list = cached(url);
        for (Cookie cookie : newCookies) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).name().equals(cookie.name()) && list.get(i).path().equals(cookie.path())) {
                    list.remove(i);
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                list.add(cookie);
            }
        }
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : list) {
            text.append(cookie.toString()).append('\n');
        }
        prefs.edit().putString(url.host(), text.toString()).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        return new ArrayList<>(cached(url));
    }

    private List<Cookie> cached(HttpUrl url) {
        List<Cookie> list = cookies.get(url.host());
        if (list == null) {
            list = new ArrayList<>();
            for (String line : prefs.getString(url.host(), "").split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    list.add(cookie);
                }
            }
            cookies.put(url.host(), list);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).expiresAt() <= System.currentTimeMillis()) {
                list.remove(i);
            }
        }
        return list;
    }
}
