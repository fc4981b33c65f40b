package com.obmelia.business.disinfect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.disinfectRecord.DisinfectRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Disinfection records (home tile ll_tab18): the records of a day, entering one by hand. */
@RunWith(RobolectricTestRunner.class)
public class DisinfectRecordTest {
    private String individualId;
    private String deviceId;

    @Before
    public void login() {
        AppTestSupport.server();
        AppTestSupport.loginAs("13900000018", "123456");
        individualId = AppTestSupport.addBusiness("消毒记录测试店", "1");
        Map<String, Object> d = new HashMap<>();
        d.put("individualId", individualId);
        d.put("deviceName", "1号消毒柜");
        d.put("deviceType", "高温");
        deviceId = (String) AppTestSupport.server().add("disinfectdevice", d).get("id");
    }

    private Activity openList() {
        return Ui.open(new Intent(RuntimeEnvironment.getApplication(), DisinfectRecordActivity.class)
                .putExtra("individualId", individualId));
    }

    @Test
    public void entersARecordWithDeviceTypeAndTimesThenListsIt() {
        Activity list = Ui.fromTile(R.id.ll_tab18, individualId);
        Ui.toast("没有数据!");
        list.findViewById(R.id.tv_add).performClick();
        Activity add = Ui.next(list);
        Ui.choose(add.findViewById(R.id.tv_device), "1号消毒柜");
        Ui.choose(add.findViewById(R.id.tv_type), "紫外线消毒");
        add.findViewById(R.id.tv_start_time).performClick();
        Ui.wheels(10, 0, 0);
        add.findViewById(R.id.tv_end_time).performClick();
        Ui.wheels(10, 25, 30);
        add.findViewById(R.id.tv_commit).performClick();
        Ui.toast("增加成功!");
        View row = Ui.row(list, 1, 0);
        assertEquals("1号消毒柜", Ui.text(row, R.id.tv_device_name));
        assertEquals("紫外线消毒", Ui.text(row, R.id.tv_type));
        assertEquals("10:00:00", Ui.text(row, R.id.tv_start_time));
        assertEquals("10:25:30", Ui.text(row, R.id.tv_end_time));
        assertEquals("25分钟", Ui.text(row, R.id.tv_duration));
        assertEquals(deviceId, Ui.stored("disinfectrecord", "individualId", individualId).get(0).get("deviceId"));
    }

    @Test
    public void showsTheRecordsOfTheChosenDay() {
        Calendar day = Ui.pastDay();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        Map<String, Object> r = new HashMap<>();
        r.put("individualId", individualId);
        r.put("deviceId", deviceId);
        r.put("type", "3");
        r.put("startTime", "07:00:00");
        r.put("endTime", "07:30:00");
        r.put("duration", "30");
        AppTestSupport.server().add("disinfectrecord", r).put("createTime", date + " 07:30:00");
        Activity list = openList();
        Ui.row(list, 0, 0);
        Ui.chooseDay(list, day);
        View row = Ui.row(list, 1, 0);
        assertEquals("化学消毒", Ui.text(row, R.id.tv_type));
        assertEquals("30分钟", Ui.text(row, R.id.tv_duration));
    }

    @Test
    public void eachChoiceIsRequiredInTurn() {
        Activity list = openList();
        list.findViewById(R.id.tv_add).performClick();
        Activity add = Ui.next(list);
        add.findViewById(R.id.tv_commit).performClick();
        Ui.toast("请选择设备)");
        Ui.choose(add.findViewById(R.id.tv_device), "1号消毒柜");
        add.findViewById(R.id.tv_commit).performClick();
        Ui.toast("请选择消毒类型");
        Ui.choose(add.findViewById(R.id.tv_type), "高温消毒");
        add.findViewById(R.id.tv_start_time).performClick();
        Ui.wheels(9, 0, 0);
        add.findViewById(R.id.tv_commit).performClick();
        Ui.toast("请选择结束时间");
        assertTrue(Ui.stored("disinfectrecord", "individualId", individualId).isEmpty());
    }
}
