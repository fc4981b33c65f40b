/*
 * Drives the catering-unit screens end to end under Robolectric, with each test first logging in a
 * business in the @Before method. The main test opens the unit list from its home tile and fills
 * the add form through typed fields, pickers, a returned place and a returned intro. It then
 * checks the stored record and the list, and views, edits and deletes the unit. The id returned at
 * login is passed to every screen and also filters the "pcunit" records the test reads back. Two
 * more tests cover the order of the form's field checks and loading a page again after an offline
 * failure.
 */
package com.obmelia.business.disinfect;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.pcunit.PCUnitActivity;
import com.obmelia.business.pcunit.PCUnitAddActivity;
import com.obmelia.business.pcunit.PCUnitDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Catering units (home tile ll_tab15): list, add with pickers, image and place, view, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class PCUnitTest extends AppTestSupport {
    /**
     * Id of the business logged in before each test; it opens each screen and selects that
     * business's stored units.
     */
    private String individualId;

    @Before
    public void login() {
        individualId = business("13900000015", "1");
    }

    /**
     * Waits until the list has loaded with zero rows before tapping add, so the add form opens
     * from a settled list; the form is the next activity started from the list.
     */
    private static PCUnitAddActivity openAdd(PCUnitActivity list) {
        rows(list(list), R.id.tv_name, 0);
        tap(list, R.id.tv_add);
        return next(list, PCUnitAddActivity.class);
    }

    @Test
    public void addsViewsEditsAndDeletesAUnit() throws Exception {
        PCUnitActivity list = fromTile(R.id.ll_tab15, PCUnitActivity.class, individualId);
        PCUnitAddActivity add = openAdd(list);
        type(add, R.id.et_name, "阳光配餐中心");
        type(add, R.id.et_principal, "王强");
        type(add, R.id.et_moblie, "13800001111");
        type(add, R.id.et_safe_principal, "赵敏");
        type(add, R.id.et_safe_principal_mobile, "13800002222");
        type(add, R.id.et_max_repast_num, "500");
        type(add, R.id.et_practical_repast_num, "420");
        type(add, R.id.et_food_code, "JY14401060000001");
        pick(add, R.id.et_manage_project, "热食类食品制售");
        pick(add, R.id.et_supervise_manage_organization, "天河区市场监管所");
        pick(add, R.id.et_is_haccpauth, "已完成");
        pick(add, R.id.et_peisong_mode, "冷链配送");
        tap(add, R.id.et_address);
        // The address field starts another screen, and its result comes back with request code
        // 1002 and a PoiItem. The details screen later shows this place's province, city, district
        // and street joined into one address.
        shadowOf(add).receiveResult(started(add), 1002, new Intent().putExtra("PoiItem",
                new PoiItem(new LatLonPoint(23.1, 113.3), "广东省", "广州市", "天河区", "体育西路1号")));
        tap(add, R.id.v_intro_click);
        // The intro editor's result is fed back as RESULT_OK carrying the introContent HTML, the
        // same way a real return would reach onActivityResult.
        shadowOf(add).receiveResult(started(add), Activity.RESULT_OK, new Intent().putExtra("introContent", "<p>中心厨房</p>"));
        takePhotos(add, add.findViewById(R.id.iv_food_license_image), 1);
        tap(add, R.id.tv_commit);
        toast("录入成功!");
        assertEquals("阳光配餐中心", rows(list(list), R.id.tv_name, 1).get(0));
        assertEquals("王强", text(row(list(list), 0), R.id.tv_principal));
        // The picker label 冷链配送 is stored as peisongMode "1", and the license photo is stored as
        // an absolute URL under the test server's files/ path.
        Map<String, Object> unit = records("pcunit", "individualId", individualId).get(0);
        assertEquals("1", unit.get("peisongMode"));
        assertTrue(((String) unit.get("foodLicenseImage")).startsWith(server().baseUrl() + "files/"));

        tap(row(list(list), 0));
        PCUnitDetailsActivity details = next(list, PCUnitDetailsActivity.class);
        // The details load after the screen opens, so the test waits for one picked field to show
        // before it reads the others.
        idleUntil("details", () -> "冷链配送".equals(text(details, R.id.et_peisong_mode)));
        assertEquals("广东省广州市天河区体育西路1号", text(details, R.id.et_address));
        assertEquals("天河区市场监管所", text(details, R.id.et_supervise_manage_organization));
        tap(details, R.id.tv_edit);
        PCUnitAddActivity edit = next(details, PCUnitAddActivity.class);
        type(edit, R.id.et_name, "阳光中央厨房");
        // Keeps the first image URL so that the check after the edit can tell a new photo replaced
        // it.
        String image = (String) unit.get("foodLicenseImage");
        takePhotos(edit, edit.findViewById(R.id.iv_food_license_image), 1);
        tap(edit, R.id.tv_commit);
        toast("修改成功!");
        // The details screen stays open under the edit form and is expected to refresh with the
        // new name once the edit is saved.
        idleUntil("edited", () -> "阳光中央厨房".equals(text(details, R.id.et_name)));
        assertNotEquals(image, unit.get("foodLicenseImage"));
        assertEquals("阳光中央厨房", rows(list(list), R.id.tv_name, 1).get(0));

        // Delete is reached from the details screen; after confirming, the list reloads to zero
        // rows and no unit remains stored for the business.
        tap(details, R.id.tv_delete);
        confirm();
        toast("删除成功");
        rows(list(list), R.id.tv_name, 0);
        assertTrue(records("pcunit", "individualId", individualId).isEmpty());
    }

    @Test
    public void aNewUnitNeedsItsNameFirst() {
        // The name is checked before anything else, even with the principal filled in. After the
        // name and mobile are typed, the address check fails next, so no record is ever stored.
        PCUnitAddActivity add = openAdd(open(PCUnitActivity.class, individualId));
        type(add, R.id.et_principal, "王强");
        tap(add, R.id.tv_commit);
        toast("单位名称不能为空");
        type(add, R.id.et_name, "阳光配餐中心");
        type(add, R.id.et_moblie, "13800001111");
        tap(add, R.id.tv_commit);
        toast("详细地址不能为空");
        assertTrue(records("pcunit", "individualId", individualId).isEmpty());
    }

    @Test
    public void pullingUpAfterAFailedPageLoadsThatPage() {
        // Eleven units are one more than the first page holds. The list loads 10 rows, an offline
        // pull-up fails, and a second pull-up back online loads the eleventh. Because the order is
        // newest first, 单位1 ends up at index 10.
        for (int i = 1; i <= 11; i++) add("pcunit", "individualId", individualId, "name", "单位" + i);
        PCUnitActivity list = open(PCUnitActivity.class, individualId);
        rows(list(list), R.id.tv_name, 10);
        offline(true);
        pull(list, false);
        replies();
        offline(false);
        pull(list, false);
        assertEquals("单位1", rows(list(list), R.id.tv_name, 11).get(10));
    }
}
