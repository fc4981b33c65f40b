/*
 * Changes the account's login mobile number. tv_save refuses an empty number, then posts it with
 * the user id as a JSON body. On success it stores the number as the account, replaces the cached
 * user info with the server's copy, posts a RefreshUserInfoEvent for other screens and closes. A
 * refusal or network error leaves the screen open and changes nothing locally.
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
import com.obmelia.business.bean.UserBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.RefreshUserInfoEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号: the new mobile number becomes the login name.
 */
public class UpMoble1Activity extends BaseActivity {

    @Bind(R.id.et_mobile)
    EditText et_mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_moble1;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("修改手机号");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_save)
    public void tv_save() {
        final String mobile = et_mobile.getText().toString().trim();
        // Only emptiness after trimming is checked here. The number's format is left to the
        // server, and its retMsg is shown if it refuses the number.
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        params.put("mobile", mobile);
        showProgressBar(true);
        // The map becomes a JSON body rather than form fields, so multipart is turned off.
        OkGo.<BaseResult<UserBean>>post(ConstantUrl.APPRESETLOGINNAME_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<UserBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<UserBean>> response) {
                        showProgressBar(false);
                        BaseResult<UserBean> result = response.body();
                        if (result.code == 0) {
                            // The account changes only after code 0, so a refused change keeps the
                            // stored account. The cached user info is replaced before the event is
                            // posted, so receivers that read MyApplication see the new data.
                            MyApplication.getInstance().setAccount(mobile);
                            MyApplication.getInstance().setUserInfo(result.dataObject);
                            EventBus.getDefault().post(new RefreshUserInfoEvent());
                            showToast("修改成功");
                            finish();
                        } else {
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<UserBean>> response) {
                        // A network or parse failure lands here; no local state has been touched.
                        showProgressBar(false);
                        showToast("修改失败,请检查网络!");
                    }
                });
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UpMoble1Activity.class));
    }
}
