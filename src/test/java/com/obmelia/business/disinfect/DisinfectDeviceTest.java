/*
 * Tests the disinfection device list and its add, details and edit screens; one approved business
 * is created before each test. The add screen serves both adding and editing. Opened from the
 * list, it creates a record. Opened from details, it is filled with the device and saves changes,
 * and both the list and the details show the save. rows(list, id, n) is given the expected row
 * count, including 0 for an empty list.
 */
package com.obmelia.business.disinfect;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.disinfectDevice.DisinfectDeviceActivity;
import com.obmelia.business.disinfectDevice.DisinfectDeviceAddActivity;
import com.obmelia.business.disinfectDevice.DisinfectDeviceDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Disinfection devices (home tile ll_tab17): list, add, view, edit, delete, paging. */
@RunWith(RobolectricTestRunner.class)
public class DisinfectDeviceTest extends AppTestSupport {
    /**
     * Set by login() before each test; every list and server query is scoped to it.
     */
    private String individualId;

    @Before
    public void login() {
        individualId = business("13900000017", "1");
    }

    @Test
    public void addViewEditAndDeleteADevice() {
        DisinfectDeviceActivity list = fromTile(R.id.ll_tab17, DisinfectDeviceActivity.class, individualId);
        // The list starts empty, so the added device is the only row afterwards.
        rows(list(list), R.id.tv_name, 0);
        tap(list, R.id.tv_add);
        DisinfectDeviceAddActivity add = next(list, DisinfectDeviceAddActivity.class);
        type(add, R.id.et_name, "1号消毒柜");
        type(add, R.id.et_device_type, "高温消毒柜");
        tap(add, R.id.tv_commit);
        toast("增加成功!");
        assertEquals(asList("1号消毒柜"), rows(list(list), R.id.tv_name, 1));
        assertEquals("高温消毒柜", text(row(list(list), 0), R.id.tv_type));
        // The add screen finishes after a successful save.
        assertTrue(add.isFinishing());

        tap(row(list(list), 0));
        DisinfectDeviceDetailsActivity details = next(list, DisinfectDeviceDetailsActivity.class);
        idleUntil("details", () -> "高温消毒柜".equals(text(details, R.id.et_device_type)));
        tap(details, R.id.tv_edit);
        DisinfectDeviceAddActivity edit = next(details, DisinfectDeviceAddActivity.class);
        assertEquals("1号消毒柜", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "2号消毒柜");
        tap(edit, R.id.tv_commit);
        toast("修改成功!");
        // The details screen reloads after the edit, and the list shows only the renamed device.
        idleUntil("edited", () -> "2号消毒柜".equals(text(details, R.id.et_name)));
        assertEquals(asList("2号消毒柜"), rows(list(list), R.id.tv_name, 1));

        tap(details, R.id.tv_delete);
        // Deleting waits for the confirmation dialog, and afterwards no record for the business
        // remains on the server.
        confirm();
        toast("删除成功");
        rows(list(list), R.id.tv_name, 0);
        assertTrue(records("disinfectdevice", "individualId", individualId).isEmpty());
    }

    @Test
    public void nameAndTypeAreRequiredAndATypeOfSpacesIsEmpty() {
        DisinfectDeviceActivity list = open(DisinfectDeviceActivity.class, individualId);
        tap(list, R.id.tv_add);
        DisinfectDeviceAddActivity add = next(list, DisinfectDeviceAddActivity.class);
        tap(add, R.id.tv_commit);
        toast("设备名称不能为空");
        type(add, R.id.et_name, "柜");
        // A type made only of spaces is refused as empty, and neither refusal stores anything.
        type(add, R.id.et_device_type, "   ");
        tap(add, R.id.tv_commit);
        toast("设备类型不能为空");
        assertTrue(records("disinfectdevice", "individualId", individualId).isEmpty());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() {
        // Thirteen devices are stored straight on the server, one more than the twelve rows the
        // first page shows.
        for (int i = 1; i <= 13; i++) add("disinfectdevice", "individualId", individualId, "deviceName", "设备" + i, "deviceType", "紫外线");
        DisinfectDeviceActivity list = open(DisinfectDeviceActivity.class, individualId);
        rows(list(list), R.id.tv_name, 12);
        // The first pull-up is made offline and its failure answered, then repeated online; the
        // thirteenth device must still load, so a failed page load does not skip that page.
        offline(true);
        pull(list, false);
        replies();
        offline(false);
        pull(list, false);
        // Row 12 holds 设备1, the first device stored, so the list shows the newest first.
        assertEquals("设备1", rows(list(list), R.id.tv_name, 13).get(12));
    }
}
