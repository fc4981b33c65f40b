package com.obmelia.business.account;

import android.view.View;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.MainActivity;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.activity.LoginActivity;
import com.obmelia.business.activity.UpMoble1Activity;
import com.obmelia.business.activity.UpPasswordActivity;
import com.obmelia.business.activity.UserInfoActivity;
import com.obmelia.business.fragment.MeFragment;
import com.obmelia.business.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account page, its profile, password and mobile screens, and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest extends AppTestSupport {
    private MainActivity main;
    private View me;
    /**
     * The server's user record for the logged-in account; the tests read it after the screens save
     * and expect the saved values in it.
     */
    private Map<String, Object> stored;

    private void openAccountPage(String account) {
        // Logging in before launch is what sends the launcher on to MainActivity, which next
        // checks for, instead of to the login screen.
        stored = server().record("user", loginAs(account, "123456").getUserId());
        main = next(launch(), MainActivity.class);
        tap(main, R.id.na_me);
        me = fragment(main, MeFragment.class).getView();
    }

    @Test
    public void showsTheUserAndChangesNicknameAndAvatar() throws Exception {
        openAccountPage("13900000501");
        assertEquals("13900000501", text(me, R.id.tv_name));
        tap(me.findViewById(R.id.ll_tab1));
        UserInfoActivity info = next(main, UserInfoActivity.class);
        takePhotos(info, info.findViewById(R.id.iv_head), 1);
        toast("头像修改成功");
        assertFalse(String.valueOf(stored.get("imageUrl")).isEmpty());
        // The app's image address is compared only by its ending, so a prefix before the stored
        // path still passes.
        assertTrue(MyApplication.getInstance().getUserInfo().getImageUrl().endsWith(String.valueOf(stored.get("imageUrl"))));

        type(info, R.id.et_nickname, "小王");
        tap(info, R.id.tv_save);
        idleUntil("profile closes", info::isFinishing);
        assertEquals("小王", stored.get("nickName"));
        assertEquals("小王", text(me, R.id.tv_name));
    }

    @Test
    public void changesPasswordAndMobile() {
        openAccountPage("13900000502");
        tap(me.findViewById(R.id.ll_tab2));
        UpPasswordActivity password = next(main, UpPasswordActivity.class);
        // An empty form is answered by a toast at once, read from tap's return value rather than
        // waited for.
        assertEquals("原密码不能为空", tap(password, R.id.tv_save));
        type(password, R.id.et_old_password, "wrong9");
        type(password, R.id.et_new_password, "654321");
        tap(password, R.id.tv_save);
        // The wrong old password is refused only once the server's reply arrives, so this toast is
        // waited for.
        toast("原密码错误");
        type(password, R.id.et_old_password, "123456");
        tap(password, R.id.tv_save);
        idleUntil("password screen closes", password::isFinishing);
        // The server holds the new password as MD5Utils.parseStrToMd5L32 hashes it, not as typed.
        assertEquals(MD5Utils.parseStrToMd5L32("654321"), stored.get("password"));

        tap(me.findViewById(R.id.ll_tab3));
        UpMoble1Activity mobile = next(main, UpMoble1Activity.class);
        assertEquals("手机号不能为空", tap(mobile, R.id.tv_save));
        type(mobile, R.id.et_mobile, "13900000599");
        tap(mobile, R.id.tv_save);
        idleUntil("mobile screen closes", mobile::isFinishing);
        // The new mobile becomes the login account on the server, in MyApplication and on the
        // account page.
        assertEquals("13900000599", stored.get("account"));
        assertEquals("13900000599", MyApplication.getInstance().getAccount());
        assertEquals("13900000599", text(me, R.id.tv_name));
    }

    @Test
    public void signOutClearsLoginClosesScreensAndOpensLogin() {
        openAccountPage("13900000503");
        tap(me.findViewById(R.id.tv_exit));
        assertFalse(MyApplication.getInstance().isLogin());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
