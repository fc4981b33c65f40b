/*
 * Shows a fixed privacy-policy screen from layout_zheng_ce, with a top bar titled 隐私政策. initData
 * is empty, so nothing is loaded.
 */
package com.obmelia.business.privacy;

import android.os.Bundle;

import com.obmelia.business.R;
import com.zj.public_lib.base.BaseActivity;

public class ZhengceActivity extends BaseActivity {

    @Override
    protected void initView() {
        initTopBarForLeft("隐私政策");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_zheng_ce;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
