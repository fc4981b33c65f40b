package com.obmelia.business.workers;

import android.app.Activity;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.CYWorkerActivity;
import com.obmelia.business.activity.CYWorkerAddActivity;
import com.obmelia.business.activity.CYWorkerDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 从业人员: the list of type "1" workers, and adding, editing, viewing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class CYWorkerTest {

    @After
    public void close() {
        W.closeAll();
    }

    static void worker(String individualId, String type, String name) {
        Map<String, Object> w = new HashMap<>();
        w.put("individualId", individualId);
        w.put("workerType", type);
        w.put("name", name);
        AppTestSupport.server().add("commworker", w);
    }

    private static CYWorkerActivity openList(String id) {
        Activity home = W.host();
        CYWorkerActivity.startActivity(home, id);
        return W.next(home, CYWorkerActivity.class);
    }

    @Test
    public void listShowsFoodServiceWorkersOnlyAndRefreshes() throws Exception {
        String id = W.business();
        worker(id, "1", "张三");
        worker(id, "0", "李四");
        CYWorkerActivity list = openList(id);
        assertEquals(asList("张三"), W.rows(list, R.id.tv_name, 1));
        worker(id, "1", "王五");
        W.pull(list, 400);
        assertEquals(asList("王五", "张三"), W.rows(list, R.id.tv_name, 2));
    }

    @Test
    public void addEditViewAndDeleteAWorker() throws Exception {
        String id = W.business();
        CYWorkerActivity list = openList(id);
        W.click(list, R.id.tv_add);
        CYWorkerAddActivity add = W.next(list, CYWorkerAddActivity.class);
        W.type(add, R.id.et_name, "赵六");
        W.type(add, R.id.et_mobile, "13900001111");
        W.type(add, R.id.et_idc, "110101199001011234");
        W.type(add, R.id.et_dw, "放心餐馆");
        W.type(add, R.id.et_tj_date, "2024-05-01");
        W.type(add, R.id.et_jkz, "JK001");
        W.takePhotos(add, add.findViewById(R.id.iv_file), 1);
        W.click(add, R.id.tv_commit);
        W.toast("增加成功!");
        Map<String, Object> stored = AppTestSupport.server().records("commworker").get(0);
        assertEquals("1", stored.get("workerType"));
        assertEquals(id, stored.get("individualId"));
        assertTrue(String.valueOf(stored.get("healthImg")).contains("files/"));
        assertEquals(asList("赵六"), W.rows(list, R.id.tv_name, 1));

        W.row(list, 0).performClick();
        CYWorkerDetailsActivity details = W.next(list, CYWorkerDetailsActivity.class);
        AppTestSupport.idleUntil("details", () -> "JK001".equals(W.text(details, R.id.et_jkz)));
        W.click(details, R.id.tv_edit);
        CYWorkerAddActivity edit = W.next(details, CYWorkerAddActivity.class);
        assertEquals("赵六", W.text(edit, R.id.et_name));
        W.type(edit, R.id.et_mobile, "13900002222");
        W.click(edit, R.id.tv_commit);
        W.toast("修改成功!");
        AppTestSupport.idleUntil("details reloaded", () -> "13900002222".equals(W.text(details, R.id.et_mobile)));

        W.click(details, R.id.tv_delete);
        W.confirm();
        W.toast("删除成功");
        AppTestSupport.idleUntil("closed", details::isFinishing);
        assertNull(AppTestSupport.server().record("commworker", (String) stored.get("id")));
        W.returnResult(list, details);
        assertEquals(0, W.rows(list, R.id.tv_name, 0).size());
    }

    @Test
    public void addChecksTheFieldsAndNeedsTheScan() throws Exception {
        CYWorkerActivity list = openList(W.business());
        W.click(list, R.id.tv_add);
        CYWorkerAddActivity add = W.next(list, CYWorkerAddActivity.class);
        assertEquals("姓名不能为空", W.tap(add, R.id.tv_commit));
        W.type(add, R.id.et_name, "赵六");
        W.type(add, R.id.et_mobile, "   ");
        assertEquals("电话不能为空", W.tap(add, R.id.tv_commit));
        W.type(add, R.id.et_mobile, "13900001111");
        W.type(add, R.id.et_idc, "110101199001011234");
        W.type(add, R.id.et_dw, "放心餐馆");
        assertEquals("体检日期不能为空", W.tap(add, R.id.tv_commit));
        W.type(add, R.id.et_tj_date, "2024-05-01");
        assertEquals("健康证扫描件不能为空!", W.tap(add, R.id.tv_commit));
        assertTrue(AppTestSupport.server().records("commworker").stream().noneMatch(w -> "赵六".equals(w.get("name"))));
    }
}
