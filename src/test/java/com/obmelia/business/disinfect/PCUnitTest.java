package com.obmelia.business.disinfect;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.pcunit.PCUnitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Catering units (home tile ll_tab15): list, add with pickers, image and place, view, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class PCUnitTest {
    private String individualId;
    private Activity list;

    @Before
    public void login() {
        AppTestSupport.server();
        AppTestSupport.loginAs("13900000015", "123456");
        individualId = AppTestSupport.addBusiness("配餐测试店", "1");
    }

    private Activity openAdd(Activity list) {
        this.list = list;
        Ui.row(list, 0, 0);
        list.findViewById(R.id.tv_add).performClick();
        return Ui.next(list);
    }

    @Test
    public void addsViewsEditsAndDeletesAUnit() throws Exception {
        Activity add = openAdd(Ui.fromTile(R.id.ll_tab15, individualId));
        Ui.type(add, R.id.et_name, "阳光配餐中心");
        Ui.type(add, R.id.et_principal, "王强");
        Ui.type(add, R.id.et_moblie, "13800001111");
        Ui.type(add, R.id.et_safe_principal, "赵敏");
        Ui.type(add, R.id.et_safe_principal_mobile, "13800002222");
        Ui.type(add, R.id.et_max_repast_num, "500");
        Ui.type(add, R.id.et_practical_repast_num, "420");
        Ui.type(add, R.id.et_food_code, "JY14401060000001");
        Ui.choose(add.findViewById(R.id.et_manage_project), "热食类食品制售");
        Ui.choose(add.findViewById(R.id.et_supervise_manage_organization), "天河区市场监管所");
        Ui.choose(add.findViewById(R.id.et_is_haccpauth), "已完成");
        Ui.choose(add.findViewById(R.id.et_peisong_mode), "冷链配送");
        Ui.tap(add, R.id.et_address);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 1002, new Intent().putExtra("PoiItem",
                new PoiItem(new LatLonPoint(23.1, 113.3), "广东省", "广州市", "天河区", "体育西路1号")));
        Ui.tap(add, R.id.v_intro_click);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("introContent", "<p>中心厨房</p>"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = File.createTempFile("licence", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Ui.tap(add, R.id.iv_food_license_image);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        add.findViewById(R.id.tv_commit).performClick();
        Ui.toast("录入成功!");
        View row = Ui.row(list, 1, 0);
        assertEquals("阳光配餐中心", Ui.text(row, R.id.tv_name));
        assertEquals("王强", Ui.text(row, R.id.tv_principal));
        Map<String, Object> unit = Ui.stored("pcunit", "individualId", individualId).get(0);
        assertEquals("1", unit.get("peisongMode"));
        assertTrue(((String) unit.get("foodLicenseImage")).startsWith(AppTestSupport.server().baseUrl() + "files/"));

        row.performClick();
        Activity details = Ui.next(list);
        View screen = details.getWindow().getDecorView();
        AppTestSupport.idleUntil("details", () -> "冷链配送".equals(Ui.text(screen, R.id.et_peisong_mode)));
        assertEquals("广东省广州市天河区体育西路1号", Ui.text(screen, R.id.et_address));
        assertEquals("天河区市场监管所", Ui.text(screen, R.id.et_supervise_manage_organization));
        details.findViewById(R.id.tv_edit).performClick();
        Activity edit = Ui.next(details);
        Ui.type(edit, R.id.et_name, "阳光中央厨房");
        edit.findViewById(R.id.tv_commit).performClick();
        Ui.toast("修改成功!");
        AppTestSupport.idleUntil("edited", () -> "阳光中央厨房".equals(Ui.text(screen, R.id.et_name)));
        assertEquals("阳光中央厨房", Ui.text(Ui.row(list, 1, 0), R.id.tv_name));

        details.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Ui.toast("删除成功");
        Ui.row(list, 0, 0);
        assertTrue(Ui.stored("pcunit", "individualId", individualId).isEmpty());
    }

    @Test
    public void aNewUnitNeedsItsNameFirst() {
        Activity add = openAdd(Ui.open(new Intent(RuntimeEnvironment.getApplication(), PCUnitActivity.class)
                .putExtra("individualId", individualId)));
        Ui.type(add, R.id.et_principal, "王强");
        add.findViewById(R.id.tv_commit).performClick();
        Ui.toast("单位名称不能为空");
        Ui.type(add, R.id.et_name, "阳光配餐中心");
        Ui.type(add, R.id.et_moblie, "13800001111");
        add.findViewById(R.id.tv_commit).performClick();
        Ui.toast("详细地址不能为空");
        assertTrue(Ui.stored("pcunit", "individualId", individualId).isEmpty());
    }
}
