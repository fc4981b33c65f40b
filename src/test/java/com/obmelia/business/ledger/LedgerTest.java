/*
 * Drives the ledger screens under Robolectric against records seeded on the test server: the paged
 * list of trace-source records, the add screen that uploads a new one, and the details screen.
 * Each test creates its own business through business(...), seeds rows with add, opens
 * LedgerActivity for that business id and follows the screens it starts through next. Field codes
 * travel both ways. Stored codes must show as labels in the list and details, and labels picked on
 * the add screen must reach the server as codes.
 */
package com.obmelia.business.ledger;

import android.view.View;
import android.widget.GridView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.LedgerActivity;
import com.obmelia.business.activity.LegderAddActivity;
import com.obmelia.business.activity.LegderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 台账: the trace-source records, their upload and their details. */
@RunWith(RobolectricTestRunner.class)
public class LedgerTest extends AppTestSupport {

    /**
     * Seeds one trace-source row with amount 5, unit code 3 and type code 4, which the list test
     * expects to read as 5(箱) and 粮油米面. It returns the stored map, and the list test puts
     * imageTopic on that map before it opens the details.
     */
    private static Map<String, Object> record(String individualId, String name) {
        return add("tracesource", "individualId", individualId, "productName", name, "productAmount", "5",
                "productUnit", "3", "productType", "4");
    }

    @Test
    public void listPagesRefreshesAndOpensARecordWithItsImages() {
        String id = business("13900000081", "1");
        // Eleven records are one more than the first page. The test expects ten rows with the
        // newest, 大米11, first, so the eleventh can only come from a later page.
        for (int i = 1; i <= 11; i++) record(id, "大米" + i);
        LedgerActivity list = open(LedgerActivity.class, id);
        assertEquals("产品名称:大米11", rows(list(list), R.id.tv_product_name, 10).get(0));
        assertEquals("产品数量:5(箱)", text(row(list(list), 0), R.id.tv_product_acount));
        assertEquals("产品类型:粮油米面", text(row(list(list), 0), R.id.tv_type_name));
        // The pull-up tried offline must fail without moving the page on. After going back online
        // the same pull-up has to bring the eleventh row.
        offline(true);
        pull(list, false);
        replies();
        offline(false);
        pull(list, false);
        rows(list(list), R.id.tv_product_name, 11);

        // A twelfth record, with two image paths joined by a comma. The refreshing pull (true)
        // must put it at the top of a fresh first page of ten.
        record(id, "面粉").put("imageTopic", "files/a.png,files/b.png");
        pull(list, true);
        assertEquals("产品名称:面粉", rows(list(list), R.id.tv_product_name, 10).get(0));
        tap(row(list(list), 0));
        View details = next(list, LegderDetailsActivity.class).getWindow().getDecorView();
        assertEquals("面粉", text(details, R.id.tv_product_name));
        assertEquals("5(箱)", text(details, R.id.tv_product_amount));
        // The two comma-separated paths in imageTopic give two grid cells.
        assertEquals(2, ((GridView) details.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void uploadWithPickedDataAndImagesReloadsTheList() throws Exception {
        String id = business("13900000082", "1");
        // The add screen must store this supplier's id as supplierId once 粮油公司 is picked.
        Object supplierId = add("supplier", "individualId", id, "supplierName", "粮油公司").get("id");
        LedgerActivity list = open(LedgerActivity.class, id);
        tap(list, R.id.tv_send);
        LegderAddActivity add = next(list, LegderAddActivity.class);
        pick(add, R.id.tv_product_type, "粮油米面");
        type(add, R.id.et_product_name, "面粉");
        type(add, R.id.et_product_amount, "20");
        pick(add, R.id.tv_unit, "袋");
        pick(add, R.id.tv_supplier_id, "粮油公司");
        GridView grid = add.findViewById(R.id.gridview);
        takePhotos(add, grid.getAdapter().getView(0, null, grid), 1);
        takePhotos(add, add.findViewById(R.id.iv_ticket), 1);
        tap(add, R.id.tv_send);
        idleUntil("upload", add::isFinishing);
        toast("上传成功");

        Map<String, Object> saved = server().records("tracesource").get(0);
        assertEquals(id, saved.get("individualId"));
        // A worked pair of codes: the picked 粮油米面 is stored as productType 4, and the unit 袋 as
        // productUnit 4.
        assertEquals("4", saved.get("productType"));
        assertEquals("4", saved.get("productUnit"));
        assertEquals(supplierId, saved.get("supplierId"));
        assertNotNull(saved.get("imageTopic"));
        assertNotNull(saved.get("ticket"));

        returnResult(list, add);
        assertEquals("产品名称:面粉", rows(list(list), R.id.tv_product_name, 1).get(0));
    }

    @Test
    public void uploadStopsAtTheFirstMissingField() {
        LedgerActivity list = open(LedgerActivity.class, business("13900000083", "1"));
        tap(list, R.id.tv_send);
        LegderAddActivity add = next(list, LegderAddActivity.class);
        assertEquals("产品类型不能为空", tap(add, R.id.tv_send));
        pick(add, R.id.tv_product_type, "蔬菜水果");
        assertEquals("产品名称不能为空", tap(add, R.id.tv_send));
        type(add, R.id.et_product_name, "白菜");
        assertEquals("数量不能为空", tap(add, R.id.tv_send));
        type(add, R.id.et_product_amount, "3");
        assertEquals("单位不能为空", tap(add, R.id.tv_send));
        pick(add, R.id.tv_unit, "千克");
        assertEquals("供应商不能为空", tap(add, R.id.tv_send));
        assertTrue(records("tracesource", "productName", "白菜").isEmpty());
    }
}
