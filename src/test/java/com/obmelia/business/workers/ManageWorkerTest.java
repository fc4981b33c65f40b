package com.obmelia.business.workers;

import android.app.Activity;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.ManageWorkerActivity;
import com.obmelia.business.activity.ManageWorkerAddActivity;
import com.obmelia.business.activity.ManageWorkerDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 食安员: the list of type "0" workers, and adding, editing, viewing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ManageWorkerTest {

    @After
    public void close() {
        W.closeAll();
    }

    private static ManageWorkerActivity openList(String id) {
        Activity home = W.host();
        ManageWorkerActivity.startActivity(home, id);
        return W.next(home, ManageWorkerActivity.class);
    }

    @Test
    public void addEditViewAndDeleteAManager() throws Exception {
        String id = W.business();
        CYWorkerTest.worker(id, "1", "张三");
        ManageWorkerActivity list = openList(id);
        W.click(list, R.id.tv_add);
        ManageWorkerAddActivity add = W.next(list, ManageWorkerAddActivity.class);
        W.type(add, R.id.et_name, "钱七");
        W.type(add, R.id.et_mobile, "13900003333");
        W.type(add, R.id.et_idc, "110101199001015678");
        W.pick(add, R.id.tv_rz_company, "本单位");
        W.type(add, R.id.et_zh, "SA-01");
        W.type(add, R.id.et_category, "食品安全管理员");
        W.pick(add, R.id.et_rank, "中级");
        W.type(add, R.id.et_cvt, "2026-12-31");
        W.takePhotos(add, add.findViewById(R.id.iv_file), 1);
        W.click(add, R.id.tv_commit);
        W.toast("增加成功!");
        Map<String, Object> stored = AppTestSupport.server().records("commworker").get(0);
        assertEquals("0", stored.get("workerType"));
        assertEquals("1", stored.get("rzCompany"));
        assertEquals("2", stored.get("certificateRank"));
        assertEquals(asList("钱七"), W.rows(list, R.id.tv_name, 1));
        assertEquals("本单位", W.text(list, R.id.tv_rz_company));

        W.row(list, 0).performClick();
        ManageWorkerDetailsActivity details = W.next(list, ManageWorkerDetailsActivity.class);
        AppTestSupport.idleUntil("details", () -> "中级".equals(W.text(details, R.id.et_rank)));
        W.click(details, R.id.tv_edit);
        ManageWorkerAddActivity edit = W.next(details, ManageWorkerAddActivity.class);
        assertEquals("本单位", W.text(edit, R.id.tv_rz_company));
        W.pick(edit, R.id.et_rank, "高级");
        W.click(edit, R.id.tv_commit);
        W.toast("修改成功!");
        AppTestSupport.idleUntil("details reloaded", () -> "高级".equals(W.text(details, R.id.et_rank)));

        W.click(details, R.id.tv_delete);
        W.confirm();
        W.toast("删除成功");
        AppTestSupport.idleUntil("closed", details::isFinishing);
        assertNull(AppTestSupport.server().record("commworker", (String) stored.get("id")));
        W.rows(list, R.id.tv_name, 0);
    }

    @Test
    public void addNeedsThePickedCompanyAndRank() throws Exception {
        ManageWorkerActivity list = openList(W.business());
        W.click(list, R.id.tv_add);
        ManageWorkerAddActivity add = W.next(list, ManageWorkerAddActivity.class);
        W.type(add, R.id.et_name, "钱七");
        W.type(add, R.id.et_mobile, "13900003333");
        W.type(add, R.id.et_idc, "110101199001015678");
        assertEquals("任职单位不能为空", W.tap(add, R.id.tv_commit));
        W.pick(add, R.id.tv_rz_company, "本单位");
        W.type(add, R.id.et_zh, "SA-01");
        W.type(add, R.id.et_category, "食品安全管理员");
        assertEquals("证书级别不能为空", W.tap(add, R.id.tv_commit));
        W.pick(add, R.id.et_rank, "初级");
        W.type(add, R.id.et_cvt, "2026-12-31");
        assertEquals("健康证扫描件不能为空!", W.tap(add, R.id.tv_commit));
    }
}
