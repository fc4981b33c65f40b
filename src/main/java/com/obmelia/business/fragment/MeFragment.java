/*
 * Shows the signed-in user's avatar and name, filled on start and again on every
 * RefreshUserInfoEvent. Each row on the page routes to the profile, password, phone, agreement or
 * update-check screen. Logging out clears the stored session in MyApplication, posts a KillEvent
 * and opens the login screen. getAppVersionName is a static helper that reads the installed
 * version name for the update request.
 */
package com.obmelia.business.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.activity.LoginActivity;
import com.obmelia.business.activity.UpMoble1Activity;
import com.obmelia.business.activity.UpPasswordActivity;
import com.obmelia.business.activity.UserInfoActivity;
import com.obmelia.business.bean.UserBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.RefreshUserInfoEvent;
import com.obmelia.business.privacy.UserProtocolActivity;
import com.obmelia.business.privacy.ZhengceActivity;
import com.obmelia.business.version.AppUpdateService;
import com.obmelia.business.version.CustomUpdateParser;
import com.xuexiang.xupdate.XUpdate;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment {


    @Bind(R.id.iv_head)
    ImageView iv_head;

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_desc)
    TextView tv_desc;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
        // Guarded so a second initView does not register twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册eventbus
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUserInfo();
    }
    /**
     * With no stored user the views keep whatever they showed. Otherwise the nickname is shown,
     * and the mobile number takes its place when the nickname is empty.
     */
    public void setUserInfo() {
        UserBean userInfo = MyApplication.getInstance().getUserInfo();
        if(userInfo!=null) {
            ImageLoader.displayUserImage(myActivity, userInfo.getImageUrl(), iv_head);
            if (TextUtils.isEmpty(userInfo.getNickName())) {
                tv_name.setText(userInfo.getMobile());
            } else {
                tv_name.setText(userInfo.getNickName());
            }
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshUserInfoEvent event) {
        setUserInfo();
    }
    @OnClick(R.id.ll_tab4)//检测更新
    public void ll_tab4() {

        // The update request is a POST carrying a type and the current version name; if the
        // version lookup fails, the version passed is null.
        XUpdate.newBuild(getActivity())
                .param("type", "4")//新增参数类型
                .param("version", getAppVersionName(myActivity))//新增当前版本号
                .isGet(false)
                .updateHttpService(new AppUpdateService(12))
                .updateParser(new CustomUpdateParser())
                .updateUrl(ConstantUrl.APP_VERSION_CHECK_URL)
                .themeColor(myActivity.getResources().getColor(R.color.theme_color))//设置主题色
                .topResId(R.drawable.bg_update_top)
                .update();

    }
    @OnClick(R.id.ll_tab1)//个人资料
    public void ll_tab1() {
        UserInfoActivity.startActivity(myActivity);

    }
    @OnClick(R.id.ll_tab2)//修改密码
    public void ll_tab2() {
        UpPasswordActivity.startActivity(myActivity);

    }
    @OnClick(R.id.ll_tab3)//修改手机
    public void ll_tab3() {
        UpMoble1Activity.startActivity(myActivity);

    }

    /**
     * The session is cleared before KillEvent is posted and the login screen opened, so the stored
     * user, account and token are already empty when event subscribers run.
     */
    @OnClick(R.id.tv_exit)
    public void tv_exit() {
        MyApplication.getInstance().setUserInfo(null);
        MyApplication.getInstance().setAccount("");
        MyApplication.getInstance().setToken("");
        EventBus.getDefault().post(new KillEvent());
        LoginActivity.startActivity(myActivity,"","");
    }
    @OnClick(R.id.user_yi)//用户服务协议与隐私政策
    public void user_yi() {
        startActivity(new Intent(myActivity, UserProtocolActivity.class));
    }
    @OnClick(R.id.zhengce)//隐私政策
    public void zhengce() {
        startActivity(new Intent(myActivity, ZhengceActivity.class));
    }
    /**
     * 获取版本名称
     */
    public static String getAppVersionName(Context context) {
        String versionName;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks only for the basic package info, which includes versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            // Any lookup failure is logged and reported to callers as null rather than thrown.
            Log.e("VersionInfo", "Exception", e);
            versionName = null;
        }
        return versionName;
    }
}
