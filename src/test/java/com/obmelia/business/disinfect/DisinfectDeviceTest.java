package com.obmelia.business.disinfect;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.disinfectDevice.DisinfectDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Disinfection devices (home tile ll_tab17): list, add, view, edit, delete, paging. */
@RunWith(RobolectricTestRunner.class)
public class DisinfectDeviceTest {
    private String individualId;

    @Before
    public void login() {
        AppTestSupport.server();
        AppTestSupport.loginAs("13900000017", "123456");
        individualId = AppTestSupport.addBusiness("消毒设备测试店", "1");
    }

    private Activity openList() {
        return Ui.open(new Intent(RuntimeEnvironment.getApplication(), DisinfectDeviceActivity.class)
                .putExtra("individualId", individualId));
    }

    @Test
    public void addViewEditAndDeleteADevice() {
        Activity list = Ui.fromTile(R.id.ll_tab17, individualId);
        Ui.row(list, 0, 0);
        list.findViewById(R.id.tv_add).performClick();
        Activity add = Ui.next(list);
        Ui.type(add, R.id.et_name, "1号消毒柜");
        Ui.type(add, R.id.et_device_type, "高温消毒柜");
        add.findViewById(R.id.tv_commit).performClick();
        Ui.toast("增加成功!");
        View row = Ui.row(list, 1, 0);
        assertEquals("1号消毒柜", Ui.text(row, R.id.tv_name));
        assertEquals("高温消毒柜", Ui.text(row, R.id.tv_type));
        assertTrue(add.isFinishing());

        row.performClick();
        Activity details = Ui.next(list);
        AppTestSupport.idleUntil("details", () -> "高温消毒柜".equals(Ui.text(details.getWindow().getDecorView(), R.id.et_device_type)));
        details.findViewById(R.id.tv_edit).performClick();
        Activity edit = Ui.next(details);
        assertEquals("1号消毒柜", Ui.text(edit.getWindow().getDecorView(), R.id.et_name));
        Ui.type(edit, R.id.et_name, "2号消毒柜");
        edit.findViewById(R.id.tv_commit).performClick();
        Ui.toast("修改成功!");
        AppTestSupport.idleUntil("edited", () -> "2号消毒柜".equals(Ui.text(details.getWindow().getDecorView(), R.id.et_name)));
        assertEquals("2号消毒柜", Ui.text(Ui.row(list, 1, 0), R.id.tv_name));

        details.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Ui.toast("删除成功");
        Ui.row(list, 0, 0);
        assertTrue(Ui.stored("disinfectdevice", "individualId", individualId).isEmpty());
    }

    @Test
    public void nameAndTypeAreRequiredAndATypeOfSpacesIsEmpty() {
        Activity add = Ui.next(clickAdd(openList()));
        add.findViewById(R.id.tv_commit).performClick();
        Ui.toast("设备名称不能为空");
        Ui.type(add, R.id.et_name, "柜");
        Ui.type(add, R.id.et_device_type, "   ");
        add.findViewById(R.id.tv_commit).performClick();
        Ui.toast("设备类型不能为空");
        assertTrue(Ui.stored("disinfectdevice", "individualId", individualId).isEmpty());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() {
        for (int i = 1; i <= 13; i++) {
            Map<String, Object> d = new HashMap<>();
            d.put("individualId", individualId);
            d.put("deviceName", "设备" + i);
            d.put("deviceType", "紫外线");
            AppTestSupport.server().add("disinfectdevice", d);
        }
        Activity list = openList();
        Ui.row(list, 12, 11);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerview);
        AppTestSupport.idleUntil("end", () -> !rv.canScrollVertically(1));
        Ui.drag(list.findViewById(R.id.mRefreshLayout), 300, 20);
        assertEquals("设备1", Ui.text(Ui.row(list, 13, 12), R.id.tv_name));
    }

    private static Activity clickAdd(Activity list) {
        list.findViewById(R.id.tv_add).performClick();
        return list;
    }
}
