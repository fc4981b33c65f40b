/*
 * Puts one ArticleFragment into fl_content under a top bar with a back action.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmelia.business.R;
import com.obmelia.business.fragment.ArticleFragment;
import com.zj.public_lib.base.BaseActivity;

/**
 * 相关法律法规: the articles tab's list on a screen of its own.
 */
public class ArticleActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("相关法律法规");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // only on a fresh start keeps a second copy from being stacked on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ArticleFragment()).commit();
        }
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ArticleActivity.class));
    }
}
