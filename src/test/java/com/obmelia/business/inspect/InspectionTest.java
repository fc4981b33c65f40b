package com.obmelia.business.inspect;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inspection records in four tabs, and publishing one. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest extends InspectTestBase {

    private CheckActivity openChecks() {
        Activity home = host();
        CheckActivity.startActivity(home, individualId);
        return follow(home, CheckActivity.class);
    }

    /** The list of the page at a tab; the page is made when the pager shows it. */
    private RecyclerView page(CheckActivity screen, int index) {
        String tag = "android:switcher:" + R.id.viewpager + ":" + index;
        AppTestSupport.idleUntil("page " + index, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag(tag);
        return (RecyclerView) page.getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void tabsAndPagesStayInStepAndEachListsItsState() {
        addCheck("后厨卫生", "1");
        addCheck("冷库温度", "-1");
        CheckActivity screen = openChecks();
        SegmentTabLayout tabs = (SegmentTabLayout) screen.findViewById(R.id.tablayout);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);

        RecyclerView passed = page(screen, 0);
        waitForRows(passed, R.id.tv_title, 1);
        assertEquals(Arrays.asList("检查项目:后厨卫生"), rows(passed, R.id.tv_title));
        assertEquals(Arrays.asList("检查结果:合格"), rows(passed, R.id.tv_process_type));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView open = page(screen, 2);
        waitForRows(open, R.id.tv_title, 1);
        assertEquals(Arrays.asList("检查项目:冷库温度"), rows(open, R.id.tv_title));

        pager.setCurrentItem(3);
        assertEquals(3, tabs.getCurrentTab());
    }

    @Test
    public void publishedInspectionWithPhotoShowsInItsTab() throws Exception {
        CheckActivity checks = openChecks();
        tap(checks, R.id.tv_send);
        CheckAddActivity add = follow(checks, CheckAddActivity.class);
        type(add, R.id.et_project_name, "餐具消毒");
        type(add, R.id.et_content, "消毒柜未通电");
        tap(add, R.id.checkbox2);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = (GridView) add.findViewById(R.id.gridview);
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(8, picker.getIntExtra("max_select_count", 0));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        assertEquals(2, grid.getAdapter().getCount());

        tap(add, R.id.tv_send);
        AppTestSupport.idleUntil("published", add::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = AppTestSupport.server().records("check").get(0);
        assertEquals("-1", stored.get("result"));
        assertTrue(String.valueOf(stored.get("imageUrl")).startsWith("http://127.0.0.1"));

        ((ViewGroup) ((SegmentTabLayout) checks.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(2).performClick();
        RecyclerView open = page(checks, 2);
        waitForRows(open, R.id.tv_title, 1);
        assertEquals(Arrays.asList("检查项目:餐具消毒"), rows(open, R.id.tv_title));
    }

    @Test
    public void publishFormKeepsItsOwnChecks() {
        Activity home = host();
        CheckAddActivity.startActivity(home, individualId);
        CheckAddActivity add = follow(home, CheckAddActivity.class);
        int before = AppTestSupport.server().records("check").size();
        List<String> toasts = new ArrayList<>();
        tap(add, R.id.tv_send);
        toasts.add(ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_project_name, "  后厨  ");
        tap(add, R.id.tv_send);
        toasts.add(ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_content, "地面积水");
        tap(add, R.id.tv_send);
        toasts.add(ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("标题不能为空", "内容不能为空", "请选择是否合格"), toasts);
        assertEquals(before, AppTestSupport.server().records("check").size());

        CheckBox pass = (CheckBox) add.findViewById(R.id.checkbox1), fail = (CheckBox) add.findViewById(R.id.checkbox2);
        pass.performClick();
        fail.performClick();
        assertTrue(fail.isChecked());
        assertFalse(pass.isChecked());
    }
}
