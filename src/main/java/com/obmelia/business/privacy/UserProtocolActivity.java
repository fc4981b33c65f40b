/*
 * Shows a fixed user-agreement screen from layout_user_protocol, with a top bar titled 用户协议.
 * initData is empty, so nothing is loaded.
 */
package com.obmelia.business.privacy;

import android.os.Bundle;

import com.obmelia.business.R;
import com.zj.public_lib.base.BaseActivity;

public class UserProtocolActivity extends BaseActivity {

    @Override
    protected void initView() {
        initTopBarForLeft("用户协议");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_protocol;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
