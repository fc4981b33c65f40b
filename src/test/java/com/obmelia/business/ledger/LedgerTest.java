package com.obmelia.business.ledger;

import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.obmelia.business.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 台账: the trace-source records, their upload and their details. */
@RunWith(RobolectricTestRunner.class)
public class LedgerTest extends ScreenTest {

    private static Map<String, Object> record(String individualId, String name) {
        return stored("tracesource", "individualId", individualId, "productName", name, "productAmount", "5",
                "productUnit", "3", "productType", "4");
    }

    @Test
    public void listPagesRefreshesAndOpensARecordWithItsImages() {
        String id = approvedBusiness("13900000081");
        for (int i = 1; i <= 11; i++) record(id, "大米" + i);
        LedgerActivity list = openFromHome(LedgerActivity.class, id);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        idleUntil("first page", () -> firstRow(rows, R.id.tv_product_name, "产品名称:大米11"));
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("产品数量:5(箱)", text(rows.getChildAt(0), R.id.tv_product_acount));
        assertEquals("产品类型:粮油米面", text(rows.getChildAt(0), R.id.tv_type_name));
        pull(list, false);
        idleUntil("second page", () -> rows.getAdapter().getItemCount() == 11);

        record(id, "面粉").put("imageTopic", "files/a.png,files/b.png");
        pull(list, true);
        idleUntil("first page again", () -> firstRow(rows, R.id.tv_product_name, "产品名称:面粉") && rows.getAdapter().getItemCount() == 10);
        rows.getChildAt(0).performClick();
        View details = next(list, LegderDetailsActivity.class).getWindow().getDecorView();
        assertEquals("面粉", text(details, R.id.tv_product_name));
        assertEquals("5(箱)", text(details, R.id.tv_product_amount));
        assertEquals(2, ((GridView) details.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void uploadWithPickedDataAndImagesReloadsTheList() throws Exception {
        String id = approvedBusiness("13900000082");
        Object supplierId = stored("supplier", "individualId", id, "supplierName", "粮油公司").get("id");
        LedgerActivity list = openFromHome(LedgerActivity.class, id);
        click(list, R.id.tv_send);
        LegderAddActivity add = next(list, LegderAddActivity.class);
        pick(add, R.id.tv_product_type, "粮油米面");
        type(add, R.id.et_product_name, "面粉");
        type(add, R.id.et_product_amount, "20");
        pick(add, R.id.tv_unit, "袋");
        pick(add, R.id.tv_supplier_id, "粮油公司");
        GridView grid = add.findViewById(R.id.gridview);
        takePhoto(add, grid.getAdapter().getView(0, null, grid));
        takePhoto(add, add.findViewById(R.id.iv_ticket));
        click(add, R.id.tv_send);
        idleUntil("upload", add::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> saved = AppTestSupport.server().records("tracesource").get(0);
        assertEquals(id, saved.get("individualId"));
        assertEquals("4", saved.get("productType"));
        assertEquals("4", saved.get("productUnit"));
        assertEquals(supplierId, saved.get("supplierId"));
        assertNotNull(saved.get("imageTopic"));
        assertNotNull(saved.get("ticket"));

        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        idleUntil("the new record", () -> firstRow(rows, R.id.tv_product_name, "产品名称:面粉"));
    }

    @Test
    public void uploadStopsAtTheFirstMissingField() {
        LedgerActivity list = openFromHome(LedgerActivity.class, approvedBusiness("13900000083"));
        click(list, R.id.tv_send);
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
        assertEquals(0, AppTestSupport.server().records("tracesource").stream().filter(r -> "白菜".equals(r.get("productName"))).count());
    }
}
