/*
 * Tests the ManageWorkerActivity screens, which list and edit commworker records of workerType 0
 * for one business, reached from host() through the list, add, details and edit screens. Picked
 * labels must be stored as codes: 本单位 as rzCompany 1 and 中级 as certificateRank 2. The list,
 * details and edit screens must turn those codes back into the labels. The second test checks that
 * the company and rank pickers are required.
 */
package com.obmelia.business.workers;

import android.app.Activity;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.ManageWorkerActivity;
import com.obmelia.business.activity.ManageWorkerAddActivity;
import com.obmelia.business.activity.ManageWorkerDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 食安员: the list of type "0" workers, and adding, editing, viewing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ManageWorkerTest extends AppTestSupport {

    /**
     * Opens the list through the static startActivity from the host activity and returns the
     * screen that this launched.
     */
    private static ManageWorkerActivity openList(String id) {
        Activity home = host();
        ManageWorkerActivity.startActivity(home, id);
        return next(home, ManageWorkerActivity.class);
    }

    @Test
    public void addEditViewAndDeleteAManager() throws Exception {
        String id = business("13600000011", "1");
        // A type 1 worker for the same business. The list must not show it, so after the add
        // exactly one row, 钱七, is expected.
        add("commworker", "individualId", id, "workerType", "1", "name", "张三");
        ManageWorkerActivity list = openList(id);
        tap(list, R.id.tv_add);
        ManageWorkerAddActivity add = next(list, ManageWorkerAddActivity.class);
        type(add, R.id.et_name, "钱七");
        type(add, R.id.et_mobile, "13900003333");
        type(add, R.id.et_idc, "110101199001015678");
        pick(add, R.id.tv_rz_company, "本单位");
        type(add, R.id.et_zh, "SA-01");
        type(add, R.id.et_category, "食品安全管理员");
        pick(add, R.id.et_rank, "中级");
        type(add, R.id.et_cvt, "2026-12-31");
        takePhotos(add, add.findViewById(R.id.iv_file), 1);
        tap(add, R.id.tv_commit);
        toast("增加成功!");
        Map<String, Object> stored = server().records("commworker").get(0);
        assertEquals("0", stored.get("workerType"));
        assertEquals("1", stored.get("rzCompany"));
        assertEquals("2", stored.get("certificateRank"));
        assertEquals(asList("钱七"), rows(list(list), R.id.tv_name, 1));
        // The row shows the company label, not the stored code 1.
        assertEquals("本单位", text(list, R.id.tv_rz_company));

        tap(row(list(list), 0));
        ManageWorkerDetailsActivity details = next(list, ManageWorkerDetailsActivity.class);
        idleUntil("details", () -> "中级".equals(text(details, R.id.et_rank)));
        tap(details, R.id.tv_edit);
        ManageWorkerAddActivity edit = next(details, ManageWorkerAddActivity.class);
        // Filled from the record, the edit screen must map rzCompany 1 back to 本单位.
        assertEquals("本单位", text(edit, R.id.tv_rz_company));
        pick(edit, R.id.et_rank, "高级");
        tap(edit, R.id.tv_commit);
        toast("修改成功!");
        // The details reload after the edit and show the new rank 高级.
        idleUntil("details reloaded", () -> "高级".equals(text(details, R.id.et_rank)));

        tap(details, R.id.tv_delete);
        confirm();
        toast("删除成功");
        idleUntil("closed", details::isFinishing);
        assertNull(server().record("commworker", (String) stored.get("id")));
        // With the only type 0 record deleted, the list is empty even though the type 1 worker
        // remains.
        rows(list(list), R.id.tv_name, 0);
    }

    @Test
    public void addNeedsThePickedCompanyAndRank() {
        ManageWorkerActivity list = openList(business("13600000012", "1"));
        tap(list, R.id.tv_add);
        ManageWorkerAddActivity add = next(list, ManageWorkerAddActivity.class);
        type(add, R.id.et_name, "钱七");
        type(add, R.id.et_mobile, "13900003333");
        type(add, R.id.et_idc, "110101199001015678");
        // With name, mobile and ID filled, the first check to fail is the company, then the rank,
        // then the scan.
        assertEquals("任职单位不能为空", tap(add, R.id.tv_commit));
        pick(add, R.id.tv_rz_company, "本单位");
        type(add, R.id.et_zh, "SA-01");
        type(add, R.id.et_category, "食品安全管理员");
        assertEquals("证书级别不能为空", tap(add, R.id.tv_commit));
        pick(add, R.id.et_rank, "初级");
        type(add, R.id.et_cvt, "2026-12-31");
        assertEquals("健康证扫描件不能为空!", tap(add, R.id.tv_commit));
    }
}
