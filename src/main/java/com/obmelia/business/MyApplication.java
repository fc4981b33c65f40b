/*
 * Sets up process-wide services once in onCreate and keeps login state in two preference stores.
 * onCreate records the instance for getInstance and opens two stores: the default preferences,
 * which hold the user JSON and tab index, and the User_account file, which holds the account and
 * token. It then loads any stored user and configures push, the OkGo HTTP client, screen metrics,
 * the video player, the updater and toasts. Static fields such as sp and the screen sizes stay
 * unset until onCreate has run.
 */
package com.obmelia.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.obmelia.business.bean.SystemComfig;
import com.obmelia.business.bean.UserBean;
import com.xuexiang.xupdate.XUpdate;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null before the application is created.
     */
    private static MyApplication instance;
    private static MyApplication applicationContext;

    /**
     * static 静态变量
     */
    public static SharedPreferences sp;
    private static SharedPreferences sp_account;
    public static SystemComfig systemComfig;

    private UserBean userBean = null;
    private String password;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes from secondary dex files load on
        // platforms without native multidex support.
        MultiDex.install(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 屏幕的高度
     */
    public static int screenHeight;

    /**
     * 屏幕的宽度
     */
    public static int screenWidth;

    /**
     * 屏幕的密度
     */
    public static float screenDensity;

    public void exit() {
    }

    public static float scaledDensity;
    public static float density;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = this;

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp_account = getSharedPreferences("User_account", Context.MODE_PRIVATE);
        //获取scaledDensity
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        density = getResources().getDisplayMetrics().density;

        // ================================初始化极光推送===============================
        JPushInterface.setDebugMode(true);

        // ================================极光推送初始化===============================
        JPushInterface.init(this);
        // Both instance and sp are assigned above, and initUser needs both: it reads sp and stores
        // the user through getInstance.
        initUser();
        initOkhttp();
        initScreenSize();
        HikVideoPlayerFactory.initLib(null, true);

        //初始化更新组件
        XUpdate.get().init(this);

        //初始化工具类
        Utils.init(this);

        ToastUtils.setBgColor(Color.parseColor("#99000000"));
        ToastUtils.setMsgColor(Color.parseColor("#FFFFFFFF"));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);


    }

    private void initScreenSize() {
        // 在application中获取屏幕宽高，提升访问效率
        final Resources resources = getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    /**
     * Builds one OkHttpClient with body-level logging, 60-second read, write and connect timeouts,
     * and cookies kept in a database, then gives it to OkGo with no cache and three retries. The
     * headers and params objects are empty, so no common header or parameter is added.
     */
    private void initOkhttp() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();

        //必须调用初始化
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("huang##http===");//打印的Tag
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);      //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.OFF);               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);                                 //添加OkGo默认debug日志
        //超时时间设置，60秒
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        //自动管理cookie（或者叫session的保持）
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));            //使用数据库保持cookie，如果cookie不过期，则一直有效
        OkGo.getInstance().init(this)                           //必须调用初始化
                .setOkHttpClient(builder.build())               //必须设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)            //全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(3)               //全局统一超时重连次数，默认为三次，那么最差的情况会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0
                .addCommonHeaders(headers)                      //全局公共头
                .addCommonParams(params);                       //全局公共参数

    }

    //获取用户信息
    public UserBean getUserInfo() {
        return userBean;
    }

    /**
     * Restores the user saved by setUserInfo. An empty or unparsable string leaves userBean null
     * because the parse error is swallowed. A parsed user is written back to sp through
     * setUserInfo.
     */
    public void initUser() {
        String info = sp.getString("userinfo", "");
        try {
            UserBean bean = JsonUtil.json2pojo(info, UserBean.class);
            if (bean != null) {
                MyApplication.getInstance().setUserInfo(bean);
            }
        } catch (Exception e) {
        }
    }

    //存储用户的登录账号
    public void setAccount(String account) {
        // commit writes synchronously and returns only after the preference file is saved.
        sp_account.edit().putString("Account", account).commit();

    }

    //获取用户的登录账号
    public String getAccount() {
        return sp_account.getString("Account", "");
    }

    public void setToken(String token) {
        sp_account.edit().putString("Token", token).commit();
    }

    public String getToken() {
        return sp_account.getString("Token", "");
    }

    //登录密码只留在内存里, 不写进sp, 早先存下的也删掉
    public void setPassword(String pwd) {
        // Each call also removes any earlier password entry from User_account, even when pwd is
        // null.
        password = pwd;
        sp_account.edit().remove("password").commit();

    }

    //获取用户的登录密码
    public String getPassword() {
        // A null password becomes an empty string, so callers need no null check.
        return password == null ? "" : password;
    }

    public void setUserInfo(UserBean userBean) {
        String userInfo = JsonUtil.obj2json(userBean);
        Logutil.e("ME", "sp_userinfo=" + userInfo);
        // The JSON is stored before the field is set, so the stored copy and the in-memory user
        // match once the call returns.
        sp.edit().putString("userinfo", userInfo).commit();
        this.userBean = userBean;
    }

    //判断用户是否登录了
    public boolean isLogin() {
        // All three must hold, so an account without a token, or a token with no stored user,
        // counts as logged out.
        return !TextUtils.isEmpty(getAccount())
                && getUserInfo() != null
                && !TextUtils.isEmpty(getToken());
    }

    /**
     * Clears only the default preferences, meaning the user JSON and tab index; the User_account
     * file keeps its account and token, so getAccount and getToken still return values.
     */
    public static void clearSP() {
        //清除存储的用户信息
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();// 清空sp里面所有数据
        editor.commit();// 提交修改
    }

    public int getIndividualIndex() {
        // Returns 0 when no index has been saved.
        return sp.getInt("IndividualIndex", 0);
    }

    public void setIndividualIndex(int zhuangtai) {
        sp.edit().putInt("IndividualIndex", zhuangtai).commit();
    }

}
