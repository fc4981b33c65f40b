/*
 * Shows a splash screen that waits 800 ms on a background thread, then opens the main screen if
 * the user counts as logged in, or the login screen otherwise, and closes itself. Meanwhile,
 * initData asks UserUtils for the user's info.
 */
package com.obmelia.business;

import android.os.Bundle;

import com.obmelia.business.activity.LoginActivity;
import com.obmelia.business.utils.UserUtils;
import com.zj.public_lib.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        initViews();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        //请求用户信息
        UserUtils.getUserInfo();
    }


    public void initViews() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The login check runs after this wait and sees whatever state the application
                    // holds at that moment; an interrupt only cuts the wait short.
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (MyApplication.getInstance().isLogin()) {
                    MainActivity.startActivity(WelcomeActivity.this);
                } else {
                    // Both extra arguments are empty strings.
                    LoginActivity.startActivity(WelcomeActivity.this,"","");
                }

                finish();
            }
        }).start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
