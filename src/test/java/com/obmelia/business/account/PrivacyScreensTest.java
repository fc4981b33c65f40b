package com.obmelia.business.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.MainActivity;
import com.obmelia.business.R;
import com.obmelia.business.activity.RegistActivity;
import com.obmelia.business.fragment.MeFragment;
import com.obmelia.business.privacy.UserProtocolActivity;
import com.obmelia.business.privacy.ZhengceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.obmelia.business.account.Flow.root;
import static com.obmelia.business.account.Flow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user agreement and privacy policy: each opens with its title and closes with its back control. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyScreensTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    @Test
    public void userAgreementShowsTitleAndBackCloses() {
        opensAndCloses(UserProtocolActivity.class, "用户协议");
    }

    @Test
    public void privacyPolicyShowsTitleAndBackCloses() {
        opensAndCloses(ZhengceActivity.class, "隐私政策");
    }

    @Test
    public void openFromAccountPageAndRegistration() {
        AppTestSupport.loginAs("13900000901", "123456");
        MainActivity main = Flow.follow(Flow.launch(), MainActivity.class);
        tap(root(main), R.id.na_me);
        View me = Flow.fragment(main, MeFragment.class).getView();
        tap(me, R.id.user_yi);
        Flow.follow(main, UserProtocolActivity.class);
        tap(me, R.id.zhengce);
        Flow.follow(main, ZhengceActivity.class);

        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        tap(root(regist), R.id.user_yi);
        Flow.follow(regist, UserProtocolActivity.class);
        tap(root(regist), R.id.zhengce);
        Flow.follow(regist, ZhengceActivity.class);
    }

    private void opensAndCloses(Class<? extends Activity> screen, String title) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
        activity.findViewById(R.id.base_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
