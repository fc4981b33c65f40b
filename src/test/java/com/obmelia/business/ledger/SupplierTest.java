/*
 * Exercises the supplier screens under Robolectric. It covers the list with its pull-up paging,
 * the add screen that uploads a licence image before saving, the details screen, editing through
 * the same add screen, and deleting after a confirmation. Each test seeds suppliers for a fresh
 * business, drives the screens and then checks both the rows shown and what the test server
 * stored. The last test walks the add form's checks in order, filling one more field at each step.
 */
package com.obmelia.business.ledger;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.supplier.SupplierActivity;
import com.obmelia.business.supplier.SupplierAddActivity;
import com.obmelia.business.supplier.SupplierDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 供应商管理: list, add, view, edit and delete, with the licence image. */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest extends AppTestSupport {

    /**
     * Seeds a complete supplier, licence path included, and returns its server id so the edit test
     * can fetch and delete it by id.
     */
    private static String supplier(String individualId, String name) {
        return (String) add("supplier", "individualId", individualId, "supplierName", name, "supplierPrincipal", "李四",
                "supplierMobile", "13700000000", "supplierAddress", "东街1号", "supplierLicense", "files/licence.png").get("id");
    }

    @Test
    public void addWithLicenceThenTheListReloadsAndPages() throws Exception {
        String id = business("13900000084", "1");
        // Ten suppliers fill the first page exactly. The one added below makes eleven, which is
        // why the closing pull-up expects 11 rows.
        for (int i = 1; i <= 10; i++) supplier(id, "供应商" + i);
        SupplierActivity list = open(SupplierActivity.class, id);
        assertEquals("供应商10", rows(list(list), R.id.tv_neme, 10).get(0));

        tap(list, R.id.tv_add);
        SupplierAddActivity add = next(list, SupplierAddActivity.class);
        type(add, R.id.et_supplier_name, "绿源蔬菜");
        type(add, R.id.et_supplier_principal, "赵六");
        type(add, R.id.et_supplier_mobile, "13600000000");
        type(add, R.id.et_supplier_address, "西街2号");
        takePhotos(add, add.findViewById(R.id.iv_supplier_license), 1);
        tap(add, R.id.tv_commit);
        idleUntil("saved", add::isFinishing);
        toast("增加成功!");
        // The licence saved with the new supplier must be a server path containing files/, not the
        // local photo.
        assertTrue(String.valueOf(server().records("supplier").get(0).get("supplierLicense")).contains("files/"));

        // The list reloads only after the add screen has closed, so the test waits for the new
        // supplier to head it instead of asserting at once.
        idleUntil("the list reloaded", () -> rows(list(list), R.id.tv_neme, 10).get(0).equals("绿源蔬菜"));
        assertEquals("赵六", text(row(list(list), 0), R.id.tv_supplier_principal));
        // The pull-up tried offline must not advance the page. The retried pull-up after going
        // online must bring the eleventh supplier.
        offline(true);
        pull(list, false);
        replies();
        offline(false);
        pull(list, false);
        rows(list(list), R.id.tv_neme, 11);
    }

    @Test
    public void viewEditWithoutNewLicenceAndDelete() {
        String id = business("13900000085", "1");
        String supplierId = supplier(id, "老王肉铺");
        SupplierActivity list = open(SupplierActivity.class, id);
        assertEquals("老王肉铺", rows(list(list), R.id.tv_neme, 1).get(0));
        tap(row(list(list), 0));
        SupplierDetailsActivity details = next(list, SupplierDetailsActivity.class);
        // The details fill in after loading, so the test waits for the name before tapping edit.
        idleUntil("details", () -> text(details, R.id.et_supplier_name).equals("老王肉铺"));

        tap(details, R.id.tv_edit);
        SupplierAddActivity edit = next(details, SupplierAddActivity.class);
        assertEquals("东街1号", text(edit, R.id.et_supplier_address));
        // Only the name changes and no new licence is taken. The saved record must still hold the
        // seeded licence path and the same individualId.
        type(edit, R.id.et_supplier_name, "王记肉铺");
        tap(edit, R.id.tv_commit);
        idleUntil("saved", edit::isFinishing);
        toast("修改成功!");
        Map<String, Object> saved = server().record("supplier", supplierId);
        assertEquals("王记肉铺", saved.get("supplierName"));
        assertEquals("files/licence.png", saved.get("supplierLicense"));
        assertEquals(id, saved.get("individualId"));
        idleUntil("details and list reloaded", () -> text(details, R.id.et_supplier_name).equals("王记肉铺")
                && rows(list(list), R.id.tv_neme, 1).get(0).equals("王记肉铺"));

        // Delete asks for confirmation first. After it the details screen closes, the server
        // record is gone and the list has no rows.
        tap(details, R.id.tv_delete);
        confirm();
        idleUntil("deleted", details::isFinishing);
        assertNull(server().record("supplier", supplierId));
        rows(list(list), R.id.tv_neme, 0);
    }

    @Test
    public void addingNeedsEveryFieldAndTheLicence() throws Exception {
        SupplierActivity list = open(SupplierActivity.class, business("13900000086", "1"));
        tap(list, R.id.tv_add);
        SupplierAddActivity add = next(list, SupplierAddActivity.class);
        // Each commit stops at the first empty field and returns its message, in the order name,
        // principal, mobile, address, licence.
        assertEquals("供应商名称不能为空!", tap(add, R.id.tv_commit));
        type(add, R.id.et_supplier_name, "甲");
        assertEquals("供应商名负责人不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_supplier_principal, "乙");
        assertEquals("供应商联系电话不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_supplier_mobile, "13500000000");
        assertEquals("供应商地址不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_supplier_address, "丙");
        assertEquals("供应商营业执照不能为空", tap(add, R.id.tv_commit));
        takePhotos(add, add.findViewById(R.id.iv_supplier_license), 1);
        // Deleting the file of the photo just taken makes the licence upload fail, so the commit
        // reports 上传失败 and no supplier named 甲 is saved.
        lastPhotos.get(0).delete();
        assertEquals("上传失败,请再试试!", tap(add, R.id.tv_commit));
        replies();
        assertTrue(records("supplier", "supplierName", "甲").isEmpty());
    }
}
