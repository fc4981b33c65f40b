/*
 * Page titled 简介 whose only content is the web view bound by WebDataActivity$$ViewBinder.
 */
package com.obmelia.business.fuedit.ui;

import android.os.Bundle;

import butterknife.Bind;

import com.obmelia.business.R;
import com.tencent.smtt.sdk.WebView;
import com.zj.public_lib.base.BaseActivity;

/**
 * Shows the HTML given in the extra "diarys".
 */
public class WebDataActivity extends BaseActivity {
    @Bind(R.id.web_view)
    WebView web_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_data;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("简介");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With a null base URL, relative links and images in the markup have nothing to resolve
        // against, so it needs absolute addresses; it is read as UTF-8 HTML.
        web_view.loadDataWithBaseURL(null, getIntent().getStringExtra("diarys"), "text/html", "utf-8", null);
    }
}
