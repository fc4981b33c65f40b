/*
 * Tests the inspection screen and the form that publishes a new inspection. The screen is a pager
 * of four pages kept in step with a segment tab layout, each page listing the stored inspections
 * of one state. check() stores records directly on the server, and RectificationTest also uses it
 * to create a failed inspection. page() finds a page's fragment by the tag its pager adapter gives
 * it, and tab() taps one tab's view. The tests cover tab and pager sync, a published inspection
 * with a photo listed under its tab, and the form's checks with exclusive pass and fail boxes.
 */
package com.obmelia.business.inspect;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;

import com.flyco.tablayout.SegmentTabLayout;
import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.CheckActivity;
import com.obmelia.business.activity.CheckAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Inspection records in four tabs, and publishing one. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest extends AppTestSupport {
    private String individualId;

    @Before
    public void login() {
        individualId = business("13700000001", "1");
    }

    /** Stores an inspection of the business in a state ("1" 合格 ... "-2" 待审核) as the server keeps it. */
    static void check(String individualId, String name, String type) {
        // type, processType and result all get the same state value, and imageUrl is a relative
        // path on the server.
        add("check", "individualId", individualId, "checkTypeName", name, "description", name + "情况",
                "type", type, "processType", type, "result", type, "imageUrl", "files/cover.png");
    }

    private CheckActivity openChecks() {
        Activity home = host();
        CheckActivity.startActivity(home, individualId);
        return next(home, CheckActivity.class);
    }

    /** The list of the page at a tab; the page is made when the pager shows it. */
    private static RecyclerView page(CheckActivity screen, int index) {
        // FragmentPagerAdapter tags each fragment it adds as "android:switcher:<pager
        // id>:<position>". A page only exists once the pager has created it, so the helper waits
        // for the tag before reading the view.
        String tag = "android:switcher:" + R.id.viewpager + ":" + index;
        idleUntil("page " + index, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag(tag);
        return page.getView().findViewById(R.id.recyclerview);
    }

    private static void tab(CheckActivity screen, int index) {
        // The tab layout's first child holds one view per tab, so the child index selects which
        // tab is tapped.
        tap(((ViewGroup) ((SegmentTabLayout) screen.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(index));
    }

    @Test
    public void tabsAndPagesStayInStepAndEachListsItsState() {
        check(individualId, "后厨卫生", "1");
        check(individualId, "冷库温度", "-1");
        CheckActivity screen = openChecks();
        ViewPager pager = screen.findViewById(R.id.viewpager);

        // Page 0 lists the "1" inspection shown as 合格, while the "-1" inspection appears only on
        // page 2.
        RecyclerView passed = page(screen, 0);
        assertEquals(asList("检查项目:后厨卫生"), rows(passed, R.id.tv_title, 1));
        assertEquals("检查结果:合格", text(row(passed, 0), R.id.tv_process_type));

        tab(screen, 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(asList("检查项目:冷库温度"), rows(page(screen, 2), R.id.tv_title, 1));

        // Moving the pager directly must move the tab as well, the reverse of the tab tap above.
        pager.setCurrentItem(3);
        assertEquals(3, ((SegmentTabLayout) screen.findViewById(R.id.tablayout)).getCurrentTab());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app is drawn when started from the README
    public void publishedInspectionWithPhotoShowsInItsTab() throws Exception {
        CheckActivity checks = openChecks();
        tap(checks, R.id.tv_send);
        CheckAddActivity add = next(checks, CheckAddActivity.class);
        type(add, R.id.et_project_name, "餐具消毒");
        type(add, R.id.et_content, "消毒柜未通电");
        // checkbox2 leads to a stored result of "-1", which is why the new inspection is later
        // listed on tab 2.
        tap(add, R.id.checkbox2);
        GridView grid = add.findViewById(R.id.gridview);
        // The photo picker is started with max_select_count 8, and choosing one photo raises the
        // grid's count to 2.
        assertEquals(8, takePhotos(add, grid.getAdapter().getView(0, null, grid), 1).getIntExtra("max_select_count", 0));
        assertEquals(2, grid.getAdapter().getCount());
        photoShows(grid, 0);

        tap(add, R.id.tv_send);
        idleUntil("published", add::isFinishing);
        toast("上传成功");
        Map<String, Object> stored = server().records("check").get(0);
        assertEquals("-1", stored.get("result"));
        // The uploaded photo is stored as an absolute URL on the local test server instead of a
        // relative path.
        assertTrue(String.valueOf(stored.get("imageUrl")).startsWith("http://127.0.0.1"));

        tab(checks, 2);
        assertEquals(asList("检查项目:餐具消毒"), rows(page(checks, 2), R.id.tv_title, 1));
    }

    @Test
    public void publishFormKeepsItsOwnChecks() {
        Activity home = host();
        CheckAddActivity.startActivity(home, individualId);
        CheckAddActivity add = next(home, CheckAddActivity.class);
        int before = server().records("check").size();
        List<String> toasts = new ArrayList<>();
        // Each tap returns its toast. The checks run title, then content, then the pass/fail
        // choice. A title padded with spaces still passes the title check.
        toasts.add(tap(add, R.id.tv_send));
        type(add, R.id.et_project_name, "  后厨  ");
        toasts.add(tap(add, R.id.tv_send));
        type(add, R.id.et_content, "地面积水");
        toasts.add(tap(add, R.id.tv_send));
        assertEquals(asList("标题不能为空", "内容不能为空", "请选择是否合格"), toasts);
        assertEquals(before, server().records("check").size());

        CheckBox pass = add.findViewById(R.id.checkbox1), fail = add.findViewById(R.id.checkbox2);
        // Checking fail after pass unchecks pass, so only one result can be chosen.
        tap(pass);
        tap(fail);
        assertTrue(fail.isChecked());
        assertFalse(pass.isChecked());
    }
}
