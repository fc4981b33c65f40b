/*
 * Tests the RCDataManageActivity screens for rcdata records of one business. It covers adding a
 * record with two images, viewing, editing and deleting it, pull-up paging that recovers after a
 * failed load, and the add form's required fields. Picked and typed values are checked both in the
 * stored map and in the text the screens show.
 */
package com.obmelia.business.workers;

import android.app.Activity;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.RCDataManageActivity;
import com.obmelia.business.activity.RCDataManageAddActivity;
import com.obmelia.business.activity.RCDataManageDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 日常数据管理: the list, and adding, editing, viewing and deleting a record with its images. */
@RunWith(RobolectricTestRunner.class)
public class RCDataManageTest extends AppTestSupport {

    /**
     * Opens the list through the static startActivity from the host activity and returns the
     * screen that this launched.
     */
    private static RCDataManageActivity openList(String id) {
        Activity home = host();
        RCDataManageActivity.startActivity(home, id);
        return next(home, RCDataManageActivity.class);
    }

    @Test
    public void addEditViewAndDeleteARecord() throws Exception {
        String id = business("13600000021", "1");
        RCDataManageActivity list = openList(id);
        tap(list, R.id.tv_add);
        RCDataManageAddActivity add = next(list, RCDataManageAddActivity.class);
        type(add, R.id.et_check_num, "12");
        type(add, R.id.et_check_dbl, "95");
        type(add, R.id.et_xc_num, "3");
        // The picked 基本符合 must be stored as selfCheckResult 2 and shown again as 基本符合 in the list
        // and in the edit screen.
        pick(add, R.id.et_zc_result, "基本符合");
        // The two photos must end up as files/ paths in selfCheckImg and zgBgImg.
        takePhotos(add, add.findViewById(R.id.iv_file1), 1);
        takePhotos(add, add.findViewById(R.id.iv_food_license_image), 1);
        tap(add, R.id.tv_commit);
        toast("增加成功!");
        Map<String, Object> stored = server().records("rcdata").get(0);
        assertEquals(id, stored.get("individualId"));
        assertEquals("2", stored.get("selfCheckResult"));
        assertTrue(String.valueOf(stored.get("selfCheckImg")).contains("files/"));
        assertTrue(String.valueOf(stored.get("zgBgImg")).contains("files/"));
        // The list shows the typed 95 with a percent sign added.
        assertEquals(asList("95%"), rows(list(list), R.id.tv_dbl, 1));
        assertEquals("基本符合", text(list, R.id.tv_zc_result));

        tap(row(list(list), 0));
        RCDataManageDetailsActivity details = next(list, RCDataManageDetailsActivity.class);
        idleUntil("details", () -> "12".equals(text(details, R.id.et_check_num)));
        tap(details, R.id.tv_edit);
        RCDataManageAddActivity edit = next(details, RCDataManageAddActivity.class);
        assertEquals("基本符合", text(edit, R.id.et_zc_result));
        type(edit, R.id.et_xc_num, "5");
        tap(edit, R.id.tv_commit);
        toast("修改成功!");
        // The details reload after the edit and show the new count 5.
        idleUntil("details reloaded", () -> "5".equals(text(details, R.id.et_xc_num)));

        tap(details, R.id.tv_delete);
        confirm();
        toast("删除成功");
        idleUntil("closed", details::isFinishing);
        assertNull(server().record("rcdata", (String) stored.get("id")));
        rows(list(list), R.id.tv_dbl, 0);
    }

    @Test
    public void pullUpLoadsTheNextPageAgainAfterAFailure() {
        String id = business("13600000023", "1");
        // Twelve records with quickCheckDbl 1 to 12. The newest, 12, heads the first page of ten
        // as 12%.
        for (int i = 1; i <= 12; i++) add("rcdata", "individualId", id, "quickCheckDbl", "" + i);
        RCDataManageActivity list = openList(id);
        assertEquals("12%", rows(list(list), R.id.tv_dbl, 10).get(0));
        // The pull-up tried offline must fail without losing its page. The retry after going
        // online brings the last two, for 12 rows.
        offline(true);
        pull(list, false);
        replies();
        offline(false);
        pull(list, false);
        rows(list(list), R.id.tv_dbl, 12);
    }

    @Test
    public void addNeedsTheSelfCheckResult() {
        RCDataManageActivity list = openList(business("13600000022", "1"));
        tap(list, R.id.tv_add);
        RCDataManageAddActivity add = next(list, RCDataManageAddActivity.class);
        // Each commit stops at the first empty field. The check count fails first, and once the
        // three numbers are filled the self-check result fails.
        assertEquals("快检次数不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_check_num, "12");
        type(add, R.id.et_check_dbl, "95");
        type(add, R.id.et_xc_num, "3");
        assertEquals("自查结果不能为空", tap(add, R.id.tv_commit));
    }
}
