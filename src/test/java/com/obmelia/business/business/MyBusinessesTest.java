package com.obmelia.business.business;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.MainActivity;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.activity.AnnouncementActivity;
import com.obmelia.business.activity.CheckActivity;
import com.obmelia.business.activity.IndividualDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import static com.obmelia.business.AppTestSupport.idleUntil;
import static com.obmelia.business.business.Ui.click;
import static com.obmelia.business.business.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My businesses (the first tab) and the home page of the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class MyBusinessesTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** The main screen on its first tab; waits until the tab shows a business or the hint. */
    static Activity firstTab() {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil("the home page", () -> host.findViewById(R.id.tv_hint) != null
                && (host.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE || !text(host, R.id.tv_principal).isEmpty()));
        return host;
    }

    static String startedBy(Activity host, int tile) {
        click(host.findViewById(tile));
        Intent next = shadowOf(host).getNextStartedActivity();
        return next.getComponent().getClassName() + " " + next.getStringExtra("individualId");
    }

    static int stateImage(Activity host) {
        return shadowOf(((ImageView) host.findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theTitleSwitchesBetweenMyBusinessesAndKeepsTheChoice() {
        String first = Ui.business("13900000711", "1");
        String second = AppTestSupport.addBusiness("第二家店", "0");
        Activity host = firstTab();
        assertEquals("第二家店", text(host, R.id.tv_name));
        click(host.findViewById(R.id.ll_title_view));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = menu.getContentView().findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.iv_select).getVisibility());
        assertEquals("13900000711的店", text(rows.getChildAt(1), R.id.tv_home_title));
        click(rows.getChildAt(1));
        assertEquals("13900000711的店", text(host, R.id.tv_name));
        assertEquals("负责人:王五", text(host, R.id.tv_principal));
        assertEquals(1, MyApplication.getInstance().getIndividualIndex());
        assertEquals(CheckActivity.class.getName() + " " + first, startedBy(host, R.id.ll_tab4));

        Activity again = firstTab();
        assertEquals("13900000711的店", text(again, R.id.tv_name));
        assertTrue(second != null);
    }

    @Test
    public void theHomePageShowsTheStateBannerAndOpensTilesByState() {
        String id = Ui.business("13900000712", "0");
        Activity host = firstTab();
        assertEquals(R.drawable.individual_check_runing, stateImage(host));
        assertEquals(IndividualDetailsActivity.class.getName() + " " + id, startedBy(host, R.id.ll_tab4));
        assertEquals(AnnouncementActivity.class.getName() + " null", startedBy(host, R.id.ll_tab3));
        ViewPager pager = (ViewPager) ((ViewGroup) host.findViewById(R.id.banner)).getChildAt(0);
        idleUntil("the banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        int[] images = {R.drawable.individual_check_no, R.drawable.individual_check_delete, R.drawable.individual_check_pass};
        String[] states = {"-1", "-2", "1"};
        for (int i = 0; i < states.length; i++) {
            AppTestSupport.server().setIndividualState(id, states[i]);
            Ui.pull(host.findViewById(R.id.mRefreshLayout));
            int image = images[i];
            idleUntil("reloaded", () -> stateImage(host) == image);
        }
        assertEquals(CheckActivity.class.getName() + " " + id, startedBy(host, R.id.ll_tab4));
    }
}
