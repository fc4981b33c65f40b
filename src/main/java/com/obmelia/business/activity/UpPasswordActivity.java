/*
 * Changes the account password. tv_save requires both the old and the new password, then posts
 * them with the user id as a JSON body. Each password is first passed through
 * MD5Utils.parseStrToMd5L32. On code 0 it stores the new password as typed in MyApplication and
 * closes; otherwise it shows the server's message or a network error and stays open.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.utils.MD5Utils;
import com.zj.public_lib.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class UpPasswordActivity extends BaseActivity {

    @Bind(R.id.et_old_password)
    EditText et_old_password;
    @Bind(R.id.et_new_password)
    EditText et_new_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_password;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("修改密码");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_save)
    public void tv_save() {
        String oldPassword = et_old_password.getText().toString().trim();
        final String newPassword = et_new_password.getText().toString().trim();
        // The old password is checked first, so when both boxes are empty only the old-password
        // message appears.
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("原密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showToast("新密码不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        // The server receives only the values returned by MD5Utils.parseStrToMd5L32, never the
        // typed text.
        params.put("oldPassword", MD5Utils.parseStrToMd5L32(oldPassword));
        params.put("newPassword", MD5Utils.parseStrToMd5L32(newPassword));
        showProgressBar(true);
        OkGo.<BaseResult<EmptyBean>>post(ConstantUrl.APPUPDATEPWD_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        BaseResult<EmptyBean> result = response.body();
                        if (result.code == 0) {
                            // The stored value is the typed password, not the transformed one. It
                            // is written only after code 0, so it matches what the server
                            // accepted.
                            MyApplication.getInstance().setPassword(newPassword);
                            showToast("修改成功");
                            finish();
                        } else {
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        // On failure nothing is stored, so the password kept on the device is
                        // unchanged.
                        showProgressBar(false);
                        showToast("修改失败,请检查网络!");
                    }
                });
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UpPasswordActivity.class));
    }
}
