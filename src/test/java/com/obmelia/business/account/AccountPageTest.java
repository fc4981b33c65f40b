package com.obmelia.business.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obmelia.business.MainActivity;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.activity.LoginActivity;
import com.obmelia.business.activity.UpMoble1Activity;
import com.obmelia.business.activity.UpPasswordActivity;
import com.obmelia.business.activity.UserInfoActivity;
import com.obmelia.business.bean.UserBean;
import com.obmelia.business.fragment.MeFragment;
import com.obmelia.business.utils.MD5Utils;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static com.obmelia.business.AppTestSupport.idleUntil;
import static com.obmelia.business.AppTestSupport.loginAs;
import static com.obmelia.business.AppTestSupport.server;
import static com.obmelia.business.account.Flow.root;
import static com.obmelia.business.account.Flow.tap;
import static com.obmelia.business.account.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account page, its profile, password and mobile screens, and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {
    private MainActivity main;
    private View me;
    private Map<String, Object> stored;

    @Before
    public void setUp() {
        server();
    }

    private void openAccountPage(String account) {
        UserBean user = loginAs(account, "123456");
        stored = server().record("user", user.getUserId());
        main = Flow.follow(Flow.launch(), MainActivity.class);
        tap(root(main), R.id.na_me);
        me = Flow.fragment(main, MeFragment.class).getView();
    }

    private String name() {
        return ((TextView) me.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void showsTheUserAndChangesNicknameAndAvatar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openAccountPage("13900000501");
        assertEquals("13900000501", name());
        tap(me, R.id.ll_tab1);
        UserInfoActivity info = Flow.follow(main, UserInfoActivity.class);
        tap(root(info), R.id.iv_head);
        Intent pick = Flow.next(info);
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(info.getCacheDir(), "head.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Flow.waitToast("头像修改成功");
        assertFalse(String.valueOf(stored.get("imageUrl")).isEmpty());
        assertTrue(MyApplication.getInstance().getUserInfo().getImageUrl().endsWith(String.valueOf(stored.get("imageUrl"))));

        type(root(info), R.id.et_nickname, "小王");
        tap(root(info), R.id.tv_save);
        idleUntil("profile closes", info::isFinishing);
        assertEquals("小王", stored.get("nickName"));
        assertEquals("小王", name());
    }

    @Test
    public void changesPasswordAndMobile() {
        openAccountPage("13900000502");
        tap(me, R.id.ll_tab2);
        UpPasswordActivity password = Flow.follow(main, UpPasswordActivity.class);
        View v = root(password);
        tap(v, R.id.tv_save);
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_old_password, "wrong9");
        type(v, R.id.et_new_password, "654321");
        tap(v, R.id.tv_save);
        Flow.waitToast("原密码错误");
        type(v, R.id.et_old_password, "123456");
        tap(v, R.id.tv_save);
        idleUntil("password screen closes", password::isFinishing);
        assertEquals(MD5Utils.parseStrToMd5L32("654321"), stored.get("password"));

        tap(me, R.id.ll_tab3);
        UpMoble1Activity mobile = Flow.follow(main, UpMoble1Activity.class);
        v = root(mobile);
        tap(v, R.id.tv_save);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_mobile, "13900000599");
        tap(v, R.id.tv_save);
        idleUntil("mobile screen closes", mobile::isFinishing);
        assertEquals("13900000599", stored.get("account"));
        assertEquals("13900000599", MyApplication.getInstance().getAccount());
        assertEquals("13900000599", name());
    }

    @Test
    public void signOutClearsLoginClosesScreensAndOpensLogin() {
        openAccountPage("13900000503");
        tap(me, R.id.tv_exit);
        assertFalse(MyApplication.getInstance().isLogin());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), Flow.next(main).getComponent().getClassName());
    }
}
