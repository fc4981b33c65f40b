/*
 * Covers the first tab's home page for whichever of the user's businesses is chosen. startedBy
 * taps a tile and reports the started screen's class together with its individualId extra.
 * stateImage reports which drawable resource the state banner was made from. Both are also used by
 * other tests in this package. The chosen business index is kept by the application, so it
 * survives building a new home page.
 */
package com.obmelia.business.business;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.activity.AnnouncementActivity;
import com.obmelia.business.activity.CheckActivity;
import com.obmelia.business.activity.IndividualDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My businesses (the first tab) and the home page of the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class MyBusinessesTest extends AppTestSupport {

    /** The screen a tile of the home page starts, and the business it is for. */
    static String startedBy(Activity home, int tile) {
        tap(home, tile);
        Intent next = started(home);
        // A missing extra prints as null, so the announcements tile gives the class name followed
        // by " null".
        return next.getComponent().getClassName() + " " + next.getStringExtra("individualId");
    }

    static int stateImage(Activity home) {
        // Compares resource ids through the Robolectric drawable shadow instead of comparing
        // pixels.
        return shadowOf(((ImageView) home.findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theTitleSwitchesBetweenMyBusinessesAndKeepsTheChoice() {
        String first = business("13900000711", "1");
        addBusiness("第二家店", "0");
        Activity home = home();
        // The business added last is the one shown, and it is row 0 of the popup list, marked as
        // selected.
        assertEquals("第二家店", text(home, R.id.tv_name));
        tap(home, R.id.ll_title_view);
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        // Nothing lays out the popup's list in the test, so it is measured and laid out by hand
        // before its rows exist.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.iv_select).getVisibility());
        assertEquals("13900000711的店", text(rows.getChildAt(1), R.id.tv_home_title));
        tap(rows.getChildAt(1));
        assertEquals("13900000711的店", text(home, R.id.tv_name));
        assertEquals("负责人:王五", text(home, R.id.tv_principal));
        // Picking row 1 stores index 1 in the application, and for an approved business the tile
        // opens the check screen with that business's id.
        assertEquals(1, MyApplication.getInstance().getIndividualIndex());
        assertEquals(CheckActivity.class.getName() + " " + first, startedBy(home, R.id.ll_tab4));

        // A newly built home page reads the same index, so the choice persists.
        assertEquals("13900000711的店", text(home(), R.id.tv_name));
    }

    @Test
    public void theHomePageShowsTheStateBannerAndOpensTilesByState() {
        String id = business("13900000712", "0");
        Activity home = home();
        // In state 0 the banner shows the check in progress, and the tile opens the details screen
        // instead of checks.
        assertEquals(R.drawable.individual_check_runing, stateImage(home));
        assertEquals(IndividualDetailsActivity.class.getName() + " " + id, startedBy(home, R.id.ll_tab4));
        assertEquals(AnnouncementActivity.class.getName() + " null", startedBy(home, R.id.ll_tab3));
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child is its pager; waiting for two pages shows the banner images
        // arrived.
        idleUntil("the banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        // images[i] is the banner expected for states[i]; each pull reloads home from the server,
        // so for example state -2 must show the deleted banner.
        int[] images = {R.drawable.individual_check_no, R.drawable.individual_check_delete, R.drawable.individual_check_pass};
        String[] states = {"-1", "-2", "1"};
        for (int i = 0; i < states.length; i++) {
            server().setIndividualState(id, states[i]);
            pull(home, true);
            // The lambda needs an effectively final value, and the loop index is not one.
            int image = images[i];
            idleUntil("reloaded", () -> stateImage(home) == image);
        }
        // After the last state, 1, the tile opens the check screen again.
        assertEquals(CheckActivity.class.getName() + " " + id, startedBy(home, R.id.ll_tab4));
    }
}
