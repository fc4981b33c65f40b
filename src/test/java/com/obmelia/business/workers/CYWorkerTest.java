/*
 * Tests the CYWorkerActivity screens, which list and edit commworker records of workerType 1 for
 * one business. The list must leave out workerType 0 rows. Records saved through the add screen
 * must be stored with workerType 1 and the business's individualId. Each screen is reached by
 * starting the list from host() and following next through add, details and edit, and the tests
 * check both the shown rows and the test server's records.
 */
package com.obmelia.business.workers;

import android.app.Activity;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.CYWorkerActivity;
import com.obmelia.business.activity.CYWorkerAddActivity;
import com.obmelia.business.activity.CYWorkerDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 从业人员: the list of type "1" workers, and adding, editing, viewing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class CYWorkerTest extends AppTestSupport {

    /**
     * Starts the list through its static startActivity from the host activity, then returns the
     * CYWorkerActivity that this launched.
     */
    private static CYWorkerActivity openList(String id) {
        Activity home = host();
        CYWorkerActivity.startActivity(home, id);
        return next(home, CYWorkerActivity.class);
    }

    @Test
    public void listShowsFoodServiceWorkersOnlyAndRefreshes() {
        String id = business("13600000001", "1");
        // One worker of each type is seeded, and only the type 1 row, 张三, may show.
        add("commworker", "individualId", id, "workerType", "1", "name", "张三");
        add("commworker", "individualId", id, "workerType", "0", "name", "李四");
        CYWorkerActivity list = openList(id);
        assertEquals(asList("张三"), rows(list(list), R.id.tv_name, 1));
        add("commworker", "individualId", id, "workerType", "1", "name", "王五");
        // After the refresh the newer 王五 comes before 张三.
        pull(list, true);
        assertEquals(asList("王五", "张三"), rows(list(list), R.id.tv_name, 2));
    }

    @Test
    public void addEditViewAndDeleteAWorker() throws Exception {
        String id = business("13600000002", "1");
        CYWorkerActivity list = openList(id);
        tap(list, R.id.tv_add);
        CYWorkerAddActivity add = next(list, CYWorkerAddActivity.class);
        type(add, R.id.et_name, "赵六");
        type(add, R.id.et_mobile, "13900001111");
        type(add, R.id.et_idc, "110101199001011234");
        type(add, R.id.et_dw, "放心餐馆");
        type(add, R.id.et_tj_date, "2024-05-01");
        type(add, R.id.et_jkz, "JK001");
        // The health certificate scan taken here must reach the record as a files/ path in
        // healthImg.
        takePhotos(add, add.findViewById(R.id.iv_file), 1);
        tap(add, R.id.tv_commit);
        toast("增加成功!");
        Map<String, Object> stored = server().records("commworker").get(0);
        assertEquals("1", stored.get("workerType"));
        assertEquals(id, stored.get("individualId"));
        assertTrue(String.valueOf(stored.get("healthImg")).contains("files/"));
        assertEquals(asList("赵六"), rows(list(list), R.id.tv_name, 1));

        tap(row(list(list), 0));
        CYWorkerDetailsActivity details = next(list, CYWorkerDetailsActivity.class);
        // Waits for the details to load, since the edit screen opened from them is expected to
        // start filled with their values.
        idleUntil("details", () -> "JK001".equals(text(details, R.id.et_jkz)));
        tap(details, R.id.tv_edit);
        CYWorkerAddActivity edit = next(details, CYWorkerAddActivity.class);
        assertEquals("赵六", text(edit, R.id.et_name));
        type(edit, R.id.et_mobile, "13900002222");
        tap(edit, R.id.tv_commit);
        toast("修改成功!");
        // Saving the edit must make the details screen reload and show the new mobile.
        idleUntil("details reloaded", () -> "13900002222".equals(text(details, R.id.et_mobile)));

        tap(details, R.id.tv_delete);
        confirm();
        toast("删除成功");
        idleUntil("closed", details::isFinishing);
        assertNull(server().record("commworker", (String) stored.get("id")));
        // Once the closed details' result reaches the list, the list must show no rows.
        returnResult(list, details);
        rows(list(list), R.id.tv_name, 0);
    }

    @Test
    public void addChecksTheFieldsAndNeedsTheScan() {
        CYWorkerActivity list = openList(business("13600000003", "1"));
        tap(list, R.id.tv_add);
        CYWorkerAddActivity add = next(list, CYWorkerAddActivity.class);
        assertEquals("姓名不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_name, "赵六");
        // A mobile of only spaces still fails as empty.
        type(add, R.id.et_mobile, "   ");
        assertEquals("电话不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_mobile, "13900001111");
        type(add, R.id.et_idc, "110101199001011234");
        type(add, R.id.et_dw, "放心餐馆");
        // With name, mobile, ID and unit filled, the next check to fail is the date, and after
        // that the scan.
        assertEquals("体检日期不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_tj_date, "2024-05-01");
        assertEquals("健康证扫描件不能为空!", tap(add, R.id.tv_commit));
        // No commit in this test stored anything, so no worker named 赵六 exists.
        assertTrue(records("commworker", "name", "赵六").isEmpty());
    }
}
