/*
 * Registers a business end to end, starting from the empty home page of a new user. Every text
 * field is typed and every picker is chosen, and the district dialog's two wheels are set by
 * index. The map and intro screens are not run; their results are delivered to the activity
 * directly. A licence photo comes from takePhotos. After commit, the first individual record on
 * the test server is checked field by field, the started details screen must carry that record's
 * id, and home must list the new name.
 */
package com.obmelia.business.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.IndividualCommitActivity;
import com.obmelia.business.activity.IndividualDetailsActivity;

import jsc.kit.wheel.base.WheelItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a business from the first tab, with every picker, the map, the introduction and a licence. */
@RunWith(RobolectricTestRunner.class)
public class RegisterBusinessTest extends AppTestSupport {

    @Test
    public void aNewBusinessIsRegisteredForReviewAndListed() throws Exception {
        loginAs("13900000721", "123456");
        Activity home = home();
        assertEquals("暂无注册信息,请添加!", text(home, R.id.tv_name));
        // With no business yet, the tile opens the registration screen with no id.
        assertEquals(IndividualCommitActivity.class.getName() + " null", MyBusinessesTest.startedBy(home, R.id.ll_tab4));
        tap(home, R.id.iv_add);
        IndividualCommitActivity a = next(home, IndividualCommitActivity.class);

        type(a, R.id.et_name, "新开餐馆");
        type(a, R.id.et_principal, "赵六");
        type(a, R.id.et_moblie, "13700000000");
        type(a, R.id.et_safe_principal, "钱七");
        type(a, R.id.et_safe_principal_mobile, "13600000000");
        type(a, R.id.et_max_repast_num, "50");
        type(a, R.id.et_practical_repast_num, "40");
        type(a, R.id.et_food_code, "JY999");
        pick(a, R.id.tv_type, "单位食堂");
        pick(a, R.id.et_manage_mode, "承包经营");
        pick(a, R.id.et_zhuguan_section, "教育局");
        pick(a, R.id.et_manage_project, "热食类食品制售");
        pick(a, R.id.et_supervise_manage_organization, "海珠区市场监管所");
        pick(a, R.id.et_is_new, "否");
        pick(a, R.id.et_lianghua_grade, "B级(良好)");

        // The districts come from the server, so the tap is repeated until the dialog with the
        // first wheel shows up.
        idleUntil("the districts", () -> {
            tap(a, R.id.tv_qu);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pickerView1) != null;
        });
        // Indexes 1 and 2 pick the second district and its third town, shown as district->town and
        // stored below in the town field.
        Dialog districts = ShadowDialog.getLatestDialog();
        ((WheelItemView) districts.findViewById(R.id.pickerView1)).setSelectedIndex(1);
        ((WheelItemView) districts.findViewById(R.id.pickerView2)).setSelectedIndex(2);
        tap(districts.findViewById(R.id.tv_complete));
        assertEquals("海珠区->新港街道", text(a, R.id.tv_qu));

        tap(a, R.id.et_address);
        // The address pick is answered with result code 1002 and a PoiItem, and the stored address
        // below is its four strings joined with no separator.
        shadowOf(a).receiveResult(started(a), 1002, new Intent().putExtra("PoiItem",
                new PoiItem(new LatLonPoint(23.1, 113.3), "广东省", "广州市", "海珠区", "新港中路1号")));
        tap(a, R.id.v_intro_click);
        // The intro editor's answer arrives as HTML in the introContent extra.
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent().putExtra("introContent", "<p>家常菜</p>"));
        takePhotos(a, a.findViewById(R.id.iv_food_license_image), 1);

        tap(a, R.id.tv_commit);
        idleUntil("registered", a::isFinishing);
        toast("录入成功!");
        Map<String, Object> stored = server().records("individual").get(0);
        assertEquals("新开餐馆", stored.get("name"));
        assertEquals("0", stored.get("state"));
        // Picker choices are stored as codes, not as labels: the canteen type is stored as
        // mainType 2 and the "no" choice as isNew 0.
        assertEquals("440105003", stored.get("town"));
        assertEquals("2", stored.get("mainType"));
        assertEquals("0", stored.get("isNew"));
        assertEquals("广东省广州市海珠区新港中路1号", stored.get("address"));
        assertEquals("23.1", stored.get("latitude"));
        // The licence photo is stored as an uploaded file path, not as a local file.
        assertTrue(String.valueOf(stored.get("foodLicenseImage")).contains("files/"));
        Intent details = started(a);
        assertEquals(IndividualDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(stored.get("id"), details.getStringExtra("individualId"));
        // Home refreshes after the registration and shows the new business.
        idleUntil("listed", () -> text(home, R.id.tv_name).equals("新开餐馆"));
    }
}
