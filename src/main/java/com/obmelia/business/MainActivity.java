/*
 * Hosts the main screen, where a bottom navigation bar swaps four fragments inside one container
 * by showing and hiding them rather than recreating them. On startup, initData opens the
 * individual tab, wires the bar, sends the push registration id to the server and starts an update
 * check. Separately, initView asks for camera, storage and location permissions. Every tab switch
 * goes through replaceFragment, which finds a fragment by its class-name tag or creates one, then
 * hides every other fragment tracked in mList. The user must press back twice within two seconds
 * to leave.
 */
package com.obmelia.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.fragment.AiFragment;
import com.obmelia.business.fragment.ArticleFragment;
import com.obmelia.business.fragment.IndividualFragment;
import com.obmelia.business.fragment.MeFragment;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.version.AppUpdateService;
import com.obmelia.business.version.CustomUpdateParser;
import com.xuexiang.xupdate.XUpdate;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.base.FragmentFactory;
import com.zj.public_lib.utils.StatusBarUtil;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {


    /**
     * Set by the matching view binder from R.id.navigation; it is null before bind and after
     * unbind.
     */
    @Bind(R.id.navigation)
    BottomNavigationView navigation;
    /**
     * Fragments added or shown through replaceFragment, in first-use order. Each switch hides
     * every entry except the target, so a fragment missing from this list would stay visible.
     */
    private ArrayList<Fragment> mList = new ArrayList<Fragment>();
    private FragmentFactory mFragmentFactory;


    @Override
    public void initView() {

        RxPermissions rxPermissions = new RxPermissions(this);
        // The callback body is empty, so granting or denying these permissions triggers nothing
        // here.
        rxPermissions
                .request(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        getSystemComfig();
        // Opens the same fragment as the na_chat item, so content is shown before any tab is
        // tapped.
        replaceFragment(IndividualFragment.class);
        initnavigation();
        sendPushId();
        checkVersion();
    }

    public static void startActivity(Context c) {
        Intent i = new Intent(c, MainActivity.class);
        c.startActivity(i);
    }

    //初始化NavigationView
    private void initnavigation() {
        // A colour state list lets checked and unchecked items get different text colours.
        ColorStateList csllist = this.getBaseContext().getResources().getColorStateList(R.color.navigation_menu_item_color);
        navigation.setItemTextColor(csllist);
        navigation.getMenu().getItem(0).setChecked(true);
        disableShiftMode(navigation);
        // A null tint list turns tinting off, so icons draw in their own colours.
        navigation.setItemIconTintList(null);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each case shows its fragment, picks the status bar style and records
                // currentTabIndex: na_chat is 0, na_ai 1, na_article 2 and na_me 3. Returning true
                // marks the item selected; any other id returns false and the selection stays
                // unchanged.
                switch (item.getItemId()) {
                    case R.id.na_chat:
                        replaceFragment(IndividualFragment.class);
                        currentTabIndex = 0;
                        StatusBarUtil.setStatusBarDarkTheme(MainActivity.this,false);
                        return true;
                    case R.id.na_me:
                        replaceFragment(MeFragment.class);
                        StatusBarUtil.setStatusBarDarkTheme(MainActivity.this,false);
                        currentTabIndex = 3;
                        return true;
                    case R.id.na_ai:
                        replaceFragment(AiFragment.class);
                        StatusBarUtil.setStatusBarDarkTheme(MainActivity.this,true);
                        currentTabIndex = 1;
                        return true;
                    case R.id.na_article:
                        replaceFragment(ArticleFragment.class);
                        StatusBarUtil.setStatusBarDarkTheme(MainActivity.this,true);
                        currentTabIndex = 2;
                        return true;
                }
                return false;
            }
        });
    }


    /**
     * Turns off shifting by writing the private mShiftingMode field of the bar's first child
     * through reflection, then turns shifting off on each item. If the field is not found, or a
     * child is not a BottomNavigationItemView, the exception is printed and the loop stops at the
     * item that failed.
     */
    @SuppressLint("RestrictedApi")
    public void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last prompting back press. Starting at 0 means the first press always shows the
     * prompt.
     */
    private long exitTime = 0;

    public void onBackPressed() {
        // The window is 2000 ms. A press at 10000 shows the toast and stores 10000; a press at
        // 11500 is 1500 later, so the app exits; a press at 12500 would prompt again.
        // super.onBackPressed is never called, so back never pops fragments.
        if ((System.currentTimeMillis() - exitTime) >= 2000) {
            showToast("再按一次返回键退出");
            exitTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exit();
            finish();
        }

    }

    /**
     * Overload that passes a bundle whose type is an empty string. Only a fragment created by this
     * call receives it; an existing fragment keeps its first arguments.
     */
    public <T extends Fragment> Fragment replaceFragment(Class<T> fragmentClass) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "");
        return replaceFragment(fragmentClass, bundle);
    }

    /**
     * Created lazily on first use and reused for every later fragment.
     */
    public FragmentFactory getFragmentFactory() {
        if (null == mFragmentFactory) {
            mFragmentFactory = new FragmentFactory();
        }

        return mFragmentFactory;
    }

    /**
     * Written only by the navigation listener (0 to 3). The first replaceFragment in initData does
     * not set it, so it keeps its default of 0.
     */
    private int currentTabIndex;

    /**
     * Uses the class name as the fragment tag, so this method adds at most one instance of each
     * class to R.id.content.
     */
    public <T extends Fragment> Fragment replaceFragment(Class<T> fragmentClass, Bundle bundle) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction trans = supportFragmentManager
                .beginTransaction();
        Fragment mFragment = supportFragmentManager.findFragmentByTag(fragmentClass.getName());
        if (mFragment == null) {
            // Arguments are set before the add is committed, because a fragment's arguments cannot
            // be changed once its state is saved.
            mFragment = getFragmentFactory().getFragment(fragmentClass, false);
            mFragment.setArguments(bundle);
            trans.add(R.id.content,
                    mFragment,
                    fragmentClass.getName());
        } else if (mFragment != null) {
            trans.show(mFragment);
        }
        // A fragment found by tag after the activity is recreated is not in mList yet, so it is
        // added here; otherwise later switches would never hide it.
        if (!mList.contains(mFragment))
            mList.add(mFragment);
        for (Fragment fragment : mList) {
            if (fragment != mFragment) {
                trans.hide(fragment);
            }
        }

        // Allowing state loss lets a tab switch made after onSaveInstanceState go through instead
        // of throwing, at the cost of that change not being saved.
        trans.commitAllowingStateLoss();
        return mFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void getSystemComfig() {
        Map<String, Object> params = new HashMap<>();
    }

    public void sendPushId() {
        // An empty registration id returns before any request is built.
        String registrationID = JPushInterface.getRegistrationID(this);
        if (TextUtils.isEmpty(registrationID)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The user id is joined to an empty string, so the JSON carries it as text.
        params.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        params.put("registrationId", registrationID);
        OkGo.post(ConstantUrl.UPDATEREGISTRATIONID_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                    }
                });
    }


    /**
     * Posts client type 4 and the current version name to the check URL, with the request made by
     * AppUpdateService and the reply read by CustomUpdateParser. If getAppVersionName failed, the
     * version parameter is null.
     */
    public void checkVersion() {

        XUpdate.newBuild(this)
                .param("type", "4")//客户端类型
                .param("version", getAppVersionName(this))//当前版本号
                .isGet(false)//默认为GET请求，可以选择POST请求
                .updateHttpService(new AppUpdateService(0))//更新网络请求具体实现
                .updateParser(new CustomUpdateParser())
                .updateUrl(ConstantUrl.APP_VERSION_CHECK_URL)
                .themeColor(getResources().getColor(R.color.theme_color))          //设置主题颜色（针对默认网络更新界面）
                .topResId(R.drawable.bg_update_top)        //设置顶部背景图（针对默认网络更新界面）
                .update();
    }


    /**
     * 返回当前程序版本名
     */
    public static String getAppVersionName(Context context) {
        // Returns null instead of throwing when the package lookup fails, after logging the error
        // under the VersionInfo tag.
        String versionName;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            versionName = null;
        }
        return versionName;

    }

}
