/*
 * Signs the user in: tv_login checks that both fields are non-empty, shows a progress dialog and
 * posts the account with a hashed password as JSON to the login address. On code 0 the account,
 * password, token and user record are saved on MyApplication, then MainActivity opens and this
 * screen finishes. Any other code shows the server's message, and a network error shows a fixed
 * message, and both paths dismiss the dialog. startActivity and its extras let another screen
 * prefill the form.
 */
package com.obmelia.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MainActivity;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.UserBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.utils.MD5Utils;
import com.obmelia.business.view.LoginDialog;
import com.zj.public_lib.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.et_password)
    EditText et_password;

    /**
     * Created anew for each login attempt that passes validation, and dismissed by whichever
     * callback ends that request.
     */
    private LoginDialog loginDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // A missing extra gives null, which leaves the field empty.
        et_account.setText(getIntent().getStringExtra("account"));
        et_password.setText(getIntent().getStringExtra("password"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_login)
    public void tv_login() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        final String account = et_account.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        loginDialog = new LoginDialog(this, "登录中...");
        loginDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        // Only the hashed form from MD5Utils.parseStrToMd5L32 is sent; the trimmed plain password
        // is what gets stored on success.
        params.put("password", MD5Utils.parseStrToMd5L32(password));
        OkGo.<BaseResult<UserBean>>post(ConstantUrl.LOGIN_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<UserBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<UserBean>> response) {
                        loginDialog.dismiss();
                        BaseResult<UserBean> result = response.body();
                        // Code 0 means the login went through. The session values are stored
                        // before MainActivity starts, and finish then removes the login screen
                        // from the back stack.
                        if (result.code == 0) {
                            UserBean userBean = result.dataObject;
                            MyApplication.getInstance().setAccount(account);
                            MyApplication.getInstance().setPassword(password);
                            MyApplication.getInstance().setToken(userBean.getToken());
                            MyApplication.getInstance().setUserInfo(userBean);
                            MainActivity.startActivity(LoginActivity.this);
                            finish();
                        } else {
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<UserBean>> response) {
                        loginDialog.dismiss();
                        // Reached on transport failures; the dialog is closed here as well, so the
                        // form can be tried again.
                        showToast("登录失败,请检查网络!");
                    }
                });
    }

    @OnClick(R.id.tv_regist)
    public void tv_regist() {
        RegistActivity.startActivity(this);
    }

    /**
     * account and password fill the form. CLEAR_TOP brings back an open login screen with them.
     */
    public static void startActivity(Context context, String account, String password) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("password", password);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
