package com.obmelia.business.ledger;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.supplier.SupplierActivity;
import com.obmelia.business.supplier.SupplierAddActivity;
import com.obmelia.business.supplier.SupplierDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.obmelia.business.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 供应商管理: list, add, view, edit and delete, with the licence image. */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest extends ScreenTest {

    private static Object supplier(String individualId, String name) {
        return stored("supplier", "individualId", individualId, "supplierName", name, "supplierPrincipal", "李四",
                "supplierMobile", "13700000000", "supplierAddress", "东街1号", "supplierLicense", "files/licence.png").get("id");
    }

    @Test
    public void addWithLicenceThenTheListReloadsAndPages() throws Exception {
        String id = approvedBusiness("13900000084");
        for (int i = 1; i <= 10; i++) supplier(id, "供应商" + i);
        SupplierActivity list = openFromHome(SupplierActivity.class, id);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        idleUntil("first page", () -> firstRow(rows, R.id.tv_neme, "供应商10"));

        click(list, R.id.tv_add);
        SupplierAddActivity add = next(list, SupplierAddActivity.class);
        type(add, R.id.et_supplier_name, "绿源蔬菜");
        type(add, R.id.et_supplier_principal, "赵六");
        type(add, R.id.et_supplier_mobile, "13600000000");
        type(add, R.id.et_supplier_address, "西街2号");
        takePhoto(add, add.findViewById(R.id.iv_supplier_license));
        click(add, R.id.tv_commit);
        idleUntil("saved", add::isFinishing);
        assertEquals("增加成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(AppTestSupport.server().records("supplier").get(0).get("supplierLicense")).contains("files/"));

        idleUntil("the list reloaded", () -> firstRow(rows, R.id.tv_neme, "绿源蔬菜") && rows.getAdapter().getItemCount() == 10);
        assertEquals("赵六", text(rows.getChildAt(0), R.id.tv_supplier_principal));
        pull(list, false);
        idleUntil("second page", () -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void viewEditWithoutNewLicenceAndDelete() {
        String id = approvedBusiness("13900000085");
        Object supplierId = supplier(id, "老王肉铺");
        SupplierActivity list = openFromHome(SupplierActivity.class, id);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        idleUntil("the supplier", () -> firstRow(rows, R.id.tv_neme, "老王肉铺"));
        rows.getChildAt(0).performClick();
        SupplierDetailsActivity details = next(list, SupplierDetailsActivity.class);
        TextView name = details.findViewById(R.id.et_supplier_name);
        idleUntil("details", () -> name.getText().toString().equals("老王肉铺"));

        click(details, R.id.tv_edit);
        SupplierAddActivity edit = next(details, SupplierAddActivity.class);
        assertEquals("东街1号", text(edit.getWindow().getDecorView(), R.id.et_supplier_address));
        type(edit, R.id.et_supplier_name, "王记肉铺");
        click(edit, R.id.tv_commit);
        idleUntil("saved", edit::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = AppTestSupport.server().record("supplier", (String) supplierId);
        assertEquals("王记肉铺", saved.get("supplierName"));
        assertEquals("files/licence.png", saved.get("supplierLicense"));
        assertEquals(id, saved.get("individualId"));
        idleUntil("details and list reloaded", () -> name.getText().toString().equals("王记肉铺") && firstRow(rows, R.id.tv_neme, "王记肉铺"));

        click(details, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        idleUntil("deleted", details::isFinishing);
        assertNull(AppTestSupport.server().record("supplier", (String) supplierId));
        idleUntil("list emptied", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_neme) == null);
    }

    @Test
    public void addingNeedsEveryFieldAndTheLicence() {
        SupplierActivity list = openFromHome(SupplierActivity.class, approvedBusiness("13900000086"));
        click(list, R.id.tv_add);
        SupplierAddActivity add = next(list, SupplierAddActivity.class);
        assertEquals("供应商名称不能为空!", tap(add, R.id.tv_commit));
        type(add, R.id.et_supplier_name, "甲");
        assertEquals("供应商名负责人不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_supplier_principal, "乙");
        assertEquals("供应商联系电话不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_supplier_mobile, "13500000000");
        assertEquals("供应商地址不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_supplier_address, "丙");
        assertEquals("供应商营业执照不能为空", tap(add, R.id.tv_commit));
        assertTrue(AppTestSupport.server().records("supplier").stream().noneMatch(s -> "甲".equals(s.get("supplierName"))));
    }
}
