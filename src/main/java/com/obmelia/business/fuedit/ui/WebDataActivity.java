package com.obmelia.business.fuedit.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.obmelia.business.R;
import com.zj.public_lib.base.BaseActivity;

/**
 * Shows the HTML given in the extra "diarys".
 */
public class WebDataActivity extends BaseActivity {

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
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("diarys"), "text/html", "utf-8", null);
    }
}
