/*
 * Edits the signed-in user's avatar and nickname. initData fills both from the cached user info in
 * MyApplication. Tapping the avatar asks for permissions and opens the picker for one image, and
 * onActivityResult uploads it at once through upImage, with no save tap needed. tv_save sends the
 * nickname separately and closes the screen. Each successful request replaces the cached user info
 * with the server's copy and posts a RefreshUserInfoEvent.
 */
package com.obmelia.business.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.UserBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.RefreshUserInfoEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.utils.ImageLoader;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料: change the avatar (uploaded as soon as it is picked) and the nickname.
 */
public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.et_nickname)
    EditText et_nickname;

    /**
     * Request code of the avatar picker; onActivityResult acts only on results that carry it.
     */
    private final static int REQUEST_IMAGE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("个人资料");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses the cached user info directly, so the screen expects a signed-in user to be stored
        // in MyApplication.
        UserBean userInfo = MyApplication.getInstance().getUserInfo();
        ImageLoader.displayUserImage(this, userInfo.getImageUrl(), iv_head);
        et_nickname.setText(userInfo.getNickName());
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_head)
    public void iv_head() {
        // The picker opens only when the user grants camera, read and write storage together;
        // otherwise the toast explains why.
        new RxPermissions(this).request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(UserInfoActivity.this, MultiImageSelectorActivity.class);
                            intent.putExtra("show_camera", true);
                            // Single mode with a maximum of 1, so the result list holds at most
                            // one path.
                            intent.putExtra("max_select_count", 1);
                            intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
                            startActivityForResult(intent, REQUEST_IMAGE);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> selectPath = data.getStringArrayListExtra("select_result");
            if (selectPath != null && selectPath.size() > 0) {
                // Only the first path is used, and the picked file is uploaded as it is, without
                // compression.
                upImage(new File(selectPath.get(0)));
            }
        }
    }

    /**
     * Posts the file as the multipart field file together with the user id. On code 0 the server's
     * user bean replaces the cache and its image URL redraws the avatar. The screen stays open so
     * the nickname can still be edited, and a failure leaves the old avatar showing.
     */
    public void upImage(File file) {
        showProgressBar(true);
        OkGo.<BaseResult<UserBean>>post(ConstantUrl.APPUPDATEIMAGE_URL)
                .tag(this)
                .params("userId", MyApplication.getInstance().getUserInfo().getUserId() + "")
                .params("file", file)
                .isMultipart(true)
                .execute(new DialogCallback<BaseResult<UserBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<UserBean>> response) {
                        showProgressBar(false);
                        BaseResult<UserBean> result = response.body();
                        if (result.code == 0) {
                            // The cache is updated before the event is posted, so screens
                            // refreshing on RefreshUserInfoEvent read the new avatar.
                            MyApplication.getInstance().setUserInfo(result.dataObject);
                            ImageLoader.displayUserImage(UserInfoActivity.this, result.dataObject.getImageUrl(), iv_head);
                            EventBus.getDefault().post(new RefreshUserInfoEvent());
                            showToast("头像修改成功");
                        } else {
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<UserBean>> response) {
                        showProgressBar(false);
                        showToast("上传失败,请检查网络!");
                    }
                });
    }

    @OnClick(R.id.tv_save)
    public void tv_save() {
        // The nickname is trimmed, so one made only of spaces is refused as empty.
        String nickName = et_nickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            showToast("昵称不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        params.put("nickName", nickName);
        showProgressBar(true);
        // Sent as a JSON body, unlike the multipart avatar upload.
        OkGo.<BaseResult<UserBean>>post(ConstantUrl.UPDATENICKNAME_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<UserBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<UserBean>> response) {
                        showProgressBar(false);
                        BaseResult<UserBean> result = response.body();
                        if (result.code == 0) {
                            // The server's copy of the user replaces the cache before the event is
                            // posted; unlike the avatar upload, this closes the screen.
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
                        showProgressBar(false);
                        showToast("修改失败,请检查网络!");
                    }
                });
    }

    /**
     * Opened without a result, since other screens learn of changes through RefreshUserInfoEvent.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }
}
