/*
 * Registers a new account from a mobile number, a verification code read from a server image, and
 * a password typed twice, after the user ticks the agreement checkbox. initData loads the code
 * image, and iv_refresh fetches a new one. tv_register checks the checkbox, saves the consent flag
 * and calls register, which validates the inputs, shows a LoginDialog and sends registerRequest.
 * That request's callbacks dismiss the dialog, so it must be created first. On success the login
 * screen opens with the new account and this screen closes.
 */
package com.obmelia.business.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.BitmapDialogCallback;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.privacy.UserProtocolActivity;
import com.obmelia.business.privacy.ZhengceActivity;
import com.obmelia.business.utils.MD5Utils;
import com.obmelia.business.view.LoginDialog;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.et_password1)
    EditText et_password1;
    @Bind(R.id.et_password2)
    EditText et_password2;
    @Bind(R.id.iv_code)
    ImageView iv_code;
    @Bind(R.id.checkbox2)
    CheckBox checkbox2;

    private LoginDialog loginDialog;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        // The isAuth flag persists agreement consent, so a user who ticked the box before sees it
        // ticked again.
        boolean isAuth = MyApplication.sp.getBoolean("isAuth", false);
        checkbox2.setChecked(isAuth);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getVerifyCode();
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }
    @OnClick(R.id.tv_register)
    public void tv_register() {
        if(!checkbox2.isChecked()){
            showToast("请您阅读用户协议与隐私政策，并勾选");
            return;
        }
        // Consent is saved synchronously with commit before any input validation, so it is stored
        // even if register then rejects the inputs.
        MyApplication.sp.edit().putBoolean("isAuth",true).commit();
        register();
    }
    @OnClick(R.id.iv_refresh)
    public void iv_refresh() {
        getVerifyCode();
    }


    public void register(){
        String account = et_mobile.getText().toString().trim();
        String valideCode = et_code.getText().toString().trim();
        String password1 = et_password1.getText().toString().trim();
        String password2 = et_password2.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            showToast("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(valideCode)) {
            showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password1)) {
            showToast("密码不能为空");
            return;
        }
        // Length is counted after trim; for example " 12345 " becomes "12345", 5 characters, and
        // is rejected.
        if(password1.length()<6){
            showToast("密码至少6位数");
            return;
        }
        // The comparison uses the trimmed values, so "abc123" and "abc123 " count as equal.
        if (!password1.equals(password2)) {
            showToast("两次密码不一致");
            return;
        }
        // loginDialog is assigned only after every check passes; registerRequest's callbacks
        // dismiss it and rely on this order.
        loginDialog = new LoginDialog(this, "注册中...");
        loginDialog.show();
        registerRequest(account,password1,valideCode);
    }

    public void getVerifyCode(){
        // The response body is decoded as a Bitmap and shown in iv_code; onError is empty, so a
        // failed load leaves iv_code unchanged.
        OkGo.<Bitmap>get(ConstantUrl.APPGETSECCODE_URL)
                .tag(this)
                .execute(new BitmapDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        iv_code.setImageBitmap(response.body());
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                    }
                });
    }
    public void registerRequest(final String account, String password, String valideCode) {
        Map<String, String> paramsObject = new HashMap<>();
        paramsObject.put("account", account);
        // The password is sent after passing through MD5Utils.parseStrToMd5L32, not as typed.
        paramsObject.put("password", MD5Utils.parseStrToMd5L32(password));
        paramsObject.put("valideCode", valideCode);
        OkGo.<BaseResult<EmptyBean>>post(ConstantUrl.APPREGISTER_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(paramsObject))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        loginDialog.dismiss();
                        BaseResult<EmptyBean> result = response.body();
                        // The server's message is shown whether or not registration succeeded;
                        // only code 0 moves on to the login screen.
                        showToast(result.retMsg);
                        if (result.code == 0) {
                            // LoginActivity receives the account just registered and an empty
                            // string; account is final so this callback can use it.
                            LoginActivity.startActivity(RegistActivity.this, account, "");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        loginDialog.dismiss();
                        showToast("注册失败,请检查网络!");
                    }
                });
    }

    @OnClick(R.id.user_yi)
    public void user_yi() {
        //用户协议
        startActivity(new Intent(this, UserProtocolActivity.class));
    }

    @OnClick(R.id.zhengce)
    public void zhengce() {
        //隐私政策
        startActivity(new Intent(this, ZhengceActivity.class));
    }

    public static void startActivity(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an activity start this screen.
        context.startActivity(new Intent(context, RegistActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
