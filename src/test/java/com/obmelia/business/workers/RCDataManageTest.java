package com.obmelia.business.workers;

import android.app.Activity;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.RCDataManageActivity;
import com.obmelia.business.activity.RCDataManageAddActivity;
import com.obmelia.business.activity.RCDataManageDetailsActivity;

import org.junit.After;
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
public class RCDataManageTest {

    @After
    public void close() {
        W.closeAll();
    }

    private static RCDataManageActivity openList(String id) {
        Activity home = W.host();
        RCDataManageActivity.startActivity(home, id);
        return W.next(home, RCDataManageActivity.class);
    }

    @Test
    public void addEditViewAndDeleteARecord() throws Exception {
        String id = W.business();
        RCDataManageActivity list = openList(id);
        W.click(list, R.id.tv_add);
        RCDataManageAddActivity add = W.next(list, RCDataManageAddActivity.class);
        W.type(add, R.id.et_check_num, "12");
        W.type(add, R.id.et_check_dbl, "95");
        W.type(add, R.id.et_xc_num, "3");
        W.pick(add, R.id.et_zc_result, "基本符合");
        W.takePhotos(add, add.findViewById(R.id.iv_file1), 1);
        W.takePhotos(add, add.findViewById(R.id.iv_food_license_image), 1);
        W.click(add, R.id.tv_commit);
        W.toast("增加成功!");
        Map<String, Object> stored = AppTestSupport.server().records("rcdata").get(0);
        assertEquals(id, stored.get("individualId"));
        assertEquals("2", stored.get("selfCheckResult"));
        assertTrue(String.valueOf(stored.get("selfCheckImg")).contains("files/"));
        assertTrue(String.valueOf(stored.get("zgBgImg")).contains("files/"));
        assertEquals(asList("95%"), W.rows(list, R.id.tv_dbl, 1));
        assertEquals("基本符合", W.text(list, R.id.tv_zc_result));

        W.row(list, 0).performClick();
        RCDataManageDetailsActivity details = W.next(list, RCDataManageDetailsActivity.class);
        AppTestSupport.idleUntil("details", () -> "12".equals(W.text(details, R.id.et_check_num)));
        W.click(details, R.id.tv_edit);
        RCDataManageAddActivity edit = W.next(details, RCDataManageAddActivity.class);
        assertEquals("基本符合", W.text(edit, R.id.et_zc_result));
        W.type(edit, R.id.et_xc_num, "5");
        W.click(edit, R.id.tv_commit);
        W.toast("修改成功!");
        AppTestSupport.idleUntil("details reloaded", () -> "5".equals(W.text(details, R.id.et_xc_num)));

        W.click(details, R.id.tv_delete);
        W.confirm();
        W.toast("删除成功");
        AppTestSupport.idleUntil("closed", details::isFinishing);
        assertNull(AppTestSupport.server().record("rcdata", (String) stored.get("id")));
        W.rows(list, R.id.tv_dbl, 0);
    }

    @Test
    public void addNeedsTheSelfCheckResult() throws Exception {
        RCDataManageActivity list = openList(W.business());
        W.click(list, R.id.tv_add);
        RCDataManageAddActivity add = W.next(list, RCDataManageAddActivity.class);
        assertEquals("快检次数不能为空", W.tap(add, R.id.tv_commit));
        W.type(add, R.id.et_check_num, "12");
        W.type(add, R.id.et_check_dbl, "95");
        W.type(add, R.id.et_xc_num, "3");
        assertEquals("自查结果不能为空", W.tap(add, R.id.tv_commit));
    }
}
